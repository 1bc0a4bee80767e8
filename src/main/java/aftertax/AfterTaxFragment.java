/*
 * Shows the member's after-tax contribution total against the non-concessional cap on a circular
 * progress view, inside a parent fragment that holds a view pager and an error container. Summary
 * data reaches summaryLiveData in one of two ways: from a parent ContributionSummaryHost when the
 * page becomes visible, or from a fetch through AfterTaxViewModel.refresh(). The summary observer
 * sums three contribution types, sets the progress view's texts, angle and tap behaviour, and
 * animates it. Errors from the view model either offer a retry dialog, restart at SplashActivity,
 * or hide the parent's view pager behind a DataErrorFragment whose retry brings the pager back.
 * The view model has to be injected before onCreateView, and the binding is stored there before
 * any other method reads it.
 */
package aftertax;

import android.animation.ObjectAnimator;
import android.app.com.cbus.custom.circleview.CustomProgress;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.model.account.ContributionSummaryResponse;
import android.app.com.cbus.model.account.ContributionType;
import android.app.com.cbus.model.account.MemberDailyMATSSummary;
import android.app.com.cbus.utils.AnalyticsAction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.core.AnalyticsManager;
import app.core.DateUtils;
import app.core.NumberFormats;
import app.core.ValidationException;
import app.ui.binding.ProgressButtonBinding;
import app.di.AppInjector;
import extensions.ActivityNavigator;
import app.util.FragmentTransactionHelper;
import app.beforetax.ContributionSummaryHost;
import app.ui.DataErrorFragment;
import app.ui.HostFragment;
import app.webauth.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.DoubleRef;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Built through Companion.newInstance() with no arguments; its viewModel field is public so that
 * an injector outside the class can assign it.
 */
public final class AfterTaxFragment extends BaseFragment {
    /**
     * Set only in onCreateView. Each read below goes through a null check that throws
     * UninitializedPropertyAccessException, so no method that touches it may run before the view
     * has been created.
     */
    private ProgressButtonBinding binding;
    /**
     * Assigned from outside by FragmentInjector.injectViewModel; getViewModel() throws while it is
     * still null.
     */
    public AfterTaxViewModel viewModel;
    /**
     * Cleared whenever refresh() runs, including from onDestroyView().
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Kotlin-style companion singleton; the marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry used by the error fragment's retry action to show the view pager again and
     * remove that error fragment.
     */
    public static final void refreshViewPager(AfterTaxFragment fragment) {
        fragment.showViewPager();
    }

    /**
     * The "progress" property needs a setProgress(float) setter on CustomProgress for
     * ObjectAnimator to find. With progress 25 the animation runs from 75 to 100 over 800 ms.
     */
    private final void animateProgress(double progress) {
        ProgressButtonBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(currentBinding.circleProgress, "progress", new float[]{(float) 100 - (float) progress, 100.0F});
        progressAnimator.setDuration(800L);
        progressAnimator.start();
    }

