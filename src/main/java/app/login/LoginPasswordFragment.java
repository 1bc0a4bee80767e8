/*
 * Runs a login screen where a member number and password are entered and sent to LoginViewModel.
 * onCreateView seeds the view model from the arguments Bundle, sets loading, and wires observers
 * on error, firstLogin and maskVisible plus listeners on the fields and buttons. The login button
 * first checks the biometrics and pass_code argument flags: it opens the fingerprint or passcode
 * screen if either is set, and otherwise submits the password. Results come back only through
 * LiveData: handleLoginError picks a dialog or error panel, and onLoginResult clears the password
 * and navigates. The binding and viewModel fields must be set before any handler runs; otherwise
 * the getters throw.
 */
package app.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.ScreenPage;

import app.core.AnalyticsEvent;
import app.core.AnalyticsManager;
import app.core.MessageDialogFragment;
import app.core.TextWatcherAdapter;
import app.core.ValidationException;
import databinding.FragmentLoginPasswordBinding;
import app.di.AppInjector;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import app.ui.DataErrorFragment;
import util.ApiError;
import util.ApiErrorDetail;
import util.ApiErrorParser;
import app.util.FragmentTransactionHelper;
import app.util.KeyboardUtils;
import app.webauth.WebViewFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import retrofit2.HttpException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The show*, navigate* and routeAfterLogin helpers called below come from BaseAuthFragment.
 */
public final class LoginPasswordFragment extends BaseAuthFragment {
    /**
     * Static factory holder; newInstance writes the three argument keys this class reads.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreateView. Every read checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private FragmentLoginPasswordBinding binding;
    /**
     * This class only creates this map and clears it in refresh.
     */
    public Map<Integer, View> viewCache;
    /**
     * Written from outside, for example by LoginPasswordFragmentInjector.setViewModel;
     * getViewModel throws while it is null.
     */
    public LoginViewModel viewModel;

    public LoginPasswordFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Static accessor through which the local retry classes read the private binding. It returns
     * null before onCreateView, so callers null-check the result.
     */
    public static final FragmentLoginPasswordBinding getBinding(LoginPasswordFragment loginPasswordFragment) {
        return loginPasswordFragment.binding;
    }

