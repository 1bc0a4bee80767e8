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
 * add button, the circular progress, the employer legend and amount, the progress bar and the
 * other legend text.
 */
public abstract class SalaryBreakdownBinding extends ViewDataBinding {
    protected BeforeTaxViewModel viewModel;
    public final Button addToSuperButton;
    public final CustomProgress progressView;
    public final EffraBoldTextView employerLegend;
    public final EffraBoldTextView employerAmount;
    public final ProgressBar progressBar;
    public final EffraBoldTextView otherLegendText;

    protected SalaryBreakdownBinding(Object bindingComponent, View root, int localFieldCount, Button addToSuperButton, CustomProgress progressView, LinearLayout employerLegendLayout, EffraBoldTextView employerLegend, View employerLegendDash, EffraRegularTextView employerLegendText, FrameLayout headerContainer, LinearLayout otherLegendLayout, EffraBoldTextView employerAmount, EffraRegularTextView otherLegendLabel, ProgressBar progressBar, LinearLayout salaryLegendLayout, EffraBoldTextView otherLegendText, View salaryLegendDash, EffraRegularTextView salaryLegendLabel, View otherLegendDash) {
        super(bindingComponent, root, localFieldCount);
        this.addToSuperButton = addToSuperButton;
        this.progressView = progressView;
        this.employerLegend = employerLegend;
        this.employerAmount = employerAmount;
        this.progressBar = progressBar;
        this.otherLegendText = otherLegendText;
    }

    /**
     * The implementation shown stores the view model, marks a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(BeforeTaxViewModel beforeTaxViewModel);
}
