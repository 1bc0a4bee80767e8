/*
 * Declares the view references for the salary breakdown screen and the BeforeTaxViewModel slot
 * that a generated subclass binds against. The constructor receives every view in the layout's
 * fixed order, but only six are kept as fields, so callers must keep that order even for views
 * that are not stored.
 */
package app.ui.binding;

import android.app.com.cbus.custom.circleview.CustomProgress;
import android.app.com.cbus.custom.textview.EffraBoldTextView;
import android.app.com.cbus.custom.textview.EffraRegularTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.beforetax.BeforeTaxViewModel;

/**
 * Base binding for the salary breakdown layout. It holds the BeforeTaxViewModel and exposes the
 * add button, the circular progress, the employer and other legend amounts, the progress bar and
 * the salary legend amount.
 */
public abstract class SalaryBreakdownBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can assign it in setViewModel; this class itself never reads it.
     */
    protected BeforeTaxViewModel viewModel;
    public final Button addToSuperButton;
    public final CustomProgress progressView;
    public final EffraBoldTextView employerLegendAmount;
    public final EffraBoldTextView otherLegendAmount;
    public final ProgressBar progressBar;
    public final EffraBoldTextView salaryLegendAmount;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observer slots the subclass may
     * register; the ten legend layouts, labels, dashes and header are accepted only to keep the
     * argument order.
     */
    protected SalaryBreakdownBinding(Object bindingComponent, View root, int localFieldCount, Button addToSuperButton, CustomProgress progressView, LinearLayout employerLegendLayout, EffraBoldTextView employerLegendAmount, View employerLegendDash, EffraRegularTextView employerLegendText, FrameLayout headerContainer, LinearLayout otherLegendLayout, EffraBoldTextView otherLegendAmount, EffraRegularTextView otherLegendLabel, ProgressBar progressBar, LinearLayout salaryLegendLayout, EffraBoldTextView salaryLegendAmount, View salaryLegendDash, EffraRegularTextView salaryLegendLabel, View otherLegendDash) {
        super(bindingComponent, root, localFieldCount);
        this.addToSuperButton = addToSuperButton;
        this.progressView = progressView;
        this.employerLegendAmount = employerLegendAmount;
        this.otherLegendAmount = otherLegendAmount;
        this.progressBar = progressBar;
        this.salaryLegendAmount = salaryLegendAmount;
    }

    /**
     * Implemented by the subclass, which stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(BeforeTaxViewModel beforeTaxViewModel);
}
