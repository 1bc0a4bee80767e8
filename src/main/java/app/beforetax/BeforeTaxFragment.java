/*
 * Shows the member's before-tax contributions as three nested rings and three legend amounts, each
 * measured against a concessional cap. onCreateView binds the layout, removes any leftover error
 * screen and subscribes to the view model's summary and error LiveData. When the fragment becomes
 * visible, setUserVisibleHint takes the summary from the parent's cached copy, or starts a fresh
 * fetch if there is none. Each summary goes through bindSummary, which totals the ESG, SS, and VOL
 * plus OTP entries, turns them into ring angles and then starts the ring animation. Errors go to
 * handleError, which shows a connection-error dialog, restarts at SplashActivity, or swaps the
 * pager for a retry screen that showContent later removes. Every method that reads binding relies
 * on onCreateView having run first.
 */
package app.beforetax;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.core.AnalyticsManager;
import app.core.DateUtils;
import app.core.NumberFormats;
import app.core.ValidationException;
import app.di.AppInjector;
import extensions.ActivityNavigator;
import app.util.FragmentTransactionHelper;
import app.ui.DataErrorFragment;
import app.ui.HostFragment;
import app.ui.binding.SalaryBreakdownBinding;
import app.webauth.WebViewFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;

import retrofit2.HttpException;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BeforeTaxFragment extends BaseFragment {
    /**
     * Shared factory whose create() builds a new fragment with no arguments.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Public so ViewModelInjector can assign it; read through getViewModel, which throws while it
     * is still unset.
     */
    public BeforeTaxViewModel viewModel;
    /**
     * Set in onCreateView. Every read is guarded by a check that throws an uninitialized-property
     * error, so no method here may run before the view exists.
     */
    private SalaryBreakdownBinding binding;
    /**
     * Emptied by refresh, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache;

    public BeforeTaxFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Static bridge that lets the retry action reach the private showContent.
     */
    public static final void showContentAfterRetry(BeforeTaxFragment fragment) {
        fragment.showContent();
    }

    /**
     * Animates progressView through its progress, progress2 and progress3 setters, each running
     * from 100 minus its percent up to 100; for totalPercent 40 that is 60 to 100. The outer ring
     * always takes 800 ms. Each inner ring's time is scaled by its share of the total, so
     * totalPercent 40 with salarySacrificePercent 10 gives 10 / 40 * 800 = 200 ms.
     */
    private final void animateProgressRings(double totalPercent, double salarySacrificePercent, double voluntaryPercent) {
        SalaryBreakdownBinding salaryBreakdownBinding;
        SalaryBreakdownBinding salaryBreakdownBinding2;
        SalaryBreakdownBinding salaryBreakdownBinding3;
        SalaryBreakdownBinding salaryBreakdownBinding5 = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never takes effect; every binding read in this class follows the same pattern.
        if (salaryBreakdownBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding = null;
        } else {
            salaryBreakdownBinding = salaryBreakdownBinding5;
        }
        ObjectAnimator totalAnimator = ObjectAnimator.ofFloat(salaryBreakdownBinding.progressView, "progress", 100 - ((float) totalPercent), 100);
        totalAnimator.setDuration(800L);
        totalAnimator.start();
        SalaryBreakdownBinding salaryBreakdownBinding7 = this.binding;
        if (salaryBreakdownBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding2 = null;
        } else {
            salaryBreakdownBinding2 = salaryBreakdownBinding7;
        }
        ObjectAnimator salarySacrificeAnimator = ObjectAnimator.ofFloat(salaryBreakdownBinding2.progressView, "progress2", 100 - ((float) salarySacrificePercent), 100);
        salarySacrificeAnimator.setDuration((long) ((salarySacrificePercent / totalPercent) * 800));
        salarySacrificeAnimator.start();
        SalaryBreakdownBinding salaryBreakdownBinding8 = this.binding;
        if (salaryBreakdownBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding3 = null;
        } else {
            salaryBreakdownBinding3 = salaryBreakdownBinding8;
        }
        ObjectAnimator voluntaryAnimator = ObjectAnimator.ofFloat(salaryBreakdownBinding3.progressView, "progress3", 100 - ((float) voluntaryPercent), 100);
        voluntaryAnimator.setDuration((long) ((voluntaryPercent / totalPercent) * 800));
        voluntaryAnimator.start();
    }

    /**
     * Adds the amount of the first VOL entry to that of the first OTP entry. Each part counts as 0
     * when it is missing, when the list is null, or when an entry has no contribution type. Later
     * duplicates of either code are ignored. For VOL 1200 and OTP 300 the result is 1500.
     */
    private final double getVoluntaryAndOtpTotal(List<MemberDailyMATSSummary> list) {
        Object otpSummary;
        Object volSummary;
        MemberDailyMATSSummary memberDailyMATSSummary;
        otpSummary = null;
        if (list != null) {
            Iterator<MemberDailyMATSSummary> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    volSummary = null;
                    break;
                }
                volSummary = iterator.next();
                ContributionType contributionType = ((MemberDailyMATSSummary) volSummary).getContributionType();
                if (Intrinsics.areEqual(contributionType != null ? contributionType.getCode() : null, "VOL")) {
                    break;
                }
            }
            memberDailyMATSSummary = (MemberDailyMATSSummary) volSummary;
        } else {
            memberDailyMATSSummary = null;
        }
        double voluntaryTotal = memberDailyMATSSummary != null ? memberDailyMATSSummary.getContributionTypeTotalAmount() : 0.0d;
        // The OTP search is a separate pass, so the order of VOL and OTP entries in the list does
        // not matter.
        if (list != null) {
            Iterator<MemberDailyMATSSummary> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                ContributionType contributionType = ((MemberDailyMATSSummary) next).getContributionType();
                if (Intrinsics.areEqual(contributionType != null ? contributionType.getCode() : null, "OTP")) {
                    otpSummary = next;
                    break;
                }
            }
        }
        return voluntaryTotal + (otpSummary != null ? ((MemberDailyMATSSummary) otpSummary).getContributionTypeTotalAmount() : 0.0d);
    }

    /**
     * Undoes showErrorFragment: makes the parent's viewPager visible again and removes whatever
     * fragment sits in the parent's errorContainer. Each step is skipped when there is no parent,
     * parent view, pager or error fragment, so the method can be called when no error is showing;
     * onCreateView relies on that.
     */
    private final void showContent() {
        Fragment parent = getParentFragment();
        View parentView;
        View pager;
        if (parent != null && (parentView = parent.getView()) != null) {
            pager = parentView.findViewById(R.id.viewPager);
        } else {
            pager = null;
        }
        if (pager != null) {
            pager.setVisibility(View.VISIBLE);
        }
        Fragment parent2 = getParentFragment();
        if (parent2 != null) {
            FragmentManager manager = parent2.getChildFragmentManager();
            if (manager != null) {
                Fragment errorFragment = manager.findFragmentById(R.id.errorContainer);
                if (errorFragment != null) {
                    Fragment parent3 = getParentFragment();
                    if (parent3 != null) {
                        FragmentManager manager2 = parent3.getChildFragmentManager();
                        if (manager2 != null) {
                            Intrinsics.checkNotNullExpressionValue(manager2, "childFragmentManager");
                            // The removal goes through the parent's child manager, the same
                            // manager showErrorFragment uses to add the error screen.
                            FragmentTransactionHelper.transaction(manager2, new RemoveFragmentTransaction(errorFragment));
                        }
                    }
                }
            }
        }
    }

    /**
     * LiveData callback for the summary. Null values are dropped, so posting null never clears the
     * rings.
     */
    private static final void onSummaryResponse(BeforeTaxFragment fragment, ContributionSummaryResponse contributionSummaryResponse) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (contributionSummaryResponse != null) {
            fragment.bindSummary(contributionSummaryResponse);
        }
    }

    /**
     * Logs the add-contribution analytics action first, so it is recorded even when no
     * HostFragment sits two levels up. Only when such a host exists does it open the web page in
     * that host's container.
     */
    private static final void onAddToSuperClicked(BeforeTaxFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AnalyticsManager.instance.trackAction(new AnalyticsAction.AddSuperAction(AnalyticsAction.AddSuperAction.TaxType.BeforeTax));
        Fragment parent = fragment.getParentFragment();
        Object grandParent = parent != null ? parent.getParentFragment() : null;
        HostFragment hostFragment = grandParent instanceof HostFragment ? (HostFragment) grandParent : null;
        if (hostFragment != null) {
            Fragment webFragment = WebViewFragment.Companion.newInstance("https://www.fund.example/portals/account/add-contributions.mobile", true);
            FragmentManager manager = hostFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");

            // Adds or replaces the web page in the host's container and puts it on the back stack once.
            final class ShowWebPageTransaction extends Lambda implements Function1 {
                ShowWebPageTransaction() {
                    super(1);
                }

                public final void apply(FragmentTransaction transaction) {
                    Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                    // Adding when the container is empty and replacing otherwise keeps a single
                    // fragment in the container.
                    if (hostFragment.getChildFragmentManager().findFragmentById(R.id.container) == null) {
                        transaction.add(R.id.container, webFragment,
                                webFragment.getClass().getSimpleName());
                    } else {
                        transaction.replace(R.id.container, webFragment,
                                webFragment.getClass().getSimpleName());
                    }
                    FragmentManager hostManager = hostFragment.getChildFragmentManager();
                    // An empty back stack always gets the entry. Otherwise the entry is added only
                    // if the top one is not already named after this fragment class, so repeated
                    // taps don't push duplicate entries.
                    if (hostManager.getBackStackEntryCount() == 0) {
                        transaction.addToBackStack(webFragment.getClass().getSimpleName());
                    } else if (!Intrinsics.areEqual(hostManager.getBackStackEntryAt(hostManager.getBackStackEntryCount() - 1).getName(), webFragment.getClass().getSimpleName())) {
                        transaction.addToBackStack(webFragment.getClass().getSimpleName());
                    }
                    hostFragment.setContentFragment(webFragment);
                }

                @Override
                public Object invoke(Object transaction) {
                    apply((FragmentTransaction) transaction);
                    return Unit.INSTANCE;
                }
            }
            FragmentTransactionHelper.transaction(manager, new ShowWebPageTransaction());
        }
    }

    /**
     * Draws one summary. It passes the summary to a ContributionSummaryHost parent, finds the
     * first ESG entry, the first SS entry and the VOL plus OTP total, and writes the three legend
     * amounts. It then turns each amount into a share of the concessional cap and a ring angle,
     * fills the centre with the formatted total and the footer with the cap, and makes a tap on
     * the ring open the cap dialog. The animation starts last, after every static value is set.
     * Missing entries count as 0.
     */
    private final void bindSummary(ContributionSummaryResponse contributionSummaryResponse) {
        ContributionSummaryHost contributionSummaryHost;
        MemberDailyMATSSummary memberDailyMATSSummary;
        MemberDailyMATSSummary esgSummary;
        MemberDailyMATSSummary salarySacrificeSummary;
        Fragment parent = getParentFragment();
        if (parent instanceof ContributionSummaryHost) {
            contributionSummaryHost = (ContributionSummaryHost) parent;
        } else {
            contributionSummaryHost = null;
        }
        if (contributionSummaryHost != null) {
            contributionSummaryHost.showSummary(contributionSummaryResponse);
        }
        // The first match wins. An entry without a contribution type never matches, and a null
        // list leaves the amount at 0.
        Iterable<MemberDailyMATSSummary> memberDailyMATSSummary3 = contributionSummaryResponse.getMemberDailyMATSSummary();
        if (memberDailyMATSSummary3 != null) {
            Iterator<MemberDailyMATSSummary> iterator = memberDailyMATSSummary3.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    memberDailyMATSSummary = null;
                    break;
                }
                memberDailyMATSSummary = iterator.next();
                ContributionType contributionType = memberDailyMATSSummary.getContributionType();
                if (Intrinsics.areEqual(contributionType != null ? contributionType.getCode() : null, "ESG")) {
                    break;
                }
            }
            esgSummary = memberDailyMATSSummary;
        } else {
            esgSummary = null;
        }
        double esgTotal = esgSummary != null ? esgSummary.getContributionTypeTotalAmount() : 0.0d;
        Iterable<MemberDailyMATSSummary> memberDailyMATSSummary4 = contributionSummaryResponse.getMemberDailyMATSSummary();
        if (memberDailyMATSSummary4 != null) {
            Iterator<MemberDailyMATSSummary> iterator = memberDailyMATSSummary4.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    salarySacrificeSummary = null;
                    break;
                }
                salarySacrificeSummary = iterator.next();
                ContributionType contributionType = salarySacrificeSummary.getContributionType();
                if (Intrinsics.areEqual(contributionType != null ? contributionType.getCode() : null, "SS")) {
                    break;
                }
            }
        } else {
            salarySacrificeSummary = null;
        }
        double salarySacrificeTotal = salarySacrificeSummary != null ? salarySacrificeSummary.getContributionTypeTotalAmount() : 0.0d;
        double voluntaryAndOtpTotal = getVoluntaryAndOtpTotal(contributionSummaryResponse.getMemberDailyMATSSummary());
        SalaryBreakdownBinding salaryBreakdownBinding = this.binding;
        SalaryBreakdownBinding salaryBreakdownBinding2 = null;
        if (salaryBreakdownBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding = null;
        }
        // The "ESG" amount goes to employerLegendAmount, "SS" to salaryLegendAmount, and VOL plus OTP to
        // otherLegendAmount.
        TextView textView = salaryBreakdownBinding.employerLegendAmount;
        NumberFormats numberFormats = NumberFormats.instance;
        textView.setText(numberFormats.getCurrencyFormat().format(esgTotal));
        SalaryBreakdownBinding salaryBreakdownBinding3 = this.binding;
        if (salaryBreakdownBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding3 = null;
        }
        salaryBreakdownBinding3.salaryLegendAmount.setText(numberFormats.getCurrencyFormat().format(salarySacrificeTotal));
        SalaryBreakdownBinding salaryBreakdownBinding4 = this.binding;
        if (salaryBreakdownBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding4 = null;
        }
        salaryBreakdownBinding4.otherLegendAmount.setText(numberFormats.getCurrencyFormat().format(voluntaryAndOtpTotal));
        // For ESG 5000, SS 2750 and VOL plus OTP 3250, the total is 11000.
        double total = esgTotal + salarySacrificeTotal + voluntaryAndOtpTotal;
        // remainingAngle is 0 exactly when total equals esgTotal, that is when ESG is nonzero and
        // the other two amounts add to 0. In the example it is (100 - 220) * 360 / 100 = -432, so
        // the else branch below runs.
        float remainingAngle = (100 - ((float) (total / esgTotal * 100))) * 360.0f / 100;
        // Held in a DoubleRef so the click lambda below can read the cap chosen here.
        DoubleRef concessionalCap = new DoubleRef();
        // 27500 is used whenever the response carries no cap.
        concessionalCap.element = 27500.0d;
        if (contributionSummaryResponse.getConcessionalCap() != null) {
            Double cap = contributionSummaryResponse.getConcessionalCap();
            Intrinsics.checkNotNull(cap);
            concessionalCap.element = cap.doubleValue();
        }
        // With the default cap of 27500, total 11000 gives 40 percent, SS 2750 gives 10, and VOL
        // plus OTP 3250 gives about 11.8.
        double totalPercent = (total / concessionalCap.element) * 100.0d;
        double salarySacrificePercent = (salarySacrificeTotal / concessionalCap.element) * 100.0d;
        double voluntaryPercent = (voluntaryAndOtpTotal / concessionalCap.element) * 100.0d;
        // Positive while under the cap, and 0 or negative once the total reaches it;
        // onCapInfoClicked uses this to pick its text.
        double remainingToCap = concessionalCap.element - total;
        // A percent of 360 degrees, so 40 percent becomes 144 and 10 becomes 36.
        float totalAngle = (float) ((totalPercent / 100) * 360);
        float salarySacrificeAngle = (float) ((salarySacrificePercent / 100) * 360);
        float voluntaryAngle = (float) ((voluntaryPercent / 100) * 360);
        SalaryBreakdownBinding salaryBreakdownBinding5 = this.binding;
        if (salaryBreakdownBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding5 = null;
        }
        // These are the same properties that animateProgressRings animates, so once it starts the
        // animation takes over these values.
        salaryBreakdownBinding5.progressView.setProgress(totalAngle);
        SalaryBreakdownBinding salaryBreakdownBinding6 = this.binding;
        if (salaryBreakdownBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding6 = null;
        }
        salaryBreakdownBinding6.progressView.setProgress2(salarySacrificeAngle);
        SalaryBreakdownBinding salaryBreakdownBinding7 = this.binding;
        if (salaryBreakdownBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding7 = null;
        }
        salaryBreakdownBinding7.progressView.setProgress3(voluntaryAngle);
        // These equal salarySacrificePercent and voluntaryPercent. They set the light and gray
        // arcs, which are 36 and about 42.5 degrees in the example.
        double lightPercent = (salarySacrificeTotal / concessionalCap.element) * 100.0d;
        double grayPercent = (voluntaryAndOtpTotal / concessionalCap.element) * 100.0d;
        SalaryBreakdownBinding salaryBreakdownBinding8 = this.binding;
        if (salaryBreakdownBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding8 = null;
        }
        salaryBreakdownBinding8.progressView.setLightAngle((float) ((lightPercent / 100) * 360));
        SalaryBreakdownBinding salaryBreakdownBinding9 = this.binding;
        if (salaryBreakdownBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding9 = null;
        }
        salaryBreakdownBinding9.progressView.setGrayAngle((float) ((grayPercent / 100) * 360));
        // In the 0 branch, the divide by 100 and multiply by 100 cancel, so each remaining sweep
        // is 360 minus its share of the cap times 360. The else branch subtracts the angles
        // already worked out, giving 360 - 144 = 216 dark, 324 light and about 317.5 gray for the
        // example.
        if (remainingAngle == 0.0f) {
            double fullCircle = 360;
            float darkRemaining = (float) (fullCircle - (((total / concessionalCap.element) / 100) * fullCircle * 100));
            double salarySacrificeFraction = (salarySacrificeTotal / concessionalCap.element) / 100;
            double hundred = 100;
            float lightRemaining = (float) (fullCircle - ((salarySacrificeFraction * fullCircle) * hundred));
            float grayRemaining = (float) (fullCircle - ((((voluntaryAndOtpTotal / concessionalCap.element) / 100) * fullCircle) * hundred));
            SalaryBreakdownBinding salaryBreakdownBinding10 = this.binding;
            if (salaryBreakdownBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding10 = null;
            }
            salaryBreakdownBinding10.progressView.setRemSweepAngleDark(darkRemaining);
            SalaryBreakdownBinding salaryBreakdownBinding11 = this.binding;
            if (salaryBreakdownBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding11 = null;
            }
            salaryBreakdownBinding11.progressView.setRemSweepAngleLight(lightRemaining);
            SalaryBreakdownBinding salaryBreakdownBinding12 = this.binding;
            if (salaryBreakdownBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding12 = null;
            }
            salaryBreakdownBinding12.progressView.setRemSweepAngleGray(grayRemaining);
        } else {
            SalaryBreakdownBinding salaryBreakdownBinding13 = this.binding;
            if (salaryBreakdownBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding13 = null;
            }
            salaryBreakdownBinding13.progressView.setRemSweepAngleDark(360 - totalAngle);
            SalaryBreakdownBinding salaryBreakdownBinding14 = this.binding;
            if (salaryBreakdownBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding14 = null;
            }
            salaryBreakdownBinding14.progressView.setRemSweepAngleLight(360 - salarySacrificeAngle);
            SalaryBreakdownBinding salaryBreakdownBinding15 = this.binding;
            if (salaryBreakdownBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                salaryBreakdownBinding15 = null;
            }
            salaryBreakdownBinding15.progressView.setRemSweepAngleGray(360 - voluntaryAngle);
        }
        SalaryBreakdownBinding salaryBreakdownBinding16 = this.binding;
        if (salaryBreakdownBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding16 = null;
        }
        salaryBreakdownBinding16.progressView.setHeaderText(getString(R.string.total_contribution));
        SalaryBreakdownBinding salaryBreakdownBinding17 = this.binding;
        if (salaryBreakdownBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding17 = null;
        }
        CustomProgress customProgress = salaryBreakdownBinding17.progressView;
        // getContext() is null once the fragment is detached, and checkNotNull then throws, so
        // this must run while the fragment is attached.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        customProgress.setHeaderTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
        SalaryBreakdownBinding salaryBreakdownBinding18 = this.binding;
        if (salaryBreakdownBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding18 = null;
        }
        salaryBreakdownBinding18.progressView.setCenterText(numberFormats.getCurrencyFormat().format(total));
        SalaryBreakdownBinding salaryBreakdownBinding19 = this.binding;
        if (salaryBreakdownBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding19 = null;
        }
        salaryBreakdownBinding19.progressView.setCenterTextSize(110.0f);
        SalaryBreakdownBinding salaryBreakdownBinding20 = this.binding;
        if (salaryBreakdownBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding20 = null;
        }
        CustomProgress customProgress2 = salaryBreakdownBinding20.progressView;
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        customProgress2.setCenterTextColor(ContextCompat.getColor(context2, R.color.colorPrimary));
        SalaryBreakdownBinding salaryBreakdownBinding21 = this.binding;
        if (salaryBreakdownBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding21 = null;
        }
        salaryBreakdownBinding21.progressView.setFooterText(numberFormats.getCurrencyFormat().format(concessionalCap.element) + " cap");
        SalaryBreakdownBinding salaryBreakdownBinding22 = this.binding;
        if (salaryBreakdownBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            salaryBreakdownBinding2 = salaryBreakdownBinding22;
        }
        // The listener captures remainingToCap and the cap from this summary. A later summary
        // replaces it, because setOnClickListener keeps only one listener.
        salaryBreakdownBinding2.progressView.setOnClickListener(view -> onCapInfoClicked(remainingToCap, this, concessionalCap, view));
        animateProgressRings(totalPercent, salarySacrificePercent, voluntaryPercent);
    }

    /**
     * Picks the under-cap text when remainingToCap is above 0 and the capped text otherwise, so a
     * total exactly at the cap counts as capped: cap 27500 with total 27500 leaves 0 and shows the
     * capped message. It then replaces, ignoring case, a fixed cap amount and a fixed year in that
     * text with the formatted cap and the fiscal year from DateUtils, and shows the disclaimer.
     */
    private static final void onCapInfoClicked(double remainingToCap, BeforeTaxFragment fragment, DoubleRef concessionalCap, View view) {
        String message;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(concessionalCap, "$concessionalCap");
        if (remainingToCap > 0.0d) {
            message = fragment.getString(R.string.dialogue_before_tax_text_under_cap);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo\u2026efore_tax_text_under_cap)");
        } else {
            message = fragment.getString(R.string.dialogue_before_tax_text_capped);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo\u2026e_before_tax_text_capped)");
        }
        String formattedCap = NumberFormats.instance.getCurrencyFormat().format(concessionalCap.element);
        Intrinsics.checkNotNullExpressionValue(formattedCap, "StringUtils.commaCurrenc\u2026r.format(concessionalCap)");
        fragment.showDisclaimer(R.string.dialogue_before_tax_title,
                StringsKt.replace(StringsKt.replace(message, "$27,500", formattedCap, true), "2022", String.valueOf(DateUtils.instance.getFiscalYear()), true));
    }

    /**
     * Builds a DataErrorFragment whose retry refreshes the view model and calls showContent. It
     * then hides the parent's viewPager and puts the error screen into the parent's
     * errorContainer. With no parent, nothing is hidden or shown, though the error fragment is
     * still created.
     */
    private final void showErrorFragment() {
        DataErrorFragment.Factory errorFactory = DataErrorFragment.FACTORY;

        // Reloads the summary and brings the content back when the user retries.
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            public final void apply() {
                // showContent then removes this error screen and shows the pager again; if the new
                // fetch fails as well, handleError brings the screen back.
                BeforeTaxFragment.this.getViewModel().refresh();
                BeforeTaxFragment.showContentAfterRetry(BeforeTaxFragment.this);
            }

            @Override
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }
        }
        RetryAction retryAction = new RetryAction();
        DataErrorFragment errorFragment = errorFactory.create(retryAction, null, Boolean.FALSE);
        Fragment parent = getParentFragment();
        View pager = null;
        View parentView = parent != null ? parent.getView() : null;
        if (parentView != null) {
            pager = parentView.findViewById(R.id.viewPager);
        }
        if (pager != null) {
            pager.setVisibility(View.GONE);
        }
        Fragment parent2 = getParentFragment();
        if (parent2 != null) {
            FragmentManager manager = parent2.getChildFragmentManager();
            if (manager != null) {
                FragmentTransactionHelper.transaction(manager, new ShowErrorTransaction(errorFragment));
            }
        }
    }

    /**
     * The observer is tied to the fragment's own lifecycle, not the view's, and sends every error
     * value to handleError.
     */
    private final void observeViewModel() {
        // The observer of an earlier view of this fragment goes first, so each error is handled once.
        getViewModel().getError().removeObservers(this);
        getViewModel().getError().observe(this, throwable -> handleError(this, throwable));
    }

    /**
     * A ValidationException shows the login dialog with a reload action. An HttpException whose
     * code() is 401 restarts at SplashActivity in a fresh task. Any other value, and any other
     * error, shows the retry screen.
     */
    private static final void handleError(BeforeTaxFragment fragment, Throwable throwable) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (throwable instanceof ValidationException) {
            // Only refreshes, because this branch never hides the pager or adds an error screen,
            // so there is nothing to undo.
            final class ReloadAction extends Lambda implements Function0 {
                ReloadAction() {
                    super(0);
                }

                public final void apply() {
                    fragment.getViewModel().refresh();
                }

                @Override
                public Object invoke() {
                    apply();
                    return Unit.INSTANCE;
                }
            }
            fragment.showConnectionErrorDialog(new ReloadAction());
        } else if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // ClearTaskFlags sets NEW_TASK and CLEAR_TASK, so the current task's activities
                // are finished and SplashActivity starts on its own.
                ActivityNavigator.startActivity(fragment, Reflection.getOrCreateKotlinClass(SplashActivity.class), null, ClearTaskFlags.INSTANCE);
            } else {
                fragment.showErrorFragment();
            }
        } else {
            fragment.showErrorFragment();
        }
    }

    /**
     * On becoming visible, reuses the summary a ContributionSummaryHost parent already holds and
     * fetches through refresh only when there is none. Becoming hidden does nothing beyond the
     * base call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ContributionSummaryHost contributionSummaryHost;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Fragment parent = getParentFragment();
            ContributionSummaryResponse contributionSummaryResponse = null;
            if (parent instanceof ContributionSummaryHost) {
                contributionSummaryHost = (ContributionSummaryHost) parent;
            } else {
                contributionSummaryHost = null;
            }
            if (contributionSummaryHost != null) {
                contributionSummaryResponse = contributionSummaryHost.getSummary();
            }
            if (contributionSummaryResponse != null) {
                // postValue delivers later on the main thread, so bindSummary runs on a later
                // pass, and only while the summary observer is active.
                getViewModel().getSummaryLiveData().postValue(contributionSummaryResponse);
            } else {
                getViewModel().refresh();
            }
        }
    }

    /**
     * Hands this fragment to the injector. The view model must be in place before onCreateView,
     * which reads it through getViewModel.
     */
    @Override
    public void injectComponent(AppInjector injector) {
        Intrinsics.checkNotNullParameter(injector, "injector");
        injector.inject(this);
    }

    /**
     * Throws an uninitialized-property error instead of returning null when no view model is
     * assigned; the return null is never reached.
     */
    public final BeforeTaxViewModel getViewModel() {
        BeforeTaxViewModel beforeTaxViewModel = this.viewModel;
        if (beforeTaxViewModel != null) {
            return beforeTaxViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With false, the override above only calls the base method, so the summary loads only
        // after a later call passes true.
        setUserVisibleHint(false);
    }

    /**
     * Inflates fragment_before_tax as a SalaryBreakdownBinding and gives it the view model, with
     * this fragment as lifecycle owner so layout expressions follow the LiveData. It then clears
     * any stale error screen and wires the error and summary observers and the add-to-super
     * button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_before_tax, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026re_tax, container, false)");
        SalaryBreakdownBinding salaryBreakdownBinding = (SalaryBreakdownBinding) inflated;
        this.binding = salaryBreakdownBinding;
        SalaryBreakdownBinding salaryBreakdownBinding2 = null;
        if (salaryBreakdownBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding = null;
        }
        salaryBreakdownBinding.setViewModel(getViewModel());
        SalaryBreakdownBinding salaryBreakdownBinding3 = this.binding;
        if (salaryBreakdownBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding3 = null;
        }
        salaryBreakdownBinding3.setLifecycleOwner(this);
        // Removes an error screen left in the parent by an earlier view before new data arrives.
        showContent();
        observeViewModel();
        // Dropping old summary observers first keeps a recreated view from binding each summary
        // twice.
        getViewModel().getSummaryLiveData().removeObservers(this);
        getViewModel().getSummaryLiveData().observe(this, response -> onSummaryResponse(this, response));
        SalaryBreakdownBinding salaryBreakdownBinding4 = this.binding;
        if (salaryBreakdownBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            salaryBreakdownBinding4 = null;
        }
        salaryBreakdownBinding4.addToSuperButton.setOnClickListener(view -> onAddToSuperClicked(this, view));
        SalaryBreakdownBinding salaryBreakdownBinding5 = this.binding;
        if (salaryBreakdownBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            salaryBreakdownBinding2 = salaryBreakdownBinding5;
        }
        return salaryBreakdownBinding2.getRoot();
    }

    /**
     * Unlike getViewModel().refresh(), this fetches nothing; it only empties viewCache.
     */
    @Override
    public void refresh() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refresh();
    }

    /**
     * The public constructor ignores its marker argument and delegates to the private one;
     * create() returns a fresh fragment each time.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BeforeTaxFragment create() {
            return new BeforeTaxFragment();
        }
    }

    // Removes the given fragment.
    private static final class RemoveFragmentTransaction extends Lambda implements Function1 {
        final Fragment fragment;

        RemoveFragmentTransaction(Fragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void apply(FragmentTransaction transaction) {
            Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
            transaction.remove(fragment);
        }

        @Override
        public Object invoke(Object transaction) {
            apply((FragmentTransaction) transaction);
            return Unit.INSTANCE;
        }
    }

    // Puts the error fragment into the error container.
    private static final class ShowErrorTransaction extends Lambda implements Function1 {
        final DataErrorFragment errorFragment;

        ShowErrorTransaction(DataErrorFragment errorFragment) {
            super(1);
            this.errorFragment = errorFragment;
        }

        public final void apply(FragmentTransaction transaction) {
            Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
            // replace swaps out any error screen already in the container, so repeated failures
            // still leave only one.
            transaction.replace(R.id.errorContainer, errorFragment);
        }

        @Override
        public Object invoke(Object transaction) {
            apply((FragmentTransaction) transaction);
            return Unit.INSTANCE;
        }
    }

    // Starts the activity in a new task, clearing the old one.
    private static final class ClearTaskFlags extends Lambda implements Function1 {
        /**
         * Holds no state, so one shared instance serves every restart.
         */
        public static final ClearTaskFlags INSTANCE = new ClearTaskFlags();

        ClearTaskFlags() {
            super(1);
        }

        public final void apply(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "$this$startActivity");
            // setFlags replaces any flags already on the intent instead of adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        @Override
        public Object invoke(Object intent) {
            apply((Intent) intent);
            return Unit.INSTANCE;
        }
    }
}
