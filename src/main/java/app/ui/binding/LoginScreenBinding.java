/*
 * Binding for the login screen layout: it finds the title, login button and reset button by id and
 * the root LinearLayout by root position, then hands the three views to AuthButtonsBinding. It
 * binds no data, so its dirty mask only records whether a pass is pending.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class LoginScreenBinding extends AuthButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout loginContainer;
    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 hold the title, login and reset views; all three ids come from the same R
        // class.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.login, 2);
        sViewsWithIds.put(io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R.id.reset, 3);
    }

    public LoginScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, slots 0 to 3, with slot 0 the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoginScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows AuthButtonsBinding's constructor: login (slot 2), reset (slot 3),
        // then title (slot 1).
        super(bindingComponent, root, 0, (EffraBoldButton) bindings[2], (EffraBoldButton) bindings[3], (EffraBoldTextView) bindings[1]);
        this.loginContainer = (LinearLayout) bindings[0];
        // The root layout is kept here and has the binding tag that mapBindings used cleared.
        this.loginContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass; no view depends on it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass just clears the mask, which makes hasPendingBindings
            // false.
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
        // Returns false for every slot, since the local field count is 0 and nothing is ever
        // registered.
        return false;
    }

    /** The layout has no variables. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
