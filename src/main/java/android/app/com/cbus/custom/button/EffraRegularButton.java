/*
 * Button drawn in the font whose path is read from the R.string.path_font_effra_regular resource
 * and passed to FontButton along with the given attributes.
 */
package android.app.com.cbus.custom.button;

import android.content.Context;
import android.util.AttributeSet;

import widget.FontButton;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public final class EffraRegularButton extends FontButton {
    public EffraRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs, context.getString(R.string.path_font_effra_regular));
    }
}
