package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * activity_login: only the root (slot 0) is bound, and the layout has no variables.
 */
public class ActivityLoginBindingImpl extends RootOnlyBinding {

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
