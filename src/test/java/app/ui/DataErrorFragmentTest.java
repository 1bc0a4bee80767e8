/*
 * Shows a DataErrorFragment in a bare FragmentActivity, built by FACTORY with a callback that
 * counts its runs in retries, and checks the button label and that one click runs the callback
 * once, in both plain and portal mode.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DataErrorFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so this count starts at zero in each.
     */
    private int retries;

    private DataErrorFragment show(String featureName, Boolean showPortal) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The callback returns Unit.INSTANCE because the factory takes a Kotlin function returning
        // Unit.
        DataErrorFragment fragment = DataErrorFragment.FACTORY.create(() -> {
            retries++;
            return Unit.INSTANCE;
        }, featureName, showPortal);
        // commitNow runs the transaction at once, so the fragment's view exists when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void tryAgainRunsTheRetryCallback() {
        // No feature name and portal mode off give the plain retry screen.
        DataErrorFragment fragment = show(null, false);
        Button button = fragment.requireView().findViewById(R.id.try_again);
        assertEquals("Try again", button.getText().toString());
        button.performClick();
        assertEquals(1, retries);
    }

    @Test
    public void portalModeNamesTheFeatureAndItsButtonRunsTheCallback() {
        DataErrorFragment fragment = show("Pool B", true);
        TextView text = fragment.requireView().findViewById(R.id.data_error_text);
        assertEquals(true, text.getText().toString().startsWith("Pool B is not supported in the mobile app."));
        Button button = fragment.requireView().findViewById(R.id.try_again);
        assertEquals("Go to member portal", button.getText().toString());
        button.performClick();
        assertEquals(1, retries);
    }
}