    /**
     * Biometrics wins over pass_code, and the password is submitted only when neither flag is true
     * or the arguments are absent. Example: with biometrics=false and pass_code=true, the passcode
     * screen opens for member_number and nothing is sent to the view model.
     */
    private final void handleLogin() {
        Bundle biometricsArguments = this.getArguments();
        if(biometricsArguments != null && biometricsArguments.getBoolean("biometrics")) {
            FragmentActivity activity = this.getActivity();
            if(activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if(fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if(transaction != null) {
                        FingerprintLoginFragment.Companion fingerprintFactory = FingerprintLoginFragment.Companion;
                        Bundle memberArguments = this.getArguments();
                        String memberNumber = memberArguments == null ? null : memberArguments.getString("member_number");
                        // Throws if member_number is absent or was stored as null.
                        Intrinsics.checkNotNull(memberNumber);
                        Bundle flagArguments = this.getArguments();
                        // Bundle.getBoolean gives false for an absent key, so this is null only
                        // when the whole arguments Bundle is null.
                        Boolean hasPasscode = flagArguments == null ? null : Boolean.valueOf(flagArguments.getBoolean("pass_code"));
                        Intrinsics.checkNotNull(hasPasscode);
                        // The screen swap goes on the back stack, so Back returns to this password
                        // screen.
                        FragmentTransaction replaced = transaction.replace(R.id.fragment_container, fingerprintFactory.newInstance(memberNumber, hasPasscode));
                        if(replaced != null) {
                            FragmentTransaction stacked = replaced.addToBackStack(null);
                            if(stacked != null) {
                                stacked.commit();
                            }
                        }
                    }
                }
            }
            // Returning here stops a biometrics login from also reaching the passcode or password
            // paths, even when the activity is gone.
            return;
        }
        Bundle passcodeArguments = this.getArguments();
        if(passcodeArguments != null && passcodeArguments.getBoolean("pass_code")) {
            FragmentActivity activity = this.getActivity();
            if(activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if(fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if(transaction != null) {
                        LoginPasscodeFragment.Companion passcodeFactory = LoginPasscodeFragment.Companion;
                        Bundle memberArguments = this.getArguments();
                        String memberNumber = memberArguments == null ? null : memberArguments.getString("member_number");
                        Intrinsics.checkNotNull(memberNumber);
                        // Unlike the fingerprint screen, the passcode screen gets only the member
                        // number.
                        FragmentTransaction replaced = transaction.replace(R.id.fragment_container, passcodeFactory.newInstance(memberNumber));
                        if(replaced != null) {
                            FragmentTransaction stacked = replaced.addToBackStack(null);
                            if(stacked != null) {
                                stacked.commit();
                            }
                        }
                    }
                }
            }
            // Also returns when detached, so no password is sent while pass_code is set.
            return;
        }
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            // The keyboard is hidden only while attached to an activity; submission below goes
            // ahead either way.
            KeyboardUtils.hideKeyboard(activity);
        }
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = this.binding;
        if(fragmentLoginPasswordBinding0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding0 = null;
        }
        // An empty password sends nothing and logs no breadcrumb. A whitespace-only password such
        // as "  " has length 2 and is still sent.
        if(String.valueOf(fragmentLoginPasswordBinding0.password.getText()).length() > 0) {
            LoginViewModel loginViewModel = this.getViewModel();
            // String.valueOf turns a null userID value into the text "null", and that text is what
            // gets sent.
            String userId = String.valueOf(this.getViewModel().getUserID().getValue());
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = this.binding;
            if(fragmentLoginPasswordBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding1 = null;
            }
            // The outcome arrives asynchronously through the error and firstLogin observers set in
            // onCreateView; nothing is returned here.
            loginViewModel.login(userId, String.valueOf(fragmentLoginPasswordBinding1.password.getText()));
            // The breadcrumb is logged as soon as the request starts, whatever its later outcome.
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("User clicked the login button");
            analyticsEvent.setElementName("Login");
            analyticsEvent.setScreenName("LoginPasswordFragment");
            analyticsEvent.setSource("login.setOnClickListener");
            analyticsEvent.setAction("User tapped login");
            // This passes the raw, possibly null value, not the String.valueOf copy sent with the
            // login.
            analyticsEvent.setMemberNumber(this.getViewModel().getUserID().getValue());
            AnalyticsManager.INSTANCE.logBreadcrumb(analyticsEvent);
        }
    }

    /**
     * Shows url in a WebViewFragment created with false as its second argument. It goes into
     * fragment_container under the tag WebViewFragment and joins the back stack, and nothing
     * happens when the fragment has no activity.
     */
    private final void openWebPage(String url) {
        WebViewFragment webViewFragment = WebViewFragment.Companion.newInstance(url, false);
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if(fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if(transaction != null) {
                    FragmentTransaction replaced = transaction.replace(R.id.fragment_container, webViewFragment, "WebViewFragment");
                    if(replaced != null) {
                        FragmentTransaction stacked = replaced.addToBackStack(null);
                        if(stacked != null) {
                            stacked.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Observer of the view model's error LiveData. A ValidationException offers a retry, HTTP 401
     * and 500 are split by their parsed error codes, and any other throwable, including null, gets
     * the generic error panel.
     */
    private static final void handleLoginError(LoginPasswordFragment loginPasswordFragment, Throwable throwable) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        // Set only on the 500 path, when the top-level code is not Unauthorized and the response
        // has a first detail.
        ApiError.ErrorCode detailCode = null;
        if(throwable instanceof ValidationException) {
            // Retry for the connection dialog. It reads the current user ID and password text when
            // it runs, so edits made after the failure are what gets resent.
            final class RetryLoginAction extends Lambda implements Function0 {
                RetryLoginAction() {
                    super(0);
                }

                public final void retry() {
                    LoginViewModel loginViewModel = loginPasswordFragment.getViewModel();
                    String userId = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
                    FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.getBinding(loginPasswordFragment);
                    if(fragmentLoginPasswordBinding0 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentLoginPasswordBinding0 = null;
                    }
                    loginViewModel.login(userId, String.valueOf(fragmentLoginPasswordBinding0.password.getText()));
                }

                @Override
                public Object invoke() {
                    this.retry();
                    return Unit.INSTANCE;
                }
            }
            // showConnectionErrorDialog is handed the retry; this method itself sends nothing.
            loginPasswordFragment.showConnectionErrorDialog(new RetryLoginAction());
            return;
        }
        if(throwable instanceof HttpException) {
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            HttpException httpException = (HttpException)throwable;
            // The parser may return null, so every read of apiError below is guarded.
            ApiError apiError = ApiErrorParser.parse(httpException);
            // A 500 whose error or first detail is Unauthorized is treated as wrong credentials
            switch(httpException.code()) {
                case 401: {
                    // Only a LockedOut code goes to showAccountLocked. Any other 401, including
                    // one whose body could not be parsed, is reported as incorrect details.
                    if((apiError == null ? null : apiError.getCode()) == ApiError.ErrorCode.LockedOut) {
                        loginPasswordFragment.showAccountLocked();
                        return;
                    }
                    loginPasswordFragment.showIncorrectDetailsDialog();
                    return;
                }
                case 500: {
                    // Example: a 500 whose top code is Unauthorized goes straight to incorrect
                    // details. A 500 with another top code but details[0].code Unauthorized does
                    // too. A 500 with an empty details list gets null from firstOrNull and shows
                    // the generic panel.
                    if((apiError == null ? null : apiError.getCode()) != ApiError.ErrorCode.Unauthorized) {
                        if(apiError != null) {
                            List details = apiError.getDetails();
                            if(details != null) {
                                // Only the first detail is examined; later entries are ignored
                                // even if they are Unauthorized.
                                ApiErrorDetail firstDetail = (ApiErrorDetail)CollectionsKt.firstOrNull(details);
                                if(firstDetail != null) {
                                    detailCode = firstDetail.getCode();
                                }
                            }
                        }
                        if(detailCode != ApiError.ErrorCode.Unauthorized) {
                            loginPasswordFragment.showErrorDialog();
                            return;
                        }
                    }
                    loginPasswordFragment.showIncorrectDetailsDialog();
                    return;
                }
                // Any other status, such as 403 or 503, shows the generic error panel.
                default: {
                    loginPasswordFragment.showErrorDialog();
                }
            }
            return;
        }
        // Reached by any throwable that is neither a ValidationException nor an HttpException.
        loginPasswordFragment.showErrorDialog();
    }

    /**
     * Register, forgot password and find member number each open a fixed page in the in-app web
     * view through openWebPage.
     */
    private static final void onRegisterClick(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/register.mobile");
    }

    /**
     * Observer of firstLogin. A null value is ignored; true and false both mean success and differ
     * only in where the user is sent.
     */
    private static final void onLoginResult(LoginPasswordFragment loginPasswordFragment, Boolean firstLogin) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        if(firstLogin != null) {
            boolean isFirstLogin = firstLogin;
            String userId = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
            AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
            // The success action is tracked before navigation, and the breadcrumb afterwards.
            analyticsManager.trackAction(new AnalyticsAction.LoginSuccessAction(userId));
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding0 = null;
            }
            // Setting empty text fires the password watcher, which disables the login button
            // because blank text counts as no text.
            fragmentLoginPasswordBinding0.password.setText("");
            // true goes to navigateToAltAuth and false to routeAfterLogin.
            if(isFirstLogin) {
                loginPasswordFragment.navigateToAltAuth();
            }
            else {
                loginPasswordFragment.routeAfterLogin();
            }
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("API returned success login response");
            analyticsEvent.setScreenName("LoginPasswordFragment");
            analyticsEvent.setSource("isLoginSuccess.observe");
            analyticsEvent.setAction("API responce");
            analyticsEvent.setMemberNumber(loginPasswordFragment.getViewModel().getUserID().getValue());
            analyticsManager.logBreadcrumb(analyticsEvent);
        }
    }

    /**
     * Observer of maskVisible. Only an explicit TRUE acts; FALSE or null leaves the field alone.
     */
    private static final void onMemberNumberPrefill(LoginPasswordFragment loginPasswordFragment, Boolean maskVisible) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        if(Intrinsics.areEqual(maskVisible, Boolean.TRUE)) {
            String maskedUserId = loginPasswordFragment.getViewModel().getMaskedUserID().getValue();
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = null;
            if(maskedUserId != null) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
                if(fragmentLoginPasswordBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding1 = null;
                }
                // This setText fires the member number watcher. That watcher copies text to userID
                // only while maskVisible is FALSE, and it is TRUE here, so the masked text never
                // overwrites the real ID.
                fragmentLoginPasswordBinding1.memberNumber.setText(maskedUserId);
            }
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding2 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                fragmentLoginPasswordBinding0 = fragmentLoginPasswordBinding2;
            }
            // The field stays locked until the clear icon sets focusable-in-touch-mode back to
            // true.
            fragmentLoginPasswordBinding0.memberNumber.setFocusable(false);
        }
    }

    /**
     * Returns true for every NEXT action or Enter key-down, even with an empty password, so the
     * system does not run its default handling. Any other action, such as an Enter key-up, returns
     * false.
     */
    private static final boolean onPasswordEditorAction(LoginPasswordFragment loginPasswordFragment, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        boolean handled = false;
        // IME_ACTION_NEXT or an Enter key-down submits the password
        if(actionId == EditorInfo.IME_ACTION_NEXT || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            handled = true;
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding0 = null;
            }
            // This repeats handleLogin's password path but does not check the biometrics or
            // pass_code flags first.
            if(String.valueOf(fragmentLoginPasswordBinding0.password.getText()).length() > 0) {
                FragmentActivity activity = loginPasswordFragment.getActivity();
                if(activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                }
                LoginViewModel loginViewModel = loginPasswordFragment.getViewModel();
                String userId = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
                if(fragmentLoginPasswordBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding1 = null;
                }
                loginViewModel.login(userId, String.valueOf(fragmentLoginPasswordBinding1.password.getText()));
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("User pressed enter key");
                analyticsEvent.setElementName("Password");
                analyticsEvent.setScreenName("LoginPasswordFragment");
                analyticsEvent.setSource("password.setOnEditorActionListener");
                analyticsEvent.setAction("User tapped enter key");
                // Unlike handleLogin, the breadcrumb here gets the String.valueOf form, so a null
                // ID is logged as "null".
                analyticsEvent.setMemberNumber(String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue()));
                AnalyticsManager.INSTANCE.logBreadcrumb(analyticsEvent);
            }
        }
        return handled;
    }

    private static final void onLoginButtonClick(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        // All of the routing lives in handleLogin.
        loginPasswordFragment.handleLogin();
    }

    private static final void onForgotPasswordClick(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/login/forgot-password.mobile");
    }

    private static final void onFindMemberNumberClick(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/login/find-my-member-number");
    }

    // Tapping the trailing clear icon resets the member number and the saved login options
    private static final boolean onClearButtonTouch(EditText editText, LoginPasswordFragment loginPasswordFragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = null;
        // Only an ACTION_UP event at or right of the right compound padding edge counts as a tap on
        // the icon. Other touches return false so the field handles them as usual.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getRawX() >= editText.getRight() - editText.getCompoundPaddingRight()) {
            // Clearing the text fires ClearButtonWatcher, which hides the icon, and the member
            // number watcher, which disables the login button.
            editText.setText("");
            loginPasswordFragment.getViewModel().logout();
            // FALSE makes the member number watcher copy typed text into userID again; the prefill
            // observer ignores FALSE.
            loginPasswordFragment.getViewModel().getMaskVisible().postValue(Boolean.FALSE);
            loginPasswordFragment.getViewModel().getLoading().postValue(Boolean.FALSE);
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                fragmentLoginPasswordBinding0 = fragmentLoginPasswordBinding1;
            }
            // Reverses setFocusable(false) from the prefill so the member number can be typed
            // again.
            fragmentLoginPasswordBinding0.memberNumber.setFocusableInTouchMode(true);
            // The arguments are changed in place, so the next handleLogin skips biometrics and
            // passcode and submits the password.
            Bundle biometricsArguments = loginPasswordFragment.getArguments();
            if(biometricsArguments != null) {
                biometricsArguments.putBoolean("biometrics", false);
            }
            Bundle passcodeArguments = loginPasswordFragment.getArguments();
            if(passcodeArguments != null) {
                passcodeArguments.putBoolean("pass_code", false);
            }
            // Consuming the tap keeps the field from also handling it as a normal touch.
            return true;
        }
        return false;
    }

    /**
     * Puts a DataErrorFragment into errorContainer through the child fragment manager. Its retry
     * resubmits the credentials and then removes whatever then occupies the container.
     */
    private final void showErrorDialog() {
        final class RetryAfterErrorAction extends Lambda implements Function0 {
            RetryAfterErrorAction() {
                super(0);
            }

            public final void retry() {
                LoginViewModel loginViewModel = LoginPasswordFragment.this.getViewModel();
                String userId = String.valueOf(LoginPasswordFragment.this.getViewModel().getUserID().getValue());
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.getBinding(LoginPasswordFragment.this);
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                loginViewModel.login(userId, String.valueOf(fragmentLoginPasswordBinding0.password.getText()));
                // The lookup happens at retry time, so it removes the fragment shown then, not
                // necessarily the one created below.
                Fragment shownError = LoginPasswordFragment.this.getChildFragmentManager().findFragmentById(R.id.errorContainer);
                if(shownError != null) {
                    FragmentManager childFragmentManager = LoginPasswordFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    FragmentTransactionHelper.transaction(childFragmentManager, new FragmentRemover(shownError));
                }
            }

            @Override
            public Object invoke() {
                this.retry();
                return Unit.INSTANCE;
            }
        }
        // A new panel is built on each call; because ErrorFragmentAdder uses replace, the
        // container holds at most one.
        DataErrorFragment errorFragment = DataErrorFragment.FACTORY.create(new RetryAfterErrorAction(), null, Boolean.FALSE);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransactionHelper.transaction(childFragmentManager, new ErrorFragmentAdder(errorFragment));
    }

    private final void showIncorrectDetailsDialog() {
        String userId = String.valueOf(this.getViewModel().getUserID().getValue());
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        // The failed attempt is tracked and the LoginRetry screen state set before the dialog
        // appears.
        analyticsManager.trackAction(new AnalyticsAction.LoginFailedAction(userId));
        analyticsManager.updateState(ScreenPage.LoginRetry);
        DialogFragment dialog = MessageDialogFragment.Factory.createDefault(MessageDialogFragment.factory, this.getString(R.string.login_incorrect_details_title), this.getString(R.string.login_incorrect_details_message), null, 4, null);
        FragmentManager fragmentManager = this.getFragmentManager();
        // getFragmentManager returns null when the fragment is not attached, and this check then
        // throws.
        Intrinsics.checkNotNull(fragmentManager);
        dialog.show(fragmentManager, MessageDialogFragment.class.getSimpleName());
    }

    @Override
    public void injectComponent(AppInjector injector) {
        Intrinsics.checkNotNullParameter(injector, "injector");
        // onCreateView reads viewModel through getViewModel, so viewModel must be set before the
        // view is created.
        injector.inject(this);
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException if it is still null; the
     * return null after the throw is never reached.
     */
    public final LoginViewModel getViewModel() {
        LoginViewModel loginViewModel = this.viewModel;
        if(loginViewModel != null) {
            return loginViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the root view itself.
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = DataBindingUtil.inflate(inflater, R.layout.fragment_login_password, container, false);
        Intrinsics.checkNotNullExpressionValue(fragmentLoginPasswordBinding0, "inflate(inflater, R.layo\u2026ssword, container, false)");
        this.binding = fragmentLoginPasswordBinding0;
        // After the assignment above this check and the later ones cannot trigger, since inflate's
        // result was already verified non-null.
        if(fragmentLoginPasswordBinding0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding0 = null;
        }
        fragmentLoginPasswordBinding0.setViewModel(this.getViewModel());
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = this.binding;
        if(fragmentLoginPasswordBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding1 = null;
        }
        // LiveData used by the layout is observed with the fragment itself as owner.
        fragmentLoginPasswordBinding1.setLifecycleOwner(this);
        Bundle arguments = this.getArguments();
        // Missing arguments or a missing member_number throws here, so the fragment must come from
        // Companion.newInstance with a non-null number.
        Intrinsics.checkNotNull(arguments);
        String memberNumber = arguments.getString("member_number");
        Intrinsics.checkNotNull(memberNumber);
        // An empty member number skips seeding userID and leaves loading unset. Example:
        // member_number "12" with biometrics true sets userID to "12" and loading to TRUE; with
        // both flags false, loading becomes FALSE.
        if(memberNumber.length() != 0) {
            LoginViewModel loginViewModel = this.getViewModel();
            Bundle memberArguments = this.getArguments();
            Intrinsics.checkNotNull(memberArguments);
            String userId = memberArguments.getString("member_number");
            Intrinsics.checkNotNull(userId);
            loginViewModel.updateUserID(userId);
            Bundle passcodeArguments = this.getArguments();
            if(passcodeArguments != null && passcodeArguments.getBoolean("pass_code")) {
                this.getViewModel().getLoading().postValue(Boolean.TRUE);
            }
            else {
                Bundle biometricsArguments = this.getArguments();
                if(biometricsArguments != null && biometricsArguments.getBoolean("biometrics")) {
                    this.getViewModel().getLoading().postValue(Boolean.TRUE);
                }
                else {
                    this.getViewModel().getLoading().postValue(Boolean.FALSE);
                }
            }
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for the next view.
        this.getViewModel().getError().observe(getViewLifecycleOwner(), error -> LoginPasswordFragment.handleLoginError(this, error));
        this.getViewModel().getFirstLogin().observe(getViewLifecycleOwner(), firstLogin -> LoginPasswordFragment.onLoginResult(this, firstLogin));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding2 = this.binding;
        if(fragmentLoginPasswordBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding2 = null;
        }
        TextInputEditText memberNumberField = fragmentLoginPasswordBinding2.memberNumber;
        Intrinsics.checkNotNullExpressionValue(memberNumberField, "binding.memberNumber");
        this.setupClearButtonWithAction(memberNumberField);
        // The observer of an earlier view goes first, so only this view is prefilled.
        this.getViewModel().getMaskVisible().removeObservers(this);
        // The fragment is the owner, not the view. If maskVisible already holds TRUE, LiveData
        // delivers it once the fragment is started and the new view is prefilled.
        this.getViewModel().getMaskVisible().observe(this, maskVisible -> LoginPasswordFragment.onMemberNumberPrefill(this, maskVisible));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding3 = this.binding;
        if(fragmentLoginPasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding3 = null;
        }
        // The login button is enabled only while the password is not blank. Both watchers write
        // the same button, so the last edit in either field decides. Example: typing in the
        // password enables it even if the member number is empty.
        fragmentLoginPasswordBinding3.password.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.this.binding;
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                boolean hasText = false;
                if(s != null) {
                    hasText = !StringsKt.isBlank(s);
                }
                fragmentLoginPasswordBinding0.login.setEnabled(hasText);
            }
        });
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding4 = this.binding;
        if(fragmentLoginPasswordBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding4 = null;
        }
        fragmentLoginPasswordBinding4.memberNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.this.binding;
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                boolean hasText = false;
                if(s != null) {
                    hasText = !StringsKt.isBlank(s);
                }
                fragmentLoginPasswordBinding0.login.setEnabled(hasText);
                // Typed text is copied into userID only while maskVisible is exactly FALSE. While
                // it is null, typing leaves userID unchanged.
                if(Intrinsics.areEqual(LoginPasswordFragment.this.getViewModel().getMaskVisible().getValue(), Boolean.FALSE)) {
                    LoginPasswordFragment.this.getViewModel().getUserID().postValue(String.valueOf(s));
                }
            }
        });
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding5 = this.binding;
        if(fragmentLoginPasswordBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding5 = null;
        }
        // Lets the keyboard's NEXT or Enter key submit without tapping the button.
        fragmentLoginPasswordBinding5.password.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> LoginPasswordFragment.onPasswordEditorAction(this, textView, actionId, keyEvent));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding6 = this.binding;
        if(fragmentLoginPasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding6 = null;
        }
        fragmentLoginPasswordBinding6.login.setOnClickListener((View view) -> LoginPasswordFragment.onLoginButtonClick(this, view));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding7 = this.binding;
        if(fragmentLoginPasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding7 = null;
        }
        // Each of the three link buttons opens a fixed page through openWebPage.
        fragmentLoginPasswordBinding7.forgotPassword.setOnClickListener((View view) -> LoginPasswordFragment.onForgotPasswordClick(this, view));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding8 = this.binding;
        if(fragmentLoginPasswordBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding8 = null;
        }
        fragmentLoginPasswordBinding8.findMemberNumber.setOnClickListener((View view) -> LoginPasswordFragment.onFindMemberNumberClick(this, view));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding9 = this.binding;
        if(fragmentLoginPasswordBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding9 = null;
        }
        fragmentLoginPasswordBinding9.register.setOnClickListener((View view) -> LoginPasswordFragment.onRegisterClick(this, view));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding10 = this.binding;
        if(fragmentLoginPasswordBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding10 = null;
        }
        // Views wired above belong to this root, and the binding keeps pointing at them after the
        // view is destroyed.
        return fragmentLoginPasswordBinding10.getRoot();
    }

    /**
     * Pairs ClearButtonWatcher, which shows the icon, with a touch listener that acts on taps over
     * it. setOnTouchListener replaces any listener editText already had.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupClearButtonWithAction(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        editText.addTextChangedListener(new ClearButtonWatcher(editText));
        editText.setOnTouchListener((View view, MotionEvent motionEvent) -> LoginPasswordFragment.onClearButtonTouch(editText, this, view, motionEvent));
    }

    @Override
    public void refresh() {
        // Only the map is emptied; binding and viewModel keep their references.
        this.viewCache.clear();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // super runs first, then the map is cleared.
        super.onDestroyView();
        this.refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes all three keys, so handleLogin and onCreateView always find them. A null
         * memberNumber makes onCreateView throw.
         */
        public final LoginPasswordFragment newInstance(String memberNumber, boolean biometrics, boolean passCode) {
            LoginPasswordFragment loginPasswordFragment = new LoginPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("member_number", memberNumber);
            bundle.putBoolean("biometrics", biometrics);
            bundle.putBoolean("pass_code", passCode);
            loginPasswordFragment.setArguments(bundle);
            return loginPasswordFragment;
        }

        /**
         * Used by the static Companion field, which passes null; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
