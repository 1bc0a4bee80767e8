/*
 * Runs the security settings screen: the user opens the change-password web page, turns passcode
 * and fingerprint unlock on or off, and changes the passcode. onCreateView labels the rows, wires
 * click handlers, subscribes to the view model's auth status and error data, then asks it to load
 * the status, and each status update sets the switches and shows the change-passcode row only
 * while passcode is on. Every navigation takes one of two paths: with no parent fragment it works
 * in the activity's fragment_container, and inside a parent it works in the parent's
 * R.id.container. Fingerprint enrolment goes through system settings and returns through
 * onActivityResult.
 */
package app.passcode;

import android.app.AlertDialog;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.ScreenPage;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.ui.AuthRepository;
import app.auth.ui.PasscodeNavigator;
import app.auth.ui.PasscodeSetupFragment;
import app.base.BaseFragment;
import app.core.AnalyticsManager;
import app.di.AppInjector;
import app.ui.HostFragment;
import app.util.ContextExtensions;
import app.util.FingerprintUtil;
import app.util.FragmentTransactionHelper;
import extensions.PopupUtils;
import app.webauth.WebViewFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecuritySettingsFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Must be set through SecuritySettingsViewModelBinder before onCreateView runs, since
     * onCreateView calls getViewModel, which throws while this is null.
     */
    public SettingsViewModel viewModel;
    /**
     * Keyed by view id. refresh empties it, and onDestroyView calls refresh, so it never outlives
     * the view it was filled from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the flag under the "viaChooseScreen" argument key, which onCreateView reads back
         * from getArguments.
         */
        public final SecuritySettingsFragment newInstance(boolean viaChooseScreen) {
            SecuritySettingsFragment securitySettingsFragment = new SecuritySettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("viaChooseScreen", viaChooseScreen);
            securitySettingsFragment.setArguments(bundle);
            return securitySettingsFragment;
        }
    }

    /**
     * Static shortcut to the companion factory, so Java callers need not go through Companion.
     */
    public static SecuritySettingsFragment newInstance(boolean viaChooseScreen) {
        return Companion.newInstance(viaChooseScreen);
    }

    /**
     * Opens the passcode screen. With no parent, it replaces fragment_container, and checkNotNull
     * fails at once if getFragmentManager() gives no manager. Inside a parent, it replaces the
     * parent's container and hands success to SecuritySettingsBackStack.
     */
    private static void onChangePasscodeClicked(final SecuritySettingsFragment fragment, LinearLayout changePasscodeContainer, View view) {
        // The tap is tracked before either path is chosen, so it is counted even when no fragment
        // manager is found and nothing opens.
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.ChangePasscode));
        if (fragment.getParentFragment() == null) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            // On success this navigator pops the activity stack back to the entry named after
            // SecuritySettingsFragment, which drops the passcode screen and keeps settings. It
            // looks the manager up again at that moment and does nothing if the fragment has lost
            // it.
            final PasscodeNavigator passcodeNavigator = new PasscodeNavigator(R.id.fragment_container, fragmentManager, false) {
                @Override
                public void navigateToSuccess(boolean success) {
                    FragmentManager manager = fragment.getFragmentManager();
                    if (manager != null) {
                        manager.popBackStack(SecuritySettingsFragment.class.getSimpleName(), 0);
                    }
                }
            };
            FragmentManager transactionManager = fragment.getFragmentManager();
            if (transactionManager != null) {
                // Lambda run by FragmentTransactionHelper: it replaces fragment_container with a
                // passcode screen bound to the navigator above and stacks the change under
                // PasscodeFragment's simple name.
                final class ShowPasscodeTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
                    ShowPasscodeTransaction() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(FragmentTransaction transaction) {
                        apply(transaction);
                        return Unit.INSTANCE;
                    }

                    public final void apply(FragmentTransaction transaction) {
                        transaction.replace(R.id.fragment_container, PasscodeFragment.FACTORY.create(passcodeNavigator), PasscodeFragment.class.getSimpleName());
                        transaction.addToBackStack(PasscodeFragment.class.getSimpleName());
                    }
                }
                FragmentTransactionHelper.transaction(transactionManager, new ShowPasscodeTransaction());
            }
            // Ends the top-level path so the nested path below, which needs a parent, never runs.
            return;
        }
        Fragment parent = fragment.getParentFragment();
        View parentView = parent != null ? parent.getView() : null;
        View container = parentView != null ? PopupUtils.findView(parentView, R.id.container) : null;
        if (container != null) {
            Context context = changePasscodeContainer.getContext();
            Intrinsics.checkNotNull(context);
            // The container gets a shadowed background while the passcode screen covers it. onResume
            // sets it back to white.
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.splash_shadowed));
        }
        Fragment parentFragment = fragment.getParentFragment();
        Intrinsics.checkNotNull(parentFragment);
        FragmentManager childManager = parentFragment.getChildFragmentManager();
        // The navigator and the transaction both use the parent's child manager, so the passcode
        // screen is pushed onto the same stack that navigateToSuccess later pops.
        final SecuritySettingsBackStack securitySettingsBackStack = new SecuritySettingsBackStack(fragment, childManager);
        Fragment hostParent = fragment.getParentFragment();
        Intrinsics.checkNotNull(hostParent);
        FragmentManager hostManager = hostParent.getChildFragmentManager();
        final class ShowPasscodeInContainerTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
            ShowPasscodeInContainerTransaction() {
                super(1);
            }

            @Override
            public Unit invoke(FragmentTransaction transaction) {
                apply(transaction);
                return Unit.INSTANCE;
            }

            public final void apply(FragmentTransaction transaction) {
                // The passcode screen goes into the parent's R.id.container, the same container
                // that was shaded above.
                transaction.replace(R.id.container, PasscodeFragment.FACTORY.create(securitySettingsBackStack), PasscodeFragment.class.getSimpleName());
                transaction.addToBackStack(PasscodeFragment.class.getSimpleName());
            }
        }
        FragmentTransactionHelper.transaction(hostManager, new ShowPasscodeInContainerTransaction());
    }

    /**
     * Opens the change-password page. With no parent it runs the shared ChangePasswordTransaction
     * in the activity's manager and does nothing if there is no manager. Inside a parent only a
     * HostFragment parent is handled; with any other parent the tap has no effect.
     */
    private static void onChangePasswordClicked(SecuritySettingsFragment fragment, View view) {
        if (fragment.getParentFragment() == null) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransactionHelper.transaction(fragmentManager, ChangePasswordTransaction.INSTANCE);
            }
            return;
        }
        Fragment parent = fragment.getParentFragment();
        final HostFragment hostFragment;
        if (parent instanceof HostFragment) {
            hostFragment = (HostFragment) parent;
        } else {
            hostFragment = null;
        }
        if (hostFragment != null) {
            // Created once, before the transaction, so add or replace, the back stack tag and
            // setContentFragment all refer to the same page instance.
            final Fragment webViewFragment = WebViewFragment.Companion.newInstance("https://www.memberfund.example/portals/member-account/profile/change-password.mobile", true);
            FragmentManager childManager = hostFragment.getChildFragmentManager();
            final class ShowWebViewTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
                ShowWebViewTransaction() {
                    super(1);
                }

                @Override
                public Unit invoke(FragmentTransaction transaction) {
                    apply(transaction);
                    return Unit.INSTANCE;
                }

                // Adds or replaces the host's content and pushes a back stack entry unless it is already on top
                public final void apply(FragmentTransaction transaction) {
                    if (hostFragment.getChildFragmentManager().findFragmentById(R.id.container) == null) {
                        transaction.add(R.id.container, webViewFragment, webViewFragment.getClass().getSimpleName());
                    } else {
                        transaction.replace(R.id.container, webViewFragment, webViewFragment.getClass().getSimpleName());
                    }
                    FragmentManager manager = hostFragment.getChildFragmentManager();
                    // Example: if the top entry is already named after the page's class, a second
                    // tap replaces the page but pushes no new entry, so a single Back still leaves
                    // it.
                    if (manager.getBackStackEntryCount() == 0) {
                        transaction.addToBackStack(webViewFragment.getClass().getSimpleName());
                    } else if (!Intrinsics.areEqual(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName(), webViewFragment.getClass().getSimpleName())) {
                        transaction.addToBackStack(webViewFragment.getClass().getSimpleName());
                    }
                    // Tells the host which fragment now fills its content; this runs each time the
                    // helper invokes the lambda.
                    hostFragment.setContentFragment(webViewFragment);
                }
            }
            FragmentTransactionHelper.transaction(childManager, new ShowWebViewTransaction());
        }
    }

    /**
     * Sets the fingerprint switch by hand, because onCreateView made it not clickable and only the
     * row's toggleContainer takes taps. Checked: it unchecks and disables fingerprint. Unchecked
     * with enrolled fingerprints: it checks and enables. Unchecked with none enrolled: it stays
     * unchecked and an alert offers Cancel or system settings.
     */
    private static void onFingerprintToggleClicked(final SwitchCompat toggle, final SecuritySettingsFragment fragment, ViewGroup fingerprintRow, View view) {
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.ToggleFingerprint));
        // isChecked is read before anything changes, so it is the state the user saw when tapping.
        if (toggle.isChecked()) {
            toggle.setChecked(false);
            fragment.getViewModel().disableFingerprint();
            return;
        }
        Context context = fingerprintRow.getContext();
        Intrinsics.checkNotNull(context);
        if (FingerprintUtil.getInstance(context).hasEnrolledFingerprints()) {
            toggle.setChecked(true);
            fragment.getViewModel().enableFingerprint();
            return;
        }
        // The context is read again here; when it is null no alert is shown and the switch just
        // stays unchecked.
        Context alertContext = fingerprintRow.getContext();
        if (alertContext != null) {
            final class NoFingerprintsAlert extends Lambda<Unit> implements Function1<AlertDialog.Builder, Unit> {
                NoFingerprintsAlert() {
                    super(1);
                }

                @Override
                public Unit invoke(AlertDialog.Builder builder) {
                    apply(builder);
                    return Unit.INSTANCE;
                }

                public final void apply(AlertDialog.Builder alert) {
                    alert.setMessage(R.string.no_fingerprints_enrolled);
                    // Cancel writes the unchecked state the switch already has.
                    alert.setNegativeButton(R.string.cancel, (dialogInterface, which) -> onNoFingerprintsCancel(toggle, dialogInterface, which));
                    alert.setPositiveButton(fragment.getString(R.string.go_to_settings), (dialogInterface, which) -> onNoFingerprintsGoToSettings(fragment, dialogInterface, which));
                }
            }
            ContextExtensions.alert(alertContext, new NoFingerprintsAlert());
        }
    }

    /**
     * The dialog and the button index are not read.
     */
    private static void onNoFingerprintsCancel(SwitchCompat toggle, DialogInterface dialogInterface, int which) {
        toggle.setChecked(false);
    }

    /**
     * On Android P (API 28) and later this opens the fingerprint enrolment screen, and on older
     * versions the general security settings. Both pass request code 1338, so onActivityResult
     * re-checks enrolment on return either way.
     */
    private static void onNoFingerprintsGoToSettings(SecuritySettingsFragment fragment, DialogInterface dialogInterface, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fragment.startActivityForResult(new Intent("android.settings.FINGERPRINT_ENROLL"), 1338);
        } else {
            fragment.startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 1338);
        }
    }

    /**
     * The switch is flipped here rather than by the widget. Example: a checked switch becomes
     * unchecked, passcode is disabled and the change-passcode row hides; an unchecked one becomes
     * checked, passcode is enabled and the row shows.
     */
    private static void onPasscodeToggleClicked(SwitchCompat toggle, SecuritySettingsFragment fragment, LinearLayout changePasscodeContainer, View view) {
        AnalyticsManager.INSTANCE.trackAction(new AnalyticsAction.SubNavAction(AnalyticsAction.SubNavAction.SubmenuItem.TogglePasscode));
        boolean isChecked = toggle.isChecked();
        toggle.setChecked(!isChecked);
        if (isChecked) {
            fragment.getViewModel().disablePasscode();
            PopupUtils.setVisible(changePasscodeContainer, false);
            return;
        }
        fragment.getViewModel().enablePasscode();
        PopupUtils.setVisible(changePasscodeContainer, true);
    }

    /**
     * Applies one auth status to the screen, and a null status changes nothing. The passcode
     * switch and the change-passcode row follow whether PASSCODE is among the status's methods.
     * The fingerprint switch follows FINGERPRINT only when fingerprintSupported is true.
     */
    private static void onAuthStatusChanged(View view, LinearLayout changePasscodeContainer, boolean fingerprintSupported, AuthStatus status) {
        if (status != null) {
            boolean passcodeOn = status.getMethods().contains(AuthMethod.PASSCODE);
            // Rows and switches are looked up from the root view on each update instead of being
            // held, and any that are not found are skipped.
            ViewGroup passcodeRow = (ViewGroup) PopupUtils.findView(view, R.id.toggle_passcode);
            SwitchCompat passcodeSwitch = passcodeRow != null ? (SwitchCompat) PopupUtils.findView(passcodeRow, R.id.toggle) : null;
            if (passcodeSwitch != null) {
                passcodeSwitch.setChecked(passcodeOn);
            }
            PopupUtils.setVisible(changePasscodeContainer, passcodeOn);
            if (fingerprintSupported) {
                ViewGroup fingerprintRow = (ViewGroup) PopupUtils.findView(view, R.id.toggle_fingerprint);
                SwitchCompat fingerprintSwitch = fingerprintRow != null ? (SwitchCompat) PopupUtils.findView(fingerprintRow, R.id.toggle) : null;
                if (fingerprintSwitch != null) {
                    fingerprintSwitch.setChecked(status.getMethods().contains(AuthMethod.FINGERPRINT));
                }
            }
        }
    }

    /**
     * Acts only on InvalidPasscodeException; any other error returns at once and stays in the
     * error data. For that exception it clears the error, then opens passcode setup along the same
     * two paths as onChangePasscodeClicked, with SecuritySettingsPopBack as the navigator in the
     * nested case.
     */
    private void onViewModelError(Throwable error) {
        if (!(error instanceof AuthRepository.InvalidPasscodeException)) {
            return;
        }
        // Should a null value reach this observer, it fails the instanceof check above and is
        // ignored.
        getViewModel().getError().setValue(null);
        if (getParentFragment() == null) {
            FragmentManager fragmentManager = getFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            // Same pop-back-to-settings behaviour as the navigator in onChangePasscodeClicked, so
            // finishing setup returns to this screen.
            final PasscodeNavigator passcodeNavigator = new PasscodeNavigator(R.id.fragment_container, fragmentManager, false) {
                @Override
                public void navigateToSuccess(boolean success) {
                    FragmentManager manager = SecuritySettingsFragment.this.getFragmentManager();
                    if (manager != null) {
                        manager.popBackStack(SecuritySettingsFragment.class.getSimpleName(), 0);
                    }
                }
            };
            FragmentManager transactionManager = getFragmentManager();
            if (transactionManager != null) {
                final class ShowPasscodeSetupTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
                    ShowPasscodeSetupTransaction() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(FragmentTransaction transaction) {
                        apply(transaction);
                        return Unit.INSTANCE;
                    }

                    public final void apply(FragmentTransaction transaction) {
                        // The setup screen replaces fragment_container and is stacked under
                        // PasscodeSetupFragment's simple name.
                        transaction.replace(R.id.fragment_container, PasscodeSetupFragment.companion.newInstance(false, passcodeNavigator), PasscodeSetupFragment.class.getSimpleName());
                        transaction.addToBackStack(PasscodeSetupFragment.class.getSimpleName());
                    }
                }
                FragmentTransactionHelper.transaction(transactionManager, new ShowPasscodeSetupTransaction());
            }
            return;
        }
        Fragment parent = getParentFragment();
        View parentView = parent != null ? parent.getView() : null;
        View container = parentView != null ? PopupUtils.findView(parentView, R.id.container) : null;
        // As in onChangePasscodeClicked, the parent's container is shaded while setup covers it,
        // and onResume paints it white again.
        if (container != null) {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.splash_shadowed));
        }
        Fragment parentFragment = getParentFragment();
        Intrinsics.checkNotNull(parentFragment);
        FragmentManager childManager = parentFragment.getChildFragmentManager();
        final SecuritySettingsPopBack securitySettingsPopBack = new SecuritySettingsPopBack(this, childManager);
        Fragment hostParent = getParentFragment();
        final HostFragment hostFragment = hostParent instanceof HostFragment ? (HostFragment) hostParent : null;
        // Only a HostFragment parent gets the setup screen; with any other parent the method ends
        // here.
        if (hostFragment == null) {
            return;
        }
        final Fragment setupFragment = PasscodeSetupFragment.companion.newInstance(false, securitySettingsPopBack);
        FragmentManager hostManager = hostFragment.getChildFragmentManager();
        final class ShowPasscodeSetupInHostTransaction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
            ShowPasscodeSetupInHostTransaction() {
                super(1);
            }

            @Override
            public Unit invoke(FragmentTransaction transaction) {
                apply(transaction);
                return Unit.INSTANCE;
            }

            // Adds or replaces the host's content and pushes a back stack entry unless it is already on top
            public final void apply(FragmentTransaction transaction) {
                if (hostFragment.getChildFragmentManager().findFragmentById(R.id.container) == null) {
                    transaction.add(R.id.container, setupFragment, setupFragment.getClass().getSimpleName());
                } else {
                    transaction.replace(R.id.container, setupFragment, setupFragment.getClass().getSimpleName());
                }
                FragmentManager manager = hostFragment.getChildFragmentManager();
                // Example: if a second invalid-passcode error arrives while setup is on top, setup
                // is replaced but no second entry is pushed.
                if (manager.getBackStackEntryCount() == 0) {
                    transaction.addToBackStack(setupFragment.getClass().getSimpleName());
                } else if (!Intrinsics.areEqual(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName(), setupFragment.getClass().getSimpleName())) {
                    transaction.addToBackStack(setupFragment.getClass().getSimpleName());
                }
                // Makes the setup screen the host's content fragment each time the lambda runs.
                hostFragment.setContentFragment(setupFragment);
            }
        }
        FragmentTransactionHelper.transaction(hostManager, new ShowPasscodeSetupInHostTransaction());
    }

    @Override
    public void onResume() {
        // Records this screen for analytics on each resume, then paints the parent's container
        // white, which undoes the shaded background the passcode paths set. With no parent, no
        // parent view or no container it stops after the analytics call.
        super.onResume();
        AnalyticsManager.INSTANCE.updateState(ScreenPage.SecuritySettings);
        Fragment parent = getParentFragment();
        View parentView = parent != null ? parent.getView() : null;
        View container = parentView != null ? PopupUtils.findView(parentView, R.id.container) : null;
        if (container == null) {
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        container.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
    }

    @Override
    public void injectComponent(AppInjector injector) {
        injector.injectSecuritySettings(this);
    }

    /**
     * Returns the view model, or throws Kotlin's UninitializedPropertyAccessException naming
     * viewModel when it was never set; the null return after that call is never reached.
     */
    public final SettingsViewModel getViewModel() {
        SettingsViewModel settingsViewModel = this.viewModel;
        if (settingsViewModel != null) {
            return settingsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1338 is the request code of the fingerprint enrolment settings screen
        if (requestCode == 1338) {
            // Re-checks enrolment instead of reading resultCode, so the switch turns on and
            // fingerprint is enabled only if a fingerprint now exists; otherwise nothing changes.
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            if (FingerprintUtil.getInstance(context).hasEnrolledFingerprints()) {
                View view = getView();
                // checkNotNull fails if the result arrives after the fragment's view is gone.
                Intrinsics.checkNotNull(view);
                View fingerprintRow = PopupUtils.findView(view, R.id.toggle_fingerprint);
                SwitchCompat fingerprintSwitch = fingerprintRow != null ? (SwitchCompat) PopupUtils.findView(fingerprintRow, R.id.toggle) : null;
                if (fingerprintSwitch != null) {
                    fingerprintSwitch.setChecked(true);
                }
                getViewModel().enableFingerprint();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment machinery adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_security_settings, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("viaChooseScreen");
        }
        // The change-password row is optional and is wired only when the layout has it. The
        // change-passcode row, passcode row and passcode switch below are required, and
        // checkNotNull fails at once without them.
        ViewGroup changePasswordRow = (ViewGroup) PopupUtils.findView(view, R.id.change_password);
        if (changePasswordRow != null) {
            TextView changePasswordText = (TextView) PopupUtils.findView(changePasswordRow, R.id.text);
            if (changePasswordText != null) {
                changePasswordText.setText(getString(R.string.change_password));
            }
            ImageView changePasswordIcon = (ImageView) PopupUtils.findView(changePasswordRow, R.id.icon);
            if (changePasswordIcon != null) {
                changePasswordIcon.setImageResource(R.drawable.ic_chevron_end);
            }
            changePasswordRow.setOnClickListener(clicked -> onChangePasswordClicked(this, clicked));
        }
        View changePasscodeView = PopupUtils.findView(view, R.id.change_passcode);
        Intrinsics.checkNotNull(changePasscodeView);
        final LinearLayout changePasscodeContainer = (LinearLayout) changePasscodeView;
        View passcodeRowView = PopupUtils.findView(view, R.id.toggle_passcode);
        Intrinsics.checkNotNull(passcodeRowView);
        final ViewGroup passcodeRow = (ViewGroup) passcodeRowView;
        TextView passcodeText = (TextView) PopupUtils.findView(passcodeRow, R.id.text);
        if (passcodeText != null) {
            passcodeText.setText(getString(R.string.toggle_passcode));
        }
        View passcodeToggleView = PopupUtils.findView(passcodeRow, R.id.toggle);
        Intrinsics.checkNotNull(passcodeToggleView);
        final SwitchCompat passcodeSwitch = (SwitchCompat) passcodeToggleView;
        // Not clickable, so a tap cannot flip the switch on its own; taps go to toggleContainer,
        // whose handler sets the switch and calls the view model together, keeping them in step.
        passcodeSwitch.setClickable(false);
        ViewGroup passcodeToggleContainer = (ViewGroup) PopupUtils.findView(passcodeRow, R.id.toggleContainer);
        if (passcodeToggleContainer != null) {
            passcodeToggleContainer.setOnClickListener(clicked -> onPasscodeToggleClicked(passcodeSwitch, this, changePasscodeContainer, clicked));
        }
        // Hidden until an auth status reports passcode as on.
        PopupUtils.setVisible(changePasscodeContainer, false);
        TextView changePasscodeText = (TextView) PopupUtils.findView(changePasscodeContainer, R.id.text);
        if (changePasscodeText != null) {
            changePasscodeText.setText(getString(R.string.change_passcode));
        }
        ImageView changePasscodeIcon = (ImageView) PopupUtils.findView(changePasscodeContainer, R.id.icon);
        if (changePasscodeIcon != null) {
            changePasscodeIcon.setImageResource(R.drawable.ic_chevron_end);
        }
        // The change-passcode row itself takes the tap; its handler shows the passcode screen
        // along the top-level or nested path.
        changePasscodeContainer.setOnClickListener(clicked -> onChangePasscodeClicked(this, changePasscodeContainer, clicked));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Read once for this view; it decides both whether the fingerprint row is shown and
        // whether status updates touch its switch.
        final boolean isHardwareSupported = FingerprintUtil.getInstance(context).isHardwareSupported();
        // The fingerprint row and its divider are set to VISIBLE only when the hardware is
        // supported. Otherwise no listener is attached to them.
        if (isHardwareSupported) {
            final ViewGroup fingerprintRow = (ViewGroup) PopupUtils.findView(view, R.id.toggle_fingerprint);
            if (fingerprintRow != null) {
                fingerprintRow.setVisibility(View.VISIBLE);
                TextView fingerprintText = (TextView) PopupUtils.findView(fingerprintRow, R.id.text);
                if (fingerprintText != null) {
                    fingerprintText.setText(getString(R.string.toggle_fingerprint));
                }
                View fingerprintToggleView = PopupUtils.findView(fingerprintRow, R.id.toggle);
                Intrinsics.checkNotNull(fingerprintToggleView);
                // The switch and its row are captured by the handler below, so each tap acts on
                // this view's widgets.
                final SwitchCompat fingerprintSwitch = (SwitchCompat) fingerprintToggleView;
                fingerprintSwitch.setClickable(false);
                ViewGroup fingerprintToggleContainer = (ViewGroup) PopupUtils.findView(fingerprintRow, R.id.toggleContainer);
                if (fingerprintToggleContainer != null) {
                    fingerprintToggleContainer.setOnClickListener(clicked -> onFingerprintToggleClicked(fingerprintSwitch, this, fingerprintRow, clicked));
                }
            }
            View divider = PopupUtils.findView(view, R.id.toggle_fingerprint_divider);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
        // isHardwareSupported is captured, so every status update leaves the fingerprint switch
        // alone on devices without the hardware.
        // The observers of an earlier view go first, so only this view follows the status.
        getViewModel().getAuthStatus().removeObservers(this);
        // Status is observed with the fragment as owner, while errors use the view lifecycle
        // owner, so the error observer is dropped when the view is destroyed.
        getViewModel().getAuthStatus().observe(this, status -> onAuthStatusChanged(view, changePasscodeContainer, isHardwareSupported, status));
        getViewModel().getError().observe(getViewLifecycleOwner(), error -> onViewModelError(error));
        // The load is requested after both observers are attached, so its result and any error
        // reach this view.
        getViewModel().loadAuthStatus();
        return view;
    }

    @Override
    public void refresh() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // refresh runs after the superclass has torn down the view, so views cached from the old
        // layout are dropped.
        super.onDestroyView();
        refresh();
    }
}
