package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** What the bindings write as a view's background. */
public final class BackgroundBindingAdapters {
    private BackgroundBindingAdapters() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
