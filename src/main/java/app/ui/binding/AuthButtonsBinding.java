/*
 * Abstract data-binding base for a layout with login and reset buttons and a title, which
 * LoginScreenBinding extends with views from its mapped bindings array.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AuthButtonsBinding extends ViewDataBinding {
    protected AuthButtonsBinding(Object bindingComponent, View root, int localFieldCount, EffraBoldButton login, EffraBoldButton reset, EffraBoldTextView title) {
        super(bindingComponent, root, localFieldCount);
    }
}
