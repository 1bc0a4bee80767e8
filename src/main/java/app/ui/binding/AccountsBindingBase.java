/*
 * Holds the accounts layout's views as public final fields, plus the current AccountViewModel, and
 * leaves setViewModel to the concrete binding. The subclass passes every view into the constructor
 * in one fixed order. The local field count it passes up sizes the observer slots that it later
 * registers LiveData into.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.account.AccountViewModel;

public abstract class AccountsBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final EffraBoldTextView currentBalSisHeader;

  @NonNull
  public final EffraBoldTextView currentBalSisValue;

  @NonNull
  public final EffraBoldTextView currentBalSuperHeader;

  @NonNull
  public final EffraBoldTextView currentBalSuperValue;

  @NonNull
  public final EffraBoldTextView dollarSymbolSis;

  @NonNull
  public final EffraBoldTextView dollarSymbolSuper;

  @NonNull
  public final EffraBoldTextView header;

  @NonNull
  public final EffraBoldTextView memNumSisHeader;

  @NonNull
  public final EffraBoldTextView memNumSuperHeader;

  @NonNull
  public final EffraRegularTextView memNumberSisValue;

  @NonNull
  public final EffraRegularTextView memNumberSuperValue;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView sisCard;

  @NonNull
  public final EffraRegularTextView superMemberText;

  @NonNull
  public final EffraBoldTextView superAccountText;

  @NonNull
  public final CardView superCard;

  @NonNull
  public final EffraRegularTextView sisNameText;

  @NonNull
  public final EffraBoldTextView sisBalanceText;

  /**
   * Written by the subclass's setViewModel and read at the start of each executeBindings; it is
   * null until a model is set.
   */
  protected AccountViewModel viewModel;

  protected AccountsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EffraBoldTextView accounts, FrameLayout rootContainer, EffraBoldTextView currentBalSisHeader,
      EffraBoldTextView currentBalSisValue, EffraBoldTextView currentBalSuperHeader,
      EffraBoldTextView currentBalSuperValue, View divider, EffraBoldTextView dollarSymbolSis,
      EffraBoldTextView dollarSymbolSuper, FrameLayout errorContainer,
      EffraBoldTextView header, EffraBoldTextView memNumSisHeader, EffraBoldTextView memNumSuperHeader,
      EffraRegularTextView memNumberSisValue, EffraRegularTextView memNumberSuperValue, ImageView profileIcon,
      ProgressBar progressBar, CardView sisCard, EffraRegularTextView superMemberText,
      EffraBoldTextView superAccountText, CardView superCard, EffraRegularTextView sisNameText,
      EffraBoldTextView sisBalanceText) {
    // The count becomes the number of observer slots, and every slot index used with
    // updateLiveDataRegistration must be below it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.currentBalSisHeader = currentBalSisHeader;
    this.currentBalSisValue = currentBalSisValue;
    this.currentBalSuperHeader = currentBalSuperHeader;
    this.currentBalSuperValue = currentBalSuperValue;
    this.dollarSymbolSis = dollarSymbolSis;
    this.dollarSymbolSuper = dollarSymbolSuper;
    this.header = header;
    this.memNumSisHeader = memNumSisHeader;
    this.memNumSuperHeader = memNumSuperHeader;
    this.memNumberSisValue = memNumberSisValue;
    this.memNumberSuperValue = memNumberSuperValue;
    this.profileIcon = profileIcon;
    this.progressBar = progressBar;
    this.sisCard = sisCard;
    this.superMemberText = superMemberText;
    this.superAccountText = superAccountText;
    this.superCard = superCard;
    this.sisNameText = sisNameText;
    this.sisBalanceText = sisBalanceText;
  }

  /**
   * The implementation stores the model and marks the binding dirty so the views refresh on the
   * next pass.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  public AccountViewModel getViewModel() {
    return viewModel;
  }
}
