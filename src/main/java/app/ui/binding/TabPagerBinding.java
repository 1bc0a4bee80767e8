/*
 * Wires a layout holding a tab strip, a view pager and a profile icon to this binding without
 * binding any data. The public constructor finds six views, and the private one passes five to the
 * base class and keeps the root container. A single empty pass then clears the initial dirty bit.
 */
package app.ui.binding;

import android.app.com.cbus.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.account.AccountViewModel;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

/**
 * Holds views only. No LiveData is registered and onFieldChange is always false, so the only dirty
 * bit ever set is 0x2 from invalidateAll.
 */
public class TabPagerBinding extends TabPagerBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.errorContainer, 1);
    viewIdMap.put(R.id.profile_icon_container, 2);
    viewIdMap.put(R.id.profile_icon, 3);
    viewIdMap.put(R.id.viewPager, 4);
    viewIdMap.put(R.id.tabLayout, 5);
  }

  @NonNull
  private final FrameLayout rootContainer;

  // dirty flag
  private  long dirtyFlags = -1;
  /**
   * The count of 6 covers indices 0 to 5. Index 0 is the root container, which is not in
   * viewIdMap.
   */
  public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  /**
   * The model is ignored, so neither this call nor setVariable changes anything on screen.
   */
  @Override
  public void setViewModel(@Nullable AccountViewModel viewModel) {
  }
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags; no view is written.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observer slots, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (TabLayout) bindings[5]
        , (ViewPager) bindings[4]
        );


    this.rootContainer = (android.widget.FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Returns true for BR.viewModel even though the value is discarded, so callers see the variable
   * as accepted.
   */
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((AccountViewModel) variable);
      return true;
    }
    return false;
  }
}
