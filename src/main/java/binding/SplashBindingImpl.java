package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * activity_splash: only the root (slot 0) is bound, and the layout has no variables.
 */
public class SplashBindingImpl extends RootOnlyBinding {

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
