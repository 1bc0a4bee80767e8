/*
 * Base binding for a layout with an action button, a circular progress view and a progress bar,
 * bound to an after-tax view model. Three views are kept in public final fields. The model goes
 * through the abstract setViewModel into mViewModel.
 */
package app.ui.binding;

import android.app.com.cbus.custom.circleview.CustomProgress;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import aftertax.AfterTaxViewModel;

public abstract class ProgressButtonBinding extends ViewDataBinding {
	
  public final Button actionButton;
	
  public final CustomProgress circleProgress;
	
  public final ProgressBar progressBar;
	
  /**
   * Written by the subclass's setViewModel; null until a model is set.
   */
  protected AfterTaxViewModel mViewModel;
	
  protected ProgressButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton,
      CustomProgress circleProgress, FrameLayout headerContainer,
      ProgressBar progressBar) {
    // The headerContainer argument is accepted but not stored, so only three of the four views are
    // kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.circleProgress = circleProgress;
    this.progressBar = progressBar;
  }
	
  /**
   * Abstract; the subclass stores the model and schedules the rebind.
   */
  public abstract void setViewModel(AfterTaxViewModel viewModel);
}
