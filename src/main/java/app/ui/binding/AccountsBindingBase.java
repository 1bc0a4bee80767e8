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

/**
 * Base for the accounts screen binding. It holds the layout views that callers reach by field. The
 * subclass supplies those views and binds them to an AccountViewModel.
 */
public abstract class AccountsBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final EffraBoldTextView headerTitle;

  @NonNull
  public final EffraBoldTextView balanceLabel;

  @NonNull
  public final EffraBoldTextView memberNumberLabel;

  @NonNull
  public final EffraBoldTextView superDollarSymbol;

  @NonNull
  public final EffraBoldTextView superBalanceValue;

  @NonNull
  public final EffraBoldTextView sisMemberNumberValue;

  @NonNull
  public final EffraBoldTextView superTitle;

  @NonNull
  public final EffraBoldTextView sisTitle;

  @NonNull
  public final EffraBoldTextView sisDollarSymbol;

  @NonNull
  public final EffraRegularTextView superCardTitle;

  @NonNull
  public final EffraRegularTextView sisCardTitle;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView superCard;

  @NonNull
  public final EffraRegularTextView superMemberText;

  @NonNull
  public final EffraBoldTextView superAccountText;

  @NonNull
  public final CardView sisCard;

  @NonNull
  public final EffraRegularTextView sisNameText;

  @NonNull
  public final EffraBoldTextView sisBalanceText;

  /**
   * Written only by setViewModel and may be null. Every bound value then falls back to null text,
   * false flags or zero visibility.
   */
  protected AccountViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register. Several view
   * parameters are accepted but not kept, so only the views assigned below are reachable as
   * fields.
   */
  protected AccountsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EffraBoldTextView headerSubtitle, FrameLayout rootContainer, EffraBoldTextView headerTitle,
      EffraBoldTextView balanceLabel, EffraBoldTextView memberNumberLabel,
      EffraBoldTextView superDollarSymbol, View divider, EffraBoldTextView superBalanceValue,
      EffraBoldTextView sisMemberNumberValue, FrameLayout errorContainer,
      EffraBoldTextView superTitle, EffraBoldTextView sisTitle, EffraBoldTextView sisDollarSymbol,
      EffraRegularTextView superCardTitle, EffraRegularTextView sisCardTitle, ImageView profileIcon,
      ProgressBar progressBar, CardView superCard, EffraRegularTextView superMemberText,
      EffraBoldTextView superAccountText, CardView sisCard, EffraRegularTextView sisNameText,
      EffraBoldTextView sisBalanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.headerTitle = headerTitle;
    this.balanceLabel = balanceLabel;
    this.memberNumberLabel = memberNumberLabel;
    this.superDollarSymbol = superDollarSymbol;
    this.superBalanceValue = superBalanceValue;
    this.sisMemberNumberValue = sisMemberNumberValue;
    this.superTitle = superTitle;
    this.sisTitle = sisTitle;
    this.sisDollarSymbol = sisDollarSymbol;
    this.superCardTitle = superCardTitle;
    this.sisCardTitle = sisCardTitle;
    this.profileIcon = profileIcon;
    this.progressBar = progressBar;
    this.superCard = superCard;
    this.superMemberText = superMemberText;
    this.superAccountText = superAccountText;
    this.sisCard = sisCard;
    this.sisNameText = sisNameText;
    this.sisBalanceText = sisBalanceText;
  }

  /**
   * Implementations decide what a new model triggers. A null model detaches the screen from any
   * LiveData.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  public AccountViewModel getViewModel() {
    return viewModel;
  }
}
