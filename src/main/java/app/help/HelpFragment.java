/*
 * Shows a help screen with four rows (contact us, FAQ, terms, privacy), giving each a label, a
 * chevron icon and a click handler in onViewCreated. Contact us opens an in-app web page. With no
 * parent fragment it goes to the activity's fragment manager through OpenContactUsAction; inside a
 * HostFragment it goes to the host's child container. The other three rows launch an external VIEW
 * intent for a web page with the analytics tracker's query string appended. Every click records a
 * sub-navigation analytics action, and onResume reports the Help screen and paints the parent's
 * container white.
 */
package app.help;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.app.com.cbus.utils.ScreenPage;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.AnalyticsManager;
import app.ui.HostFragment;
import app.util.FragmentTransactionHelper;
import extensions.PopupUtils;
import app.webauth.WebViewFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class HelpFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Emptied by _$_clearFindViewByIdCache when the view is destroyed, so no views from an old
     * layout stay referenced.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Holds the factory; the marker-taking constructor lets the static field build it with null
     * while the no-argument constructor stays private.
     */
    public static final class Companion {
        private Companion() {
        }

        public final HelpFragment newInstance() {
            HelpFragment fragment = new HelpFragment();
            // An empty arguments bundle means getArguments() returns a bundle rather than null for
            // this fragment.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static shortcut so Java callers need not go through Companion.
     */
    public static HelpFragment newInstance() {
        return Companion.newInstance();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Chooses where the contact page goes by nesting: a top-level fragment swaps the activity's
     * fragment_container, while a fragment inside a HostFragment shows the page in the host's own
     * container.
     */
    private static final void onContactUsClick(HelpFragment helpFragment, View view) {
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        if (helpFragment.getParentFragment() == null) {
            // A null manager (fragment not attached) means nothing is shown, but the analytics
            // action below is still recorded.
            FragmentManager manager = helpFragment.getFragmentManager();
            if (manager != null) {
                FragmentTransactionHelper.transaction(manager, OpenContactUsAction.INSTANCE);
            }
        } else {
            Fragment parentFragment = helpFragment.getParentFragment();
            // When the parent is some other fragment type, no page opens, yet the click is still
            // tracked at the end.
            final HostFragment host = parentFragment instanceof HostFragment ? (HostFragment) parentFragment : null;
            if (host != null) {
                // One instance is created here and captured, so the fragment that is added or
                // replaced is the same one later handed to setContentFragment.
                final Fragment contentFragment = WebViewFragment.Companion.newInstance("https://www.memberfund.example/portals/super-account/contact-us.mobile", true);
                FragmentManager childFragmentManager = host.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Shows the web page in the host's container, adding a back stack entry unless it is already on top.
                final class ShowContentAction extends Lambda implements Function1 {
                    ShowContentAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object transaction) {
                        // Adapts the untyped Function1 call to the typed transaction body below.
                        transact((FragmentTransaction) transaction);
                        return Unit.INSTANCE;
                    }

                    public final void transact(FragmentTransaction transaction) {
                        Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                        // An empty container takes add; an occupied one takes replace, so only one
                        // fragment sits in R.id.container.
                        if (host.getChildFragmentManager().findFragmentById(R.id.container) == null) {
                            transaction.add(R.id.container, contentFragment, contentFragment.getClass().getSimpleName());
                        } else {
                            transaction.replace(R.id.container, contentFragment, contentFragment.getClass().getSimpleName());
                        }
                        FragmentManager fragmentManager = host.getChildFragmentManager();
                        // The entry name is the class's simple name, so a WebViewFragment already
                        // on top gets no second entry. For example, a stack topped by "X" gains a
                        // "WebViewFragment" entry, but a stack already topped by "WebViewFragment"
                        // does not.
                        if (fragmentManager.getBackStackEntryCount() == 0) {
                            transaction.addToBackStack(contentFragment.getClass().getSimpleName());
                        } else if (!Intrinsics.areEqual(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName(), contentFragment.getClass().getSimpleName())) {
                            transaction.addToBackStack(contentFragment.getClass().getSimpleName());
                        }
                        // Tells the host which fragment now fills its container, after the add or
                        // replace has been queued.
                        host.setContentFragment(contentFragment);
                    }
                }
                FragmentTransactionHelper.transaction(childFragmentManager, new ShowContentAction());
            }
        }
        // Runs after either branch, whether or not a page was actually shown.
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.ContactUs));
    }

    private static final void onFaqClick(HelpFragment helpFragment, View view) {
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.FAQ));
        // The tracker's string follows a literal "?", so when it is empty the URL simply ends in
        // "?".
        helpFragment.openUrl("https://www.memberfund.example/support/faqs?" + AnalyticsTracker.INSTANCE.getAdobeUrl());
    }

    private static final void onTermsClick(HelpFragment helpFragment, View view) {
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.TermsAndConditions));
        helpFragment.openUrl("https://www.memberfund.example/terms/website-terms-and-conditions?" + AnalyticsTracker.INSTANCE.getAdobeUrl());
    }

    private static final void onPrivacyClick(HelpFragment helpFragment, View view) {
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.Privacy));
        helpFragment.openUrl("https://www.memberfund.example/about-us/privacy-statement?" + AnalyticsTracker.INSTANCE.getAdobeUrl());
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles the VIEW intent;
     * nothing here catches it.
     */
    private final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.INSTANCE.updateState(ScreenPage.Help);
        Fragment parentFragment = getParentFragment();
        View parentView;
        // Yields null when there is no parent, the parent has no view yet, or the parent's view
        // has no R.id.container; only then is the background left alone.
        View container = (parentFragment == null || (parentView = parentFragment.getView()) == null) ? null : PopupUtils.findView(parentView, R.id.container);
        if (container != null) {
            Context context = getContext();
            // Throws if the fragment has no context, which the resumed state normally rules out.
            Intrinsics.checkNotNull(context);
            container.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each of the four rows follows the same steps: find it, cast it to LinearLayout, set its
        // label and chevron, and attach its handler. A row missing from the layout is skipped
        // silently; a row of another view type fails the cast.
        View contactUsRow = PopupUtils.findView(view, R.id.contact_us);
        if (contactUsRow != null) {
            LinearLayout contactUs = (LinearLayout) contactUsRow;
            View contactUsText = PopupUtils.findView(contactUs, R.id.text);
            if (contactUsText != null) {
                ((TextView) contactUsText).setText(getString(R.string.contact_us));
            }
            View contactUsIcon = PopupUtils.findView(contactUs, R.id.icon);
            if (contactUsIcon != null) {
                ((ImageView) contactUsIcon).setImageResource(R.drawable.ic_chevron_end);
            }
            // The lambda passes this fragment explicitly because the handlers are static.
            contactUs.setOnClickListener(it -> onContactUsClick(this, it));
        }
        View faqRow = PopupUtils.findView(view, R.id.faq);
        if (faqRow != null) {
            LinearLayout faq = (LinearLayout) faqRow;
            View faqText = PopupUtils.findView(faq, R.id.text);
            if (faqText != null) {
                ((TextView) faqText).setText(getString(R.string.faq));
            }
            View faqIcon = PopupUtils.findView(faq, R.id.icon);
            if (faqIcon != null) {
                ((ImageView) faqIcon).setImageResource(R.drawable.ic_chevron_end);
            }
            faq.setOnClickListener(it -> onFaqClick(this, it));
        }
        View termsRow = PopupUtils.findView(view, R.id.terms_and_conditions);
        if (termsRow != null) {
            LinearLayout terms = (LinearLayout) termsRow;
            View termsText = PopupUtils.findView(terms, R.id.text);
            if (termsText != null) {
                ((TextView) termsText).setText(getString(R.string.terms_and_conditions));
            }
            View termsIcon = PopupUtils.findView(terms, R.id.icon);
            if (termsIcon != null) {
                ((ImageView) termsIcon).setImageResource(R.drawable.ic_chevron_end);
            }
            terms.setOnClickListener(it -> onTermsClick(this, it));
        }
        View privacyRow = PopupUtils.findView(view, R.id.privacy);
        if (privacyRow != null) {
            LinearLayout privacy = (LinearLayout) privacyRow;
            View privacyText = PopupUtils.findView(privacy, R.id.text);
            if (privacyText != null) {
                ((TextView) privacyText).setText(getString(R.string.privacy));
            }
            View privacyIcon = PopupUtils.findView(privacy, R.id.icon);
            if (privacyIcon != null) {
                ((ImageView) privacyIcon).setImageResource(R.drawable.ic_chevron_end);
            }
            privacy.setOnClickListener(it -> onPrivacyClick(this, it));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the cache is cleared once the view hierarchy is torn down.
        _$_clearFindViewByIdCache();
    }
}
