/*
 * A text view that draws its text in the Effra bold face: the constructor looks up a font path in
 * the app's string resources and passes it to FontTextView along with the layout attributes.
 */
package android.app.com.cbus.custom.textview;

import android.content.Context;
import android.util.AttributeSet;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.jvm.internal.Intrinsics;

import widget.FontTextView;

public final class EffraBoldTextView extends FontTextView {
    public EffraBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, fontPath(context, attrs));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    private static String fontPath(Context context, AttributeSet attrs) {
        // fontPath is evaluated before super runs, so it is static and reads only its arguments;
        // to change the font, change the path_font_effra_bold resource.
        String path = context.getString(R.string.path_font_effra_bold);
        // Fails fast if getString ever returns null.
        Intrinsics.checkNotNullExpressionValue(path, "context.getString(R.string.path_font_effra_bold)");
        return path;
    }
}
