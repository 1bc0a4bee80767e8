/*
 * Binding for the passcode layout: it finds the heading, description, input field and container by
 * id and the root LinearLayout by root position, then hands all five to PasscodeFieldsBinding. No
 * view is bound to data; invalidateAll sets bit 2 and schedules a pass, and executeBindings only
 * clears the mask again.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import app.passcode.PasscodeViewModel;

public class PasscodeBindingImpl extends PasscodeFieldsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with bit 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 4, leaving slot 0 for the root layout.
        sViewsWithIds.put(R.id.passcode_heading, 1);
        sViewsWithIds.put(R.id.passcode_description, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.passcode_container, 4);
    }

    public PasscodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the bindings array size, slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows PasscodeFieldsBinding's constructor: input (slot 3), container
        // (slot 4), description (slot 2), heading (slot 1), then root layout (slot 0).
        super(bindingComponent, root, 0, (EditText) bindings[3], (LinearLayout) bindings[4], (EffraRegularTextView) bindings[2], (EffraBoldTextView) bindings[1], (LinearLayout) bindings[0]);
        // Clears the binding tag that mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PasscodeViewModel passcodeViewModel) {
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this class sets, so hasPendingBindings is true from here
            // until the next executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on any flag, so a pass only resets the mask to 0.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 leaves no observer slots, so no change can arrive here.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for BR.viewModel after handing the value to setViewModel, where the cast
        // throws ClassCastException on a wrong type; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PasscodeViewModel) variable);
            return true;
        }
        return false;
    }
}
