/*
 * Base class for login screens that share an injected AccountPreferences store and the same
 * routing once a member is known. Subclasses use it to swap fragment_container to the passcode or
 * password login, to open AltAuthActivity, to show the lockout dialog, or to pick the next screen
 * from the stored account type. A POOLB account type leads to an error panel in errorContainer
 * whose action opens the web login in a browser and clears the stored session data. authDataStore
 * must be set, through AuthDataStoreInjector, before any method that reads it runs, because
 * getAuthDataStore throws while it is null.
 */
package app.login;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.home.HomeActivity.FundType;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.AltAuthActivity;
import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.AnalyticsTracker;
import android.app.com.cbus.utils.ScreenPage;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.ui.ChooseAccountFragment;
import app.base.BaseFragment;
import app.core.AnalyticsManager;
import app.core.MessageDialogFragment;
import app.core.MessageDialogFragment.Factory;
import app.ui.DataErrorFragment;
import extensions.ActivityNavigator;
import app.util.FragmentTransactionHelper;
import app.util.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseAuthFragment extends BaseFragment {
    /**
     * Filled by AuthDataStoreInjector.inject; read through getAuthDataStore, which throws while it
     * is still null.
     */
    public AccountPreferences authDataStore;

    static {
        new Companion(null);
    }

    public BaseAuthFragment() {
        super();
        new LinkedHashMap<>();
    }

    /**
     * Static entry point that the OpenSuperLogin callback in showSuperLogin uses to open the web
     * login URL on the given fragment.
     */
    public static final void launchUrl(BaseAuthFragment baseAuthFragment, String url) {
        baseAuthFragment.openUri(url);
    }

    private final void openUri(String url) {
        // Sends an ACTION_VIEW intent for the parsed URI, so the URL opens in whatever app handles
        // it; startActivity throws ActivityNotFoundException if no app does.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    /**
     * Sets the tracker's member type only when accountType equals the value of SIS, SUPER, POOLB
     * or POOLBDUAL; Intrinsics.areEqual accepts null, so any other value, null included, leaves
     * the member type as it was.
     */
    private final void trackMemberType(String accountType) {
        FundType sisType = FundType.SIS;
        if (Intrinsics.areEqual(accountType, sisType.getValue())) {
            AnalyticsTracker.INSTANCE.setMemberType(sisType.getValue());
        }
        FundType superType = FundType.SUPER;
        if (Intrinsics.areEqual(accountType, superType.getValue())) {
            AnalyticsTracker.INSTANCE.setMemberType(superType.getValue());
        }
        FundType poolBType = FundType.POOLB;
        if (Intrinsics.areEqual(accountType, poolBType.getValue())) {
            AnalyticsTracker.INSTANCE.setMemberType(poolBType.getValue());
        }
        FundType poolBDualType = FundType.POOLBDUAL;
        if (Intrinsics.areEqual(accountType, poolBDualType.getValue())) {
            AnalyticsTracker.INSTANCE.setMemberType(poolBDualType.getValue());
        }
    }

    public final AccountPreferences getAuthDataStore() {
        AccountPreferences accountPreferences = this.authDataStore;
        if (accountPreferences != null) {
            return accountPreferences;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached and callers never get null back.
        Intrinsics.throwUninitializedPropertyAccessException("authDataStore");
        return null;
    }

    /**
     * Replaces fragment_container with the passcode login for the member_number argument. It does
     * nothing if the arguments, the member number, getActivity() or its manager is missing.
     */
    protected final void showAccountFragment() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String memberNumber = arguments.getString("member_number");
            if (memberNumber == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransactionHelper.transaction(supportFragmentManager, transaction -> {
                        transaction.replace(R.id.fragment_container, LoginPasscodeFragment.Companion.newInstance(memberNumber));
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Same guards as showAccountFragment: without arguments, a member_number, an activity or its
     * manager it does nothing. It puts LoginPasswordFragment in fragment_container, passing false
     * for both of newInstance's flags.
     */
    protected final void showPasswordLoginFragment() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String memberNumber = arguments.getString("member_number");
            if (memberNumber == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransactionHelper.transaction(supportFragmentManager, transaction -> {
                        transaction.replace(R.id.fragment_container,
                                LoginPasswordFragment.Companion.newInstance(memberNumber, false, false));
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Records the member type, then sends an account type equal to the literal "POOLB" to
     * showSuperLogin. Any other type opens AltAuthActivity with IS_FIRST_LOGIN set to true and an
     * animated transition.
     */
    protected final void navigateToAltAuth() {
        String accountType = getAuthDataStore().getAccountType();
        trackMemberType(accountType);
        if (Intrinsics.areEqual(accountType, "POOLB")) {
            showSuperLogin();
            return;
        }
        Activity activity = getActivity();
        // checkNotNull throws a NullPointerException if the fragment is no longer attached to an
        // activity, so this must run while attached.
        Intrinsics.checkNotNull(activity);
        // Pairs the host's background view with the name "background" so KeyboardUtils can build
        // transition options that carry that view into AltAuthActivity as a shared element.
        List sharedElementList = kotlin.collections.CollectionsKt.listOf(kotlin.TuplesKt.to(activity.findViewById(R.id.background), "background"));
        Intent intent = new Intent(getActivity(), AltAuthActivity.class);
        intent.putExtra("IS_FIRST_LOGIN", true);
        FragmentActivity host = getActivity();
        Intrinsics.checkNotNull(host);
        startActivity(intent, KeyboardUtils.getTransitionOptions(host, sharedElementList));
    }

    /**
     * Moves analytics to the AppLockout screen and tracks a LockoutAction before the dialog
     * appears, so the lockout is recorded even if showing the dialog fails.
     */
    protected final void showAccountLocked() {
        AnalyticsManager analyticsManager = AnalyticsManager.instance;
        analyticsManager.updateState(ScreenPage.AppLockout);
        analyticsManager.trackAction(new AnalyticsAction.LockoutAction());
        Factory factory = MessageDialogFragment.factory;
        String title = getString(R.string.login_account_locked_title);
        String message = getString(R.string.login_account_locked_message);
        DialogFragment dialog = Factory.createDefault(factory, title, message, null, 4, null);
        // getFragmentManager is null once the fragment is detached, and checkNotNull then throws
        // instead of showing the dialog.
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        // The dialog is tagged with MessageDialogFragment's simple class name.
        dialog.show(fragmentManager, MessageDialogFragment.class.getSimpleName());
    }

    /**
     * Puts a DataErrorFragment, labelled with the primary account label, into errorContainer.
     * Because it uses replace, calling this again swaps the panel rather than stacking a second
     * one. Its action is OpenSuperLogin, which opens the browser login, clears the session data
     * and then removes the panel.
     */
    protected final void showSuperLogin() {
        final class OpenSuperLogin extends Lambda implements kotlin.jvm.functions.Function0 {
            public final void openWebLogin() {
                // The URL is a fixed login address followed by "?" and the query string that
                // AnalyticsTracker supplies.
                BaseAuthFragment.launchUrl(BaseAuthFragment.this,
                        "https://members.example/manage-account/fund/login?"
                        + AnalyticsTracker.INSTANCE.getAdobeUrl());
                // The flag is set and the tokens, account details and logged-out state are cleared
                // only after the browser launch returns; if launching throws, none of this stored
                // data is touched.
                BaseAuthFragment.this.getAuthDataStore().setWebLoginOpened(true);
                BaseAuthFragment.this.getAuthDataStore().clearRefreshToken();
                BaseAuthFragment.this.getAuthDataStore().clearIdToken();
                BaseAuthFragment.this.getAuthDataStore().clearAccountDetails();
                BaseAuthFragment.this.getAuthDataStore().clearLoggedOut();
                // Looks up whatever fragment occupies errorContainer at the time of the tap and
                // removes it only if one is there.
                Fragment shownError = BaseAuthFragment.this.getChildFragmentManager().findFragmentById(R.id.errorContainer);
                if (shownError != null) {
                    FragmentManager childFragmentManager = BaseAuthFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    FragmentTransactionHelper.transaction(childFragmentManager, transaction -> {
                        transaction.remove(shownError);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }

            @Override
            public Object invoke() {
                openWebLogin();
                return kotlin.Unit.INSTANCE;
            }

            OpenSuperLogin() {
                super(0);
            }
        }
        DataErrorFragment errorFragment = DataErrorFragment.FACTORY.create(new OpenSuperLogin(),
                getAuthDataStore().getPrimaryAccountLabel(), Boolean.TRUE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransactionHelper.transaction(childFragmentManager, transaction -> {
            transaction.replace(R.id.errorContainer, errorFragment);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Chooses the screen after a successful login from the stored account type. DUAL shows
     * ChooseAccountFragment in fragment_container, or does nothing when there is no activity or
     * manager. POOLB goes to showSuperLogin, and every other type opens HomeActivity.
     */
    protected final void routeAfterLogin() {
        String accountType = getAuthDataStore().getAccountType();
        trackMemberType(accountType);
        FundType dualType = FundType.DUAL;
        if (Intrinsics.areEqual(accountType, dualType.getValue())) {
            // trackMemberType has no DUAL case, so the member type for dual accounts is set
            // here.
            AnalyticsTracker.INSTANCE.setMemberType(accountType);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransactionHelper.transaction(supportFragmentManager, transaction -> {
                        transaction.replace(R.id.fragment_container, ChooseAccountFragment.Companion.newInstance());
                        return kotlin.Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(accountType, FundType.POOLB.getValue())) {
            showSuperLogin();
        }
        else {
            ActivityNavigator.startActivity(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeActivity.class), null, intent -> {
                // NEW_TASK together with CLEAR_TASK clears the existing task, so HomeActivity
                // becomes the only activity left and Back cannot return to the login screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
