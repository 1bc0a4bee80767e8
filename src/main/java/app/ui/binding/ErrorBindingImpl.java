/*
 * Keeps a layout's progress bar visibility in step with the progress LiveData of a
 * FingerprintViewModel. The constructor captures three views and calls invalidateAll, which
 * schedules the first executeBindings pass. A new view model from setViewModel, or a change in the
 * observed LiveData reported through onFieldChange, sets a bit in mDirtyFlags and schedules
 * another pass. executeBindings takes and clears those bits under the object's lock, re-registers
 * the LiveData in slot 0 and passes its value to loadingProgress.setVisibility.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import app.login.FingerprintViewModel;

public class ErrorBindingImpl extends ProgressBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // errorContainer lands in slot 2 of the three-slot array built in the constructor; any slot
    // added here must stay below 3.
    sViewsWithIds.put(R.id.errorContainer, 2);
  }

  private final FrameLayout rootContainer;

  /**
   * Every read and write holds this object's lock; the -1 start is replaced with 0x4 by
   * invalidateAll before the constructor returns.
   */
  private long mDirtyFlags = -1L;


  public ErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root, slot 1 the bound progress bar and slot 2 the id-mapped errorContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed LiveData slot, matching case 0 in onFieldChange and the updateLiveDataRegistration(0, ...) call in
    // executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    this.rootContainer = (android.widget.FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.loadingProgress.setTag(null);
    setRootTag(root);

    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    switch (index) {
      case 0 :
        return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelProgress(MutableLiveData<Integer> viewModelProgress, int fieldId) {
    // Only fieldId 0 marks bit 0 and returns true, which lets the base class schedule a rebind;
    // any other id changes nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FingerprintViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Flag 1 is part of the 0x7 mask in executeBindings, so a new view model makes the next pass re-read the
      // progress visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags together under the lock means a change that arrives while
    // views are being written sets a new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Integer> viewModelProgress = null;
    // The field, declared as FingerprintViewModel, is read once into its supertype BaseViewModel,
    // which declares getProgressVisibility.
    BaseViewModel viewModel = this.viewModel;
    int progressVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0L) {

          if (viewModel != null) {
            viewModelProgress = viewModel.getProgressVisibility();
          }
          updateLiveDataRegistration(0, viewModelProgress);

          // safeUnbox turns a missing view model or a null value into 0, which is View.VISIBLE; a
          // stored 8 (View.GONE) hides the bar.
          progressVisibility = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
    }
    if ((dirtyFlags & 0x7L) != 0L) {

      this.loadingProgress.setVisibility(progressVisibility);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.getProgressVisibility()
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/

  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      // Any other variable id returns false; an object that is not a FingerprintViewModel throws
      // ClassCastException here.
      setViewModel((FingerprintViewModel) variable);
      return true;
    }
    return false;
  }
}
