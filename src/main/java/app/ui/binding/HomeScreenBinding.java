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
 * Base binding for the home screen layout, with the TransactionsViewModel held in viewModel.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
    public final EffraBoldTextView headerLabel;
    public final EffraRegularTextView subtitleText;
    public final ImageView statusIcon;
    public final LinearLayout contentContainer;
    public final RelativeLayout headerContainer;
    public final EffraBoldTextView titleText;
    public final ScrollView scrollContainer;
    public final LinearLayout listContainer;
    public final ImageView arrowIcon;
    public final LinearLayout footerContainer;
    public final ProgressBar loadingBar;
    public final FrameLayout overlayContainer;
    public final EffraBoldTextView emptyText;
    public final RecyclerView recyclerList;

    /**
     * Held for subclasses and set through setViewModel.
     */
    protected TransactionsViewModel viewModel;

    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, EffraRegularTextView regularTextView, EffraBoldTextView headerLabel, EffraRegularTextView subtitleText, LinearLayout rowLayout, FrameLayout frameLayout, ImageView statusIcon, LinearLayout contentContainer, RelativeLayout headerContainer, LinearLayout titleLayout, EffraBoldTextView titleText, ScrollView scrollContainer, LinearLayout listContainer, ImageView arrowIcon, LinearLayout footerContainer, ProgressBar loadingBar, FrameLayout overlayContainer, EffraBoldTextView emptyText, EffraBoldTextView boldTextView, RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.headerLabel = headerLabel;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.contentContainer = contentContainer;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.listContainer = listContainer;
        this.arrowIcon = arrowIcon;
        this.footerContainer = footerContainer;
        this.loadingBar = loadingBar;
        this.overlayContainer = overlayContainer;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
    }

    /**
     * Subclasses take the TransactionsViewModel for this screen.
     */
    public abstract void setViewModel(TransactionsViewModel transactionsViewModel);
}
