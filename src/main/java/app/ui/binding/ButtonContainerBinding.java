/*
 * Abstract data-binding base for a layout whose root container is a FrameLayout; only that
 * container is stored, and LoginButtonBinding supplies it.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonContainerBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ButtonContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, EffraBoldButton login) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