    // Sum of the PER, SPS and RES contribution totals; a missing type counts as zero.
    private final double totalContribution(List<MemberDailyMATSSummary> summary) {
        MemberDailyMATSSummary after = null;
        MemberDailyMATSSummary spouses = null;
        MemberDailyMATSSummary restricted = null;
        double afterTotal = 0;
        double spouseTotal = 0;
        double restrictedTotal = 0;
        Iterator iterator = null;
        Object next = null;
        // Each of the three passes walks the list from its start and keeps the first entry whose
        // contribution type code matches; entries with a null type never match, and later entries
        // with the same code are ignored.
        if (summary != null) {
            Iterator firstIterator = summary.iterator();

            while (true) {
                if (firstIterator.hasNext()) {
                    Object element = firstIterator.next();
                    MemberDailyMATSSummary item = (MemberDailyMATSSummary) element;
                    ContributionType type = item.getContributionType();
                    if (!Intrinsics.areEqual(type != null ? type.getCode() : null, "PER")) {
                        continue;
                    }

                    // Reached only on a match. When the iterator runs out first, next still holds
                    // null, so the summary for that code stays null and its total stays 0.
                    next = element;
                }

                after = (MemberDailyMATSSummary) next;
                break;
            }
        }

        if (after != null) {
            Double afterAmount = after.getContributionTypeTotalAmount();
            // A matching entry whose total amount is null fails here with a NullPointerException
            // instead of counting as zero.
            Intrinsics.checkNotNull(afterAmount);
            afterTotal = afterAmount;
        }

        if (summary != null) {
            // next has to be cleared here, otherwise a list with no SPS entry would reuse the PER
            // entry found by the first pass.
            next = null;
            iterator = summary.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    MemberDailyMATSSummary item = (MemberDailyMATSSummary) element;
                    ContributionType type = item.getContributionType();
                    if (!Intrinsics.areEqual(type != null ? type.getCode() : null, "SPS")) {
                        continue;
                    }

                    next = element;
                }

                spouses = (MemberDailyMATSSummary) next;
                break;
            }
        }

        if (spouses != null) {
            Double spouseAmount = spouses.getContributionTypeTotalAmount();
            Intrinsics.checkNotNull(spouseAmount);
            spouseTotal = spouseAmount;
        }

        if (summary != null) {
            // Cleared again for the same reason, so a missing RES entry does not pick up the SPS
            // entry.
            next = null;
            iterator = summary.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    MemberDailyMATSSummary item = (MemberDailyMATSSummary) element;
                    ContributionType type = item.getContributionType();
                    if (!Intrinsics.areEqual(type != null ? type.getCode() : null, "RES")) {
                        continue;
                    }

                    next = element;
                }

                restricted = (MemberDailyMATSSummary) next;
                break;
            }
        }

        if (restricted != null) {
            Double restrictedAmount = restricted.getContributionTypeTotalAmount();
            Intrinsics.checkNotNull(restrictedAmount);
            restrictedTotal = restrictedAmount;
        }

        // Example: PER 10,000, SPS 5,000 and no RES entry give 15,000; a null list gives 0.
        return afterTotal + spouseTotal + restrictedTotal;
    }

    /**
     * Reverses showErrorFragment. It makes the parent's view pager visible and, if the parent's
     * errorContainer holds a fragment, removes it in a transaction on the parent's child fragment
     * manager; without a parent fragment both steps are skipped.
     */
    private final void showViewPager() {
        View parentView;
        Fragment parent = getParentFragment();
        if (parent != null) {
            parentView = parent.getView();
        } else {
            parentView = null;
        }

        View viewPager = parentView != null ? parentView.findViewById(R.id.viewPager) : null;
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }

        // The error fragment is looked up in the parent's child manager, because showErrorFragment
        // places it there and not in this fragment's own manager.
        Fragment errorParent = getParentFragment();
        if (errorParent != null) {
            FragmentManager parentManager = errorParent.getChildFragmentManager();
            if (parentManager != null) {
                final Fragment errorFragment = parentManager.findFragmentById(R.id.errorContainer);
                if (errorFragment != null) {
                    Fragment host = getParentFragment();
                    if (host != null) {
                        FragmentManager fm = host.getChildFragmentManager();
                        if (fm != null) {
                            Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
                            // This local class is the transaction body handed to
                            // FragmentTransactionHelper.transaction; it captures errorFragment,
                            // which is why that variable is final.
                            final class RemoveErrorTransaction extends Lambda implements kotlin.jvm.functions.Function1 {
                                RemoveErrorTransaction() {
                                    super(1);
                                }

                                public final void apply(FragmentTransaction transaction) {
                                    Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                                    transaction.remove(errorFragment);
                                }

                                @Override
                                public Object invoke(Object transaction) {
                                    apply((FragmentTransaction) transaction);
                                    return Unit.INSTANCE;
                                }
                            }

                            FragmentTransactionHelper.transaction(fm, new RemoveErrorTransaction());
                        }
                    }
                }
            }
        }
    }

    /**
     * Body of the summary LiveData observer; a null value is ignored, so the progress view keeps
     * whatever it showed before.
     */
    private static final void onSummaryChanged(AfterTaxFragment fragment, ContributionSummaryResponse summary) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (summary != null) {
            fragment.bindSummary(summary);
        }

    }

    /**
     * Fills the progress view from one summary and wires its tap to the cap dialog. Example: a
     * total of 27,500 against a cap of 110,000 gives afterTaxProgress 25, sweepAngleDark (100 -
     * 25) * 360 / 100 = 270 and afterTaxDiff 82,500.
     */
    private final void bindSummary(ContributionSummaryResponse summary) {
        double amount = totalContribution(summary.getMemberDailyMATSSummary());
        // Held in a DoubleRef so the tap lambdas below can still read the cap after this method
        // has returned.
        final DoubleRef nonConcessionalCap = new DoubleRef();
        // Without a cap in the response, nonConcessionalCap.element keeps whatever value it started
        // with.
        if (summary.getNonConcessionalCap() != null) {
            Double cap = summary.getNonConcessionalCap();
            Intrinsics.checkNotNull(cap);
            nonConcessionalCap.element = cap;
        }

        // Positive while the total is under the cap; zero or negative selects the capped text in
        // showAfterTaxDialog.
        final double afterTaxDiff = nonConcessionalCap.element - amount;
        // Percentage of the cap already used. It goes above 100 when the total exceeds the cap,
        // for example 132,000 against 110,000 gives 120 and a sweepAngleDark of -72.
        double afterTaxProgress = amount / nonConcessionalCap.element * (double) 100;
        // Degrees of the ring left dark: the unused share of 100 scaled to a full 360.
        float sweepAngleDark = (100 - (float) afterTaxProgress) * 360 / 100.0F;
        ProgressButtonBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setProgress((float) afterTaxProgress);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setRemSweepAngleDark(sweepAngleDark);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setHeaderText(this.getString(R.string.total_contribution));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setHeaderTextColor(this.getResources().getColor(R.color.primary_text_color));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The centre shows the summed total and the footer the cap, both through the shared
        // currency format.
        currentBinding.circleProgress.setCenterText(NumberFormats.instance.getCurrencyFormat().format(amount));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setCenterTextSize(110.0F);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        CustomProgress progress = currentBinding.circleProgress;
        Context context = this.getContext();
        // getContext() returns null once the fragment is detached and this check then throws, so
        // bindSummary has to run while the fragment is attached.
        Intrinsics.checkNotNull(context);
        progress.setCenterTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        String formattedCap = NumberFormats.instance.getCurrencyFormat().format(nonConcessionalCap.element);
        currentBinding.circleProgress.setFooterText(formattedCap + " cap");
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The first tap goes through bindAfterTaxClick, which replaces this listener. afterTaxDiff
        // and the cap holder are captured from this call, so each new summary installs a fresh
        // listener with its own values.
        currentBinding.circleProgress.setOnClickListener((view) -> {
            bindAfterTaxClick(AfterTaxFragment.this, afterTaxDiff, nonConcessionalCap, view);
        });

        this.animateProgress(afterTaxProgress);

    }

    // The first tap shows the dialog and installs the listener that shows it on later taps.
    private static final void bindAfterTaxClick(AfterTaxFragment fragment, double afterTaxDiff, DoubleRef nonConcessionalCap, View clicked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(nonConcessionalCap, "$nonConcessionalCap");
        ProgressButtonBinding currentBinding = fragment.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.circleProgress.setOnClickListener((it) -> {
            showAfterTaxDialog(afterTaxDiff, fragment, nonConcessionalCap, it);
        });
        // The dialog for this first tap is shown after the replacement listener is set, using the
        // same captured values.
        showAfterTaxDialog(afterTaxDiff, fragment, nonConcessionalCap, clicked);

    }

    /**
     * Chooses the under-cap text when afterTaxDiff is above zero and the capped text otherwise,
     * fills in the cap and fiscal year, and shows the result through showDisclaimer under the
     * after-tax title. Example: afterTaxDiff 82,500 picks the under-cap text, while 0 picks the
     * capped one.
     */
    private static final void showAfterTaxDialog(double afterTaxDiff, AfterTaxFragment fragment, DoubleRef nonConcessionalCap, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(nonConcessionalCap, "$nonConcessionalCap");
        String message;
        if (afterTaxDiff > (double) 0) {
            message = fragment.getString(R.string.dialogue_after_tax_text_under_cap);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo…after_tax_text_under_cap)");
        } else {
            message = fragment.getString(R.string.dialogue_after_tax_text_capped);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialogue_after_tax_text_capped)");
        }

        String formattedCap = NumberFormats.instance.getCurrencyFormat().format(nonConcessionalCap.element);
        Intrinsics.checkNotNullExpressionValue(formattedCap, "StringUtils.commaCurrenc\u2026ormat(nonConcessionalCap)");
        // Every occurrence of the literal text "$110,000" in the chosen string becomes the
        // formatted cap, ignoring case; a string without that text is left as it is.
        message = kotlin.text.StringsKt.replace(message, "$110,000", formattedCap, true);
        // Likewise each "2022" in the text becomes the value returned by
        // DateUtils.instance.getFiscalYear().
        message = kotlin.text.StringsKt.replace(message, "2022", String.valueOf(DateUtils.instance.getFiscalYear()), true);
        fragment.showDisclaimer(R.string.dialogue_after_tax_title, message);
    }

    /**
     * Hides the parent's view pager and puts a new DataErrorFragment into the parent's
     * errorContainer, replacing any fragment already there. Its retry action reloads the summary
     * and then calls refreshViewPager, which undoes both steps.
     */
    private final void showErrorFragment() {
        final class RetryAndShowPager extends Lambda implements kotlin.jvm.functions.Function0 {
            RetryAndShowPager() {
                super(0);
            }

            public final void run() {
                AfterTaxFragment.this.getViewModel().refresh();
                AfterTaxFragment.refreshViewPager(AfterTaxFragment.this);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        final DataErrorFragment errorFragment = DataErrorFragment.FACTORY.create(new RetryAndShowPager(), null, Boolean.FALSE);
        View viewPager = null;
        Fragment parent = getParentFragment();
        if (parent != null) {
            View parentView = parent.getView();
            if (parentView != null) {
                viewPager = parentView.findViewById(R.id.viewPager);
            }
        }

        if (viewPager != null) {
            viewPager.setVisibility(View.GONE);
        }

        // With no parent fragment the error fragment object is created but never shown.
        Fragment host = getParentFragment();
        if (host != null) {
            FragmentManager parentManager = host.getChildFragmentManager();
            if (parentManager != null) {
                final class ShowErrorTransaction extends Lambda implements kotlin.jvm.functions.Function1 {
                    ShowErrorTransaction() {
                        super(1);
                    }

                    public final void apply(FragmentTransaction transaction) {
                        Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                        transaction.replace(R.id.errorContainer, errorFragment);
                    }

                    @Override
                    public Object invoke(Object transaction) {
                        apply((FragmentTransaction) transaction);
                        return Unit.INSTANCE;
                    }
                }

                FragmentTransactionHelper.transaction(parentManager, new ShowErrorTransaction());
            }
        }
    }

    /**
     * Needs the view model to be injected already; the error LiveData is inherited from
     * BaseViewModel and reached through getError().
     */
    private final void observeViewModel() {
        // The observer of an earlier view of this fragment goes first, so each error is handled once.
        this.getViewModel().getError().removeObservers(this);
        // Observed with the fragment itself as lifecycle owner, so the observer lasts across views
        // until it is removed above or the fragment is destroyed.
        this.getViewModel().getError().observe(this, (throwable) -> {
            handleError(AfterTaxFragment.this, throwable);
        });
    }

    /**
     * A ValidationException offers a retry dialog. An HttpException whose code() is 401 restarts at
     * SplashActivity. Every other HttpException and every other throwable shows the error fragment.
     */
    private static final void handleError(AfterTaxFragment fragment, Throwable throwable) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (throwable instanceof ValidationException) {
            final class RetryLoad extends Lambda implements kotlin.jvm.functions.Function0 {
                RetryLoad() {
                    super(0);
                }

                public final void run() {
                    fragment.getViewModel().refresh();
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            // This retry only reloads the summary; unlike the error fragment's retry, it leaves
            // the view pager as it is.
            fragment.showConnectionErrorDialog(new RetryLoad());
        } else if (throwable instanceof retrofit2.HttpException) {
            if (((retrofit2.HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                final class ClearTaskFlags extends Lambda implements kotlin.jvm.functions.Function1 {
                    ClearTaskFlags() {
                        super(1);
                    }

                    public final void apply(Intent intent) {
                        Intrinsics.checkNotNullParameter(intent, "$this$startActivity");
                        // NEW_TASK together with CLEAR_TASK starts SplashActivity as the root of a
                        // fresh task and finishes the activities of the current one, so Back
                        // cannot return here after a 401.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    @Override
                    public Object invoke(Object intent) {
                        apply((Intent) intent);
                        return Unit.INSTANCE;
                    }
                }

                ActivityNavigator.startActivity(fragment, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SplashActivity.class), null, new ClearTaskFlags());
            } else {
                fragment.showErrorFragment();
            }
        } else {
            fragment.showErrorFragment();
        }

    }

    /**
     * On becoming visible, it prefers the summary already held by a parent ContributionSummaryHost
     * and posts it so that the summary observer binds it. It fetches through refresh() only when
     * there is no such parent or that parent's summary is null. Becoming hidden does nothing
     * beyond the superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Fragment parent = getParentFragment();
            ContributionSummaryHost host;
            if (parent instanceof ContributionSummaryHost) {
                host = (ContributionSummaryHost) parent;
            } else {
                host = null;
            }

            // result only records whether a cached summary was posted; it stays null exactly when
            // a fetch is needed.
            Unit result = null;
            if (host != null) {
                ContributionSummaryResponse summary = host.getSummary();
                if (summary != null) {
                    // postValue hands the value to the main thread later, so the observer runs
                    // after this method returns rather than inside it.
                    this.getViewModel().getSummaryLiveData().postValue(summary);
                    result = Unit.INSTANCE;
                }
            }

            if (result == null) {
                this.getViewModel().refresh();
            }
        }

    }

    /**
     * Hands this fragment to AppInjector.injectAfterTax; viewModel has to be set by the time
     * getViewModel() is first called.
     */
    @Override
    public void injectComponent(AppInjector injector) {
        Intrinsics.checkNotNullParameter(injector, "injector");
        injector.injectAfterTax(this);
    }

    /**
     * While viewModel is null, the Intrinsics call throws UninitializedPropertyAccessException, so
     * the null return after it is never reached.
     */
    public final AfterTaxViewModel getViewModel() {
        AfterTaxViewModel current = this.viewModel;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false runs only the superclass part of setUserVisibleHint, so no summary is
        // loaded at this point.
        this.setUserVisibleHint(false);
    }

    /**
     * The order matters. The binding is stored before anything reads it, the view model is
     * attached to the layout, and the pager is shown with any old error fragment removed. Both
     * observers are replaced before the action button is wired, and the binding's root view is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment_after_tax layout is cast to ProgressButtonBinding; a layout that generates
        // a different binding class fails here with ClassCastException.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_after_tax, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo…er_tax, container, false)");
        ProgressButtonBinding dataBinding = (ProgressButtonBinding) inflated;
        this.binding = dataBinding;
        ViewDataBinding root = null;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dataBinding = null;
        }

        dataBinding.setViewModel(this.getViewModel());
        inflated = this.binding;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        // Lets the layout's expressions follow LiveData values while this fragment is at least
        // started.
        inflated.setLifecycleOwner(this);
        this.showViewPager();
        this.observeViewModel();
        // Earlier summary observers on the same owner are dropped first, as with the error
        // LiveData, so one posted summary binds the view only once.
        this.getViewModel().getSummaryLiveData().removeObservers(this);
        this.getViewModel().getSummaryLiveData().observe(this, (summary) -> {
            onSummaryChanged(AfterTaxFragment.this, summary);
        });

        ProgressButtonBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.actionButton.setOnClickListener((view) -> {
            onAddToSuperClick(AfterTaxFragment.this, view);
        });

        inflated = this.binding;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            root = inflated;
        }

        return root.getRoot();
    }

    @Override
    public void refresh() {
        this.viewCache.clear();
    }

    /**
     * The binding itself is kept after the view is destroyed; only viewCache is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.refresh();
    }

    /**
     * Records an after-tax add-super analytics action on every tap, then opens a web view in the
     * container of the HostFragment two levels up. If that grandparent is not a HostFragment, only
     * the analytics action happens.
     */
    private static final void onAddToSuperClick(AfterTaxFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.AddSuperAction(AnalyticsAction.AddSuperAction.TaxType.AfterTax));
        Fragment parentFragment = fragment.getParentFragment();
        Fragment grandParent = parentFragment != null ? parentFragment.getParentFragment() : null;
        HostFragment parent = grandParent instanceof HostFragment ? (HostFragment) grandParent : null;
        if (parent != null) {
            final Fragment addToSuperFragment = WebViewFragment.Companion.newInstance("https://www.member-portal.example/portals/account/add-contribution.mobile", true);
            FragmentManager childManager = parent.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childManager, "childFragmentManager");
            final HostFragment host = parent;
            final class AddToSuperTransaction extends Lambda implements kotlin.jvm.functions.Function1 {
                AddToSuperTransaction() {
                    super(1);
                }

                public final void apply(FragmentTransaction transaction) {
                    Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                    // Adds the fragment when the host's container is empty and replaces the
                    // current one otherwise; in both cases the fragment is tagged with its simple
                    // class name.
                    if (host.getChildFragmentManager().findFragmentById(R.id.container) == null) {
                        transaction.add(R.id.container, addToSuperFragment, addToSuperFragment.getClass().getSimpleName());
                    } else {
                        transaction.replace(R.id.container, addToSuperFragment, addToSuperFragment.getClass().getSimpleName());
                    }

                    FragmentManager manager = host.getChildFragmentManager();
                    Fragment target = addToSuperFragment;
                    // A back stack entry is added unless the top entry already has the same name,
                    // so repeated taps do not stack identical entries; on an empty stack one is
                    // always added.
                    if (manager.getBackStackEntryCount() == 0) {
                        transaction.addToBackStack(target.getClass().getSimpleName());
                    } else if (!Intrinsics.areEqual(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName(), target.getClass().getSimpleName())) {
                        transaction.addToBackStack(target.getClass().getSimpleName());
                    }

                    // The host is told about its new content fragment from inside the transaction
                    // body.
                    host.setContentFragment(addToSuperFragment);
                }

                @Override
                public Object invoke(Object transaction) {
                    apply((FragmentTransaction) transaction);
                    return Unit.INSTANCE;
                }
            }

            FragmentTransactionHelper.transaction(childManager, new AddToSuperTransaction());
        }

    }

    /**
     * newInstance passes no arguments, so the fragment gets its state only from injection and from
     * visibility changes.
     */
    public static final class Companion {
        public final AfterTaxFragment newInstance() {
            return new AfterTaxFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
