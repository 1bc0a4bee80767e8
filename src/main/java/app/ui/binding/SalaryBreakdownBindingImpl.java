/*
 * Binds a BeforeTaxViewModel to the salary breakdown screen, where the only bound value is the
 * progress bar's visibility from the view model's progress-visibility LiveData. mDirtyFlags uses
 * bit 1 for that LiveData's slot, bit 2 for a new view model and bit 4 for full invalidation. The
 * change handler and setViewModel set bits and request a rebind; executeBindings takes and clears
 * the mask, re-registers slot 0 and applies the visibility. All other views are only located by id
 * and handed to SalaryBreakdownBinding.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.app.com.cbus.custom.circleview.CustomProgress;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import app.base.BaseViewModel;
import app.beforetax.BeforeTaxViewModel;

public class SalaryBreakdownBindingImpl extends SalaryBreakdownBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootContainer;
    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with bit 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots 2 to 16; slot 0 is the root and slot 1, the progress bar, is found by
        // its binding tag.
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.customProgress, 3);
        sViewsWithIds.put(R.id.employer_legend, 4);
        sViewsWithIds.put(R.id.employer_legend_amount, 5);
        sViewsWithIds.put(R.id.employer_legend_text, 6);
        sViewsWithIds.put(R.id.employer_legend_dash, 7);
        sViewsWithIds.put(R.id.salary_legend, 8);
        sViewsWithIds.put(R.id.salary_legend_amount, 9);
        sViewsWithIds.put(R.id.salary_legend_text, 10);
        sViewsWithIds.put(R.id.salary_legend_dash, 11);
        sViewsWithIds.put(R.id.other_legend, 12);
        sViewsWithIds.put(R.id.other_legend_amount, 13);
        sViewsWithIds.put(R.id.other_legend_text, 14);
        sViewsWithIds.put(R.id.sother_legend_dash, 15);
        sViewsWithIds.put(R.id.addToSuper, 16);
    }

    public SalaryBreakdownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the bindings array size, slots 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SalaryBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the progress-visibility
        // LiveData; slot 1 is passed in the progressBar position.
        super(bindingComponent, root, 1, (Button) bindings[16], (CustomProgress) bindings[3], (LinearLayout) bindings[4], (EffraBoldTextView) bindings[5], (View) bindings[7], (EffraRegularTextView) bindings[6], (FrameLayout) bindings[2], (LinearLayout) bindings[12], (EffraBoldTextView) bindings[13], (EffraRegularTextView) bindings[14], (ProgressBar) bindings[1], (LinearLayout) bindings[8], (EffraBoldTextView) bindings[9], (View) bindings[11], (EffraRegularTextView) bindings[10], (View) bindings[15]);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Clears the binding tags that mapBindings used to locate the root and the progress bar.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeProgressVisibility(MutableLiveData<Integer> liveData, int fieldId) {
        // LiveData changes arrive with field id 0; any other id returns false and schedules
        // nothing, while 0 marks bit 1 and returns true so a rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(BeforeTaxViewModel beforeTaxViewModel) {
        this.viewModel = beforeTaxViewModel;
        synchronized (this) {
            // Bit 2 is inside the mask of 7 that executeBindings tests, so a new view model
            // re-registers slot 0 against its LiveData and reapplies the visibility.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 4 is also inside the mask of 7, so pending work is
            // still covered.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int progressVisibility;
        // Snapshot and clear happen under the same lock as the change handler, so a change during
        // the pass sets a fresh bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read through the BaseViewModel type, where getProgressVisibility is available; with a
        // null view model, slot 0 is registered with null and visibility stays 0, which is
        // View.VISIBLE.
        BaseViewModel baseViewModel = this.viewModel;
        // 7 is 4 + 2 + 1, so any of the three events re-reads the value. Example: the LiveData
        // changes, onChangeProgressVisibility sets bit 1, the mask is 1, and the progress bar
        // takes the new visibility.
        if ((dirtyFlags & 7) != 0) {
            LiveData progressVisibilityData = baseViewModel != null ? baseViewModel.getProgressVisibility() : null;
            updateLiveDataRegistration(0, progressVisibilityData);
            progressVisibility = ViewDataBinding.safeUnbox(progressVisibilityData != null ? (Integer) progressVisibilityData.getValue() : null);
        } else {
            progressVisibility = 0;
        }
        // Same mask as the read above, so the bar is only updated when the value was just read.
        if ((dirtyFlags & 7) != 0) {
            this.progressBar.setVisibility(progressVisibility);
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
        // Slot 0 is the only one registered, matching the local field count of 1; any other slot
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeProgressVisibility((MutableLiveData) object, fieldId);
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and the cast throws ClassCastException if the value is
        // not a BeforeTaxViewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((BeforeTaxViewModel) variable);
            return true;
        }
        return false;
    }
}
