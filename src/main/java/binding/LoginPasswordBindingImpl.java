/*
 * Data binding for the password login layout. The public constructor collects seven slots, with
 * the root at 0 and the six id views at 1 to 6. The private constructor passes them to
 * FragmentLoginPasswordBinding in its parameter order. A single dirty flag marks a pending rebind.
 * executeBindings only clears that flag, and the one variable it accepts is BR.viewModel.
 */
package binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

/**
 * fragment_login_password: the root at slot 0 and the views found by id. Nothing is bound to the view model, which is
 * only kept for the screen.
 */
import databinding.FragmentLoginPasswordBinding;

public class LoginPasswordBindingImpl extends FragmentLoginPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must stay in step with the bindings indexes cast in the private
        // constructor. For example, slot 1 becomes memberNumber.
        sViewsWithIds.put(R.id.memberNumber, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.login, 3);
        sViewsWithIds.put(R.id.forgotPassword, 4);
        sViewsWithIds.put(R.id.findMemberNumber, 5);
        sViewsWithIds.put(R.id.register, 6);
    }
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public LoginPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so that the library can look up this binding from the view.
        setRootTag(root);
        // The rebind requested here only clears the flag, since no view takes a bound value.
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Listeners are notified of the property, but no dirty bit is set, because no expression
        // uses the model.
        notifyPropertyChanged(BR.viewModel);
    }

    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout, and the starting value of -1 already counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to an expression.
            mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A variable that is not a LoginViewModel throws ClassCastException instead of
            // returning false.
            setViewModel((LoginViewModel) variable);
            return true;
        }
        // Any other id returns false, meaning the layout has no such variable.
        return false;
    }
}
