/*
 * Gives typed access to the views of an account dashboard screen and holds the account view model
 * bound to it. A concrete subclass calls the constructor with views it has already located. Those
 * views are exposed as public final fields, and the model is supplied through setViewModel. The
 * subclass stores the model in mViewModel and decides how it flows into the views.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.account.ui.AccountViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
	
  /**
   * The action entries that follow are typed as plain View, so callers can attach listeners or
   * change visibility but cannot use any subtype-specific API without a cast.
   */
  public final View centrelinkDvaSchedule;
	
  public final View checkBeneficiaries;
	
  public final View consolidateSuper;
	
  public final View downloadStatements;
	
  public final View getBalanceQuote;
	
  public final LinearLayout headerContainer;
	
  /**
   * Scrolling body of the screen; headerContainer sits alongside it as a separate reference.
   */
  public final ScrollView mainContent;
	
  /**
   * The three text fields form the member detail block that a subclass fills from the model.
   */
  public final EffraBoldTextView titleText;
	
  public final EffraRegularTextView subtitleText;
	
  public final EffraRegularTextView detailText;
	
  public final View notifyEmployer;
	
  public final ImageView profileIcon;
	
  public final LinearLayout profileIconContainer;
	
  public final ProgressBar progressBar;
	
  public final LinearLayout actionsContainer;
	
  public final LinearLayout bottomContainer;
	
  /**
   * Protected so the subclass's setViewModel can write it; getViewModel returns it unchanged, null
   * before any model is set.
   */
  protected AccountViewModel mViewModel;
	
  protected DashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View centrelinkDvaSchedule, View checkBeneficiaries,
      View consolidateSuper, LinearLayout divider, View downloadStatements,
      FrameLayout errorContainer, View getBalanceQuote,
      LinearLayout headerContainer, ScrollView mainContent,
      LinearLayout memberDetailsContainer, EffraBoldTextView titleText,
      EffraRegularTextView subtitleText, EffraRegularTextView detailText,
      View notifyEmployer, ImageView profileIcon,
      LinearLayout profileIconContainer, ProgressBar progressBar,
      LinearLayout actionsContainer, LinearLayout bottomContainer) {
    // Nineteen views are passed in, but only sixteen are kept; the divider, errorContainer and
    // memberDetailsContainer arguments are accepted and discarded.
    super(_bindingComponent, _root, _localFieldCount);
    this.centrelinkDvaSchedule = centrelinkDvaSchedule;
    this.checkBeneficiaries = checkBeneficiaries;
    this.consolidateSuper = consolidateSuper;
    this.downloadStatements = downloadStatements;
    this.getBalanceQuote = getBalanceQuote;
    this.headerContainer = headerContainer;
    this.mainContent = mainContent;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.notifyEmployer = notifyEmployer;
    this.profileIcon = profileIcon;
    this.profileIconContainer = profileIconContainer;
    this.progressBar = progressBar;
    this.actionsContainer = actionsContainer;
    this.bottomContainer = bottomContainer;
  }
	
  /**
   * Abstract, so storage of the model and the rebinding it triggers belong to the subclass.
   */
  public abstract void setViewModel(AccountViewModel viewModel);

  public AccountViewModel getViewModel() {
    return mViewModel;
  }
}
