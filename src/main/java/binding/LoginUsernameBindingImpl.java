package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * fragment_login_username: only the root (slot 0) is bound, and the layout has no variables.
 */
public class LoginUsernameBindingImpl extends RootOnlyBinding {

    public LoginUsernameBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
