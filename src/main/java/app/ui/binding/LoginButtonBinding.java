/*
 * Binding for a layout holding a single login button inside a FrameLayout container, with no
 * variables and no bound expressions. Its one dirty bit is set by invalidateAll and cleared by
 * executeBindings without any view being touched.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class LoginButtonBinding extends ButtonContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set, then the constructor's invalidateAll replaces it with the single bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The login button gets binding slot 1; slot 0 is the root container, found by its root
        // position.
        sViewsWithIds.put(R.id.login, 1);
    }

    public LoginButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: the root at slot 0 and the login button at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoginButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots, so onFieldChange is never called with
        // a live slot.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (EffraBoldButton) bindings[1]);
        // Clears the binding tag that mapBindings used to locate the container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it just marks a pending pass so hasPendingBindings returns
            // true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the mask.
        synchronized (this) {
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
        // No observables are registered, so no change ever schedules a rebind.
        return false;
    }

    /** The layout has no variables. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
