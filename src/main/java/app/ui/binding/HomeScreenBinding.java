/*
 * Declares the view references for the transactions screen, covering the header, balance, filter
 * controls, list, loading bar and show-more footer, for a subclass that binds them against a
 * TransactionsViewModel.
 */
package app.ui.binding;

import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.TransactionsViewModel;

/**
 * Base binding for the transactions layout, with the TransactionsViewModel held in viewModel.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
    public final EffraBoldTextView balanceText;
    public final EffraRegularTextView disclaimer;
    public final ImageView filterButton;
    public final LinearLayout filterViewsContainer;
    public final RelativeLayout headerContainer;
    public final EffraBoldTextView titleText;
    public final ScrollView scrollContainer;
    public final LinearLayout noTransactionsContainer;
    public final ImageView profileIcon;
    public final LinearLayout profileIconContainer;
    public final ProgressBar loadingBar;
    public final FrameLayout showMoreContainer;
    public final EffraBoldTextView showMoreText;
    public final RecyclerView recyclerList;

    /**
     * Protected so the subclass can assign it in setViewModel; nothing in this base class reads
     * it.
     */
    protected TransactionsViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observer slots the
     * subclass may register. Only fourteen of the twenty views are stored as fields; the others
     * serve just to match the argument order the subclass passes.
     */
    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout amountContainer, EffraRegularTextView currentBalance, EffraBoldTextView balanceText, EffraRegularTextView disclaimer, LinearLayout divider, FrameLayout errorContainer, ImageView filterButton, LinearLayout filterViewsContainer, RelativeLayout headerContainer, LinearLayout listHeaderContainer, EffraBoldTextView titleText, ScrollView scrollContainer, LinearLayout noTransactionsContainer, ImageView profileIcon, LinearLayout profileIconContainer, ProgressBar loadingBar, FrameLayout showMoreContainer, EffraBoldTextView showMoreText, EffraBoldTextView transactionsHeader, RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.balanceText = balanceText;
        this.disclaimer = disclaimer;
        this.filterButton = filterButton;
        this.filterViewsContainer = filterViewsContainer;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.noTransactionsContainer = noTransactionsContainer;
        this.profileIcon = profileIcon;
        this.profileIconContainer = profileIconContainer;
        this.loadingBar = loadingBar;
        this.showMoreContainer = showMoreContainer;
        this.showMoreText = showMoreText;
        this.recyclerList = recyclerList;
    }

    /**
     * The subclass receives the view model here and decides which views it drives.
     */
    public abstract void setViewModel(TransactionsViewModel transactionsViewModel);
}
