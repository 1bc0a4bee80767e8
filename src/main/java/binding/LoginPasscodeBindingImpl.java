/*
 * Data binding for the passcode login layout. The public constructor maps seven slots from the
 * root: slot 0 is the root and slots 1 to 6 come from the id table. The private constructor hands
 * them to the superclass in that class's parameter order, which differs from the slot order. A
 * single dirty flag records whether a rebind is pending. executeBindings clears it without
 * touching any view, and setVariable accepts only BR.viewModel.
 */
package binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginPasscodeViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

/**
 * fragment_login_passcode: the root at slot 0 and the views found by id. Nothing is bound to the view model, which is
 * only kept for the screen.
 */
import databinding.LoginPasscodeBinding;

public class LoginPasscodeBindingImpl extends LoginPasscodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must match the bindings index cast in the private constructor, or a
        // field receives the wrong view.
        sViewsWithIds.put(R.id.passcodeArea, 1);
        sViewsWithIds.put(R.id.passcodeInput, 2);
        sViewsWithIds.put(R.id.passcodeDots, 3);
        sViewsWithIds.put(R.id.errorView, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.passwordLoginButton, 6);
    }
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public LoginPasscodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root is tagged so that the data binding library can find this binding from the view
        // later.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginPasscodeViewModel viewModel) {
        this.viewModel = viewModel;
        // Only notifies property listeners. No dirty bit is set, because no expression reads the
        // model.
        notifyPropertyChanged(BR.viewModel);
    }

    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout. The initial -1 also counts as pending
                // before this runs.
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
            // A value of another type throws ClassCastException here instead of returning false.
            setViewModel((LoginPasscodeViewModel) variable);
            return true;
        }
        // false tells the caller that this layout has no variable with that id.
        return false;
    }
}
