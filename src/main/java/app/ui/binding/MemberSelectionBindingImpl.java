/*
 * Binds a member-selection layout that has no variables, so the only state is a dirty flag. The
 * constructor locates four views through mapBindings, keeps just the root layout and schedules one
 * bind. That bind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class MemberSelectionBindingImpl extends MemberSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 come from view ids; slot 0 is the root layout, located without an id entry.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.member, 2);
        sViewsWithIds.put(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.sis, 3);
    }
    // views
    private final LinearLayout mboundView0;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public MemberSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is ever observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.app.com.cbus.custom.button.EffraBoldButton) bindings[2]
            , (android.app.com.cbus.custom.button.EffraBoldButton) bindings[3]
            , (android.app.com.cbus.custom.textview.EffraBoldTextView) bindings[1]
            );
        // The root layout is the only view kept; its tag is reset to null after lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks that the first bind has not run; hasPendingBindings
                // reports true until executeBindings clears it.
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
            // No view expressions exist, so binding consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    /** The layout has no variables. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
