/*
 * Drives the progress bar's visibility from a LiveData value on an after-tax view model. A dirty
 * bit is set, and a rebind requested, on any of three events: a new model (0x2), a change to the
 * observed visibility LiveData (0x1) or invalidateAll (0x4). executeBindings then re-fetches the
 * LiveData, re-registers it in slot 0 and applies its value to the progress bar.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import aftertax.AfterTaxViewModel;
import app.base.BaseViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public class ProgressButtonBindingImpl extends ProgressButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 come from ids; slot 0 is the root and slot 1 the progress bar, both located
        // without an id entry.
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.customProgress, 3);
        sViewsWithIds.put(R.id.addToSuper, 4);
    }
    // views
    private final FrameLayout mboundView0;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ProgressButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the visibility LiveData; the casts put slot 4 first as the
        // button and slot 1 last as the progress bar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.app.com.cbus.custom.circleview.CustomProgress) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress bar's tag is reset to null because it is the only view this binding writes.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is inside the 0x7 mask, so the next bind refetches
                // and reapplies visibility.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(AfterTaxViewModel viewModel) {
        // Stores the model before raising bit 0x2, so the scheduled bind reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // binding id of the view model variable
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; visibility changes when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration made, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> viewModelVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the LiveData value; returning true requests a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelVisibility = null;
        java.lang.Integer viewModelVisibilityValue = null;
        // Read through the BaseViewModel type; getProgressVisibility is the only member used.
        BaseViewModel viewModel = mViewModel;
        int progressVisibility = 0;

        // 0x7 covers all three bits, so any pending change takes this path; for example, a lone
        // LiveData change (0x1) still re-fetches from the current model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelVisibility = viewModel.getProgressVisibility();
                }
                // Re-registering slot 0 switches observation to the current LiveData; with a null
                // model the slot gets null.
                updateLiveDataRegistration(0, viewModelVisibility);

                if (viewModelVisibility != null) {
                    viewModelVisibilityValue = viewModelVisibility.getValue();
                }

                // safeUnbox maps a null value to 0, View.VISIBLE, so the bar shows when there is
                // no model or no value yet.
                progressVisibility = ViewDataBinding.safeUnbox(viewModelVisibilityValue);
        }
        // Same mask as above, so the bar is written exactly when a value was just computed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled; a value of the wrong type fails the cast, and other
        // ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((AfterTaxViewModel) variable);
            return true;
        }
        return false;
    }
}
