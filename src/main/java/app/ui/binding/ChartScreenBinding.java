/*
 * Holds typed references to the views of a bar-chart card screen, plus the account view model
 * bound to it, for a concrete subclass to complete. The constructor hands the binding component,
 * root view and observed-field count to ViewDataBinding. It keeps twelve of the eighteen views it
 * receives in public final fields, which callers read directly. The model arrives through the
 * abstract setViewModel, so storing it and refreshing the views are left to the subclass.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.AccountViewModel;

import com.github.mikephil.charting.charts.BarChart;

public abstract class ChartScreenBinding extends ViewDataBinding {
	
  /**
   * Card that contains the chart, passed in as the second view argument.
   */
  public final CardView chartCard;
	
  public final BarChart chart;
	
  /**
   * Bold header text view, set from the contributionCardHeaderLabel argument rather than one named
   * titleText.
   */
  public final EffraBoldTextView titleText;
	
  public final EffraRegularTextView subtitleText;
	
  public final EffraBoldTextView amountText;
	
  public final EffraRegularTextView labelText;
	
  public final EffraRegularTextView footerText;
	
  public final EffraBoldTextView balanceText;
	
  /**
   * Footer row; footerTitleText and footerCard are separate references passed alongside it.
   */
  public final RelativeLayout footerLayout;
	
  public final EffraBoldTextView footerTitleText;
	
  public final CardView footerCard;
	
  /**
   * Progress indicator exposed so a subclass or caller can show or hide it.
   */
  public final ProgressBar progressBar;
	
  /**
   * Shared with subclasses; nothing in this class assigns it, so it stays null until a subclass
   * stores a model here.
   */
  protected AccountViewModel viewModel;
	
  /**
   * amountContainer, balanceHistoryLabel, balanceHistoryNote, balanceOverview, currentBalance and
   * divider are accepted but not stored. The titleText field takes contributionCardHeaderLabel and
   * the chart field takes barChart, so those field names do not match their parameter names.
   */
  protected ChartScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout amountContainer, CardView chartCard,
      EffraRegularTextView balanceHistoryLabel, EffraRegularTextView balanceHistoryNote,
      EffraBoldTextView balanceOverview, BarChart barChart,
      EffraBoldTextView contributionCardHeaderLabel, EffraRegularTextView subtitleText,
      EffraBoldTextView amountText, EffraRegularTextView currentBalance,
      EffraRegularTextView labelText, EffraRegularTextView footerText,
      LinearLayout divider, EffraBoldTextView balanceText,
      RelativeLayout footerLayout, EffraBoldTextView footerTitleText, CardView footerCard,
      ProgressBar progressBar) {
    // The base constructor must run before any field is touched, and every final field below must
    // be assigned exactly once in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartCard = chartCard;
    this.chart = barChart;
    this.titleText = contributionCardHeaderLabel;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.balanceText = balanceText;
    this.footerLayout = footerLayout;
    this.footerTitleText = footerTitleText;
    this.footerCard = footerCard;
    this.progressBar = progressBar;
  }
	
  /**
   * Abstract, so whether the model is stored and when the views refresh is decided by the concrete
   * subclass.
   */
  public abstract void setViewModel(AccountViewModel viewModel);

  /**
   * Returns whatever is in viewModel, which is null if no model has been stored.
   */
  public AccountViewModel getViewModel() {
    return viewModel;
  }
}
