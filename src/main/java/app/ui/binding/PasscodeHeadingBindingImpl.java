/*
 * Binds the passcode heading layout, which has no variables. mapBindings fills five slots, and the
 * constructor passes them to the base class in its parameter order. It then schedules one bind
 * whose only effect is clearing the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class PasscodeHeadingBindingImpl extends PasscodeHeadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id order sets the slots: heading 1, description 2, input 3, container 4; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.passcode_heading, 1);
        sViewsWithIds.put(R.id.passcode_description, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.passcode_container, 4);
    }
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public PasscodeHeadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PasscodeHeadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots to match the parameters: input comes from slot 3, container from
        // 4, description from 2 and heading from 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.app.com.cbus.custom.textview.EffraRegularTextView) bindings[2]
            , (android.app.com.cbus.custom.textview.EffraBoldTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the pending first bind; nothing else ever sets a bit.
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
        // With no variables or observed fields there is nothing to write, so only the flag is
        // cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** The layout has no variables. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
