package adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * What the bindings write into text views: the text, and the icon at the start of the text.
 */
public final class TextBindingAdapters {
    private TextBindingAdapters() {
    }

    /** Sets the text unless the view already shows it. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /** Puts the drawable at the start of the text, keeping the other compound drawables. */
    public static void setDrawable(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
