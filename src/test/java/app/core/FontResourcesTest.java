package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest, resource APK and assets load: a font path string resolves and its font loads. */
@RunWith(RobolectricTestRunner.class)
public class FontResourcesTest {
    @Test
    public void fontPathFromResourcesLoadsFromAssets() {
        Context context = RuntimeEnvironment.getApplication();
        String path = new StringResolver(context).getString(R.string.path_font_effra_bold);
        assertEquals("fonts/effra_bold.ttf", path);
        assertNotNull(TypefaceCache.instance.loadTypeface(context, path));
    }
}
