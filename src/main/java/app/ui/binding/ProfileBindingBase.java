/*
 * Declares the public view fields and the protected view-model field that ProfileBindingImpl fills
 * and binds. The subclass casts entries of its mapBindings array and passes them to this
 * constructor. Its setViewModel stores into viewModel before it schedules a pass that writes text
 * and visibility to these views.
 */
package app.ui.binding;

import android.app.com.cbus.custom.button.EffraBoldButton;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.insurance.InsuranceViewModel;

/**
 * Holds the views the insurance screen binds, plus the InsuranceViewModel they read from. Every view
 * field is set once in the constructor and never reassigned.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  public final EffraRegularTextView changeInsuranceText;

  public final EffraRegularTextView transferCoverText;

  public final EffraRegularTextView warningText;

  public final EffraRegularTextView electricWarningText;

  public final EffraRegularTextView descriptionText;

  public final ScrollView mainContent;

  public final ImageView profileIcon;

  public final ProgressBar loadingProgress;

  public final EffraBoldButton updateButton;

  /**
   * Stays null until setViewModel stores one; executeBindings then reads it once per pass.
   */
  protected InsuranceViewModel viewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields and must match the number of
   * LiveData slots the subclass registers.
   */
  protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EffraRegularTextView changeInsuranceText, EffraRegularTextView transferCoverText,
      EffraRegularTextView warningText, EffraRegularTextView electricWarningText,
      FrameLayout errorContainer, LinearLayout headerContainer,
      EffraRegularTextView descriptionText, ScrollView mainContent, ImageView profileIcon,
      LinearLayout profileIconContainer, ProgressBar loadingProgress,
      EffraBoldButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeInsuranceText = changeInsuranceText;
    this.transferCoverText = transferCoverText;
    this.warningText = warningText;
    this.electricWarningText = electricWarningText;
    this.descriptionText = descriptionText;
    this.mainContent = mainContent;
    this.profileIcon = profileIcon;
    this.loadingProgress = loadingProgress;
    this.updateButton = updateButton;
  }

  public abstract void setViewModel(InsuranceViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  public InsuranceViewModel getViewModel() {
    return viewModel;
  }
}
