/*
 * Declares the progress bar and the FingerprintViewModel field that ErrorBindingImpl fills and
 * binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.login.FingerprintViewModel;

public abstract class ProgressBindingBase extends ViewDataBinding {
  public final ProgressBar loadingProgress;

  /**
   * Null until setViewModel stores one.
   */
  protected FingerprintViewModel viewModel;

  protected ProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout errorContainer, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
  }

  public abstract void setViewModel(FingerprintViewModel viewModel);
}
