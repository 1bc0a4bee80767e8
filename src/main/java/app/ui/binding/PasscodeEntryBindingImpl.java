/*
 * Binds the passcode entry layout to a handler variable without using it. mapBindings locates
 * three views, the constructor keeps all three in the base fields and schedules one bind, and
 * executeBindings only clears the dirty flag. setVariable accepts the handler id so the layout can
 * be given one, but setHandler does nothing with it.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.ui.PasscodeViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class PasscodeEntryBindingImpl extends PasscodeEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 come from ids; slot 0 is the root, located without an id entry.
        sViewsWithIds.put(R.id.input, 1);
        sViewsWithIds.put(R.id.passcode_container, 2);
    }
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public PasscodeEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PasscodeEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout itself is slot 0 and becomes rootLayout; zero local fields means nothing
        // is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidation bit; hasPendingBindings is true until
                // executeBindings resets the flags.
                mDirtyFlags = 0x2L;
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

    /**
     * The handler is discarded and no dirty bit is set, so calling this never schedules a rebind.
     */
    @Override
    public void setHandler(PasscodeViewModel handler) {
        // the layout binds nothing to the handler
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the handler id even though the value is not kept; a value of the wrong
        // type still fails the cast first.
        if (BR.handler == variableId) {
            setHandler((PasscodeViewModel) variable);
            return true;
        }
        return false;
    }
}
