package app.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import io.trigger.forge.R;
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
 * Password step of login. The arguments pick the route. "biometrics" hands off to the fingerprint
 * screen and "pass_code" to the passcode screen. Otherwise the typed password is sent to the view
 * model. onCreateView throws if "member_number" is missing.
 */
public final class LoginPasswordFragment extends BaseAuthFragment {
    public static final Companion Companion = new Companion(null);
    private FragmentLoginPasswordBinding binding;
    /**
     * Only cleared, by refresh when the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    /**
     * Set through LoginPasswordFragmentInjector; getViewModel throws if it is read before that.
     */
    public LoginViewModel viewModel;

    public LoginPasswordFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Lets the inner retry actions reach the binding. It returns the raw field, which is null
     * before onCreateView.
     */
    public static final FragmentLoginPasswordBinding getBinding(LoginPasswordFragment loginPasswordFragment) {
        return loginPasswordFragment.binding;
    }

    /**
     * Biometrics wins when both flags are set. Each hand-off returns without sending the password.
     * Only the plain path hides the keyboard and calls login, and an empty field does nothing at
     * all.
     */
    private final void handleLogin() {
        Bundle bundle0 = this.getArguments();
        if(bundle0 != null && bundle0.getBoolean("biometrics")) {
            FragmentActivity activity0 = this.getActivity();
            if(activity0 != null) {
                FragmentManager fragmentManager0 = activity0.getSupportFragmentManager();
                if(fragmentManager0 != null) {
                    FragmentTransaction transaction0 = fragmentManager0.beginTransaction();
                    if(transaction0 != null) {
                        FingerprintLoginFragment.Companion fingerprintLoginFragment$Companion0 = FingerprintLoginFragment.Companion;
                        Bundle bundle1 = this.getArguments();
                        String s1 = bundle1 == null ? null : bundle1.getString("member_number");
                        // A missing member number throws here, before anything is handed off.
                        Intrinsics.checkNotNull(s1);
                        Bundle bundle2 = this.getArguments();
                        // Bundle.getBoolean gives false for a missing key, so this value is
                        // non-null whenever the bundle exists.
                        Boolean boolean0 = bundle2 == null ? null : Boolean.valueOf(bundle2.getBoolean("pass_code"));
                        Intrinsics.checkNotNull(boolean0);
                        FragmentTransaction transaction1 = transaction0.replace(R.id.fragment_container, fingerprintLoginFragment$Companion0.newInstance(s1, boolean0));
                        if(transaction1 != null) {
                            // The back stack entry lets Back return to this screen after the
                            // hand-off.
                            FragmentTransaction transaction2 = transaction1.addToBackStack(null);
                            if(transaction2 != null) {
                                transaction2.commit();
                            }
                        }
                    }
                }
            }
            return;
        }
        Bundle bundle3 = this.getArguments();
        if(bundle3 != null && bundle3.getBoolean("pass_code")) {
            FragmentActivity activity1 = this.getActivity();
            if(activity1 != null) {
                FragmentManager fragmentManager1 = activity1.getSupportFragmentManager();
                if(fragmentManager1 != null) {
                    FragmentTransaction transaction3 = fragmentManager1.beginTransaction();
                    if(transaction3 != null) {
                        LoginPasscodeFragment.Companion loginPasscodeFragment$Companion1 = LoginPasscodeFragment.Companion;
                        Bundle bundle4 = this.getArguments();
                        String s2 = bundle4 == null ? null : bundle4.getString("member_number");
                        Intrinsics.checkNotNull(s2);
                        FragmentTransaction transaction4 = transaction3.replace(R.id.fragment_container, loginPasscodeFragment$Companion1.newInstance(s2));
                        if(transaction4 != null) {
                            FragmentTransaction transaction5 = transaction4.addToBackStack(null);
                            if(transaction5 != null) {
                                transaction5.commit();
                            }
                        }
                    }
                }
            }
            return;
        }
        FragmentActivity activity2 = this.getActivity();
        if(activity2 != null) {
            KeyboardUtils.hideKeyboard(activity2);
        }
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = this.binding;
        if(fragmentLoginPasswordBinding0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding0 = null;
        }
        // This is a length check only, unlike the watchers, which test for blank text.
        if(String.valueOf(fragmentLoginPasswordBinding0.password.getText()).length() > 0) {
            LoginViewModel loginViewModel0 = this.getViewModel();
            String s3 = String.valueOf(this.getViewModel().getUserID().getValue());
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = this.binding;
            if(fragmentLoginPasswordBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding1 = null;
            }
            loginViewModel0.login(s3, String.valueOf(fragmentLoginPasswordBinding1.password.getText()));
            // The breadcrumb records the tap, not the login outcome.
            AnalyticsEvent analyticsEvent0 = new AnalyticsEvent("User clicked the login button");
            analyticsEvent0.setElementName("Login");
            analyticsEvent0.setScreenName("LoginPasswordFragment");
            analyticsEvent0.setSource("login.setOnClickListener");
            analyticsEvent0.setAction("User tapped login");
            analyticsEvent0.setMemberNumber((String)this.getViewModel().getUserID().getValue());
            AnalyticsManager.INSTANCE.logBreadcrumb(analyticsEvent0);
        }
    }

    /**
     * Opens the page in an in-app web view tagged "WebViewFragment", stacked with a back entry so
     * Back closes it.
     */
    private final void openWebPage(String url) {
        WebViewFragment webViewFragment0 = WebViewFragment.Companion.newInstance(url, false);
        FragmentActivity activity0 = this.getActivity();
        if(activity0 != null) {
            FragmentManager fragmentManager0 = activity0.getSupportFragmentManager();
            if(fragmentManager0 != null) {
                FragmentTransaction transaction0 = fragmentManager0.beginTransaction();
                if(transaction0 != null) {
                    FragmentTransaction transaction1 = transaction0.replace(R.id.fragment_container, webViewFragment0, "WebViewFragment");
                    if(transaction1 != null) {
                        FragmentTransaction transaction2 = transaction1.addToBackStack(null);
                        if(transaction2 != null) {
                            transaction2.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a login failure to a screen. A validation error gets a dialog whose action retries.
     * HTTP 401 shows either locked out or incorrect details. HTTP 500 is treated as incorrect
     * details only when it is Unauthorized. Every other status or error shows the generic error
     * with retry.
     */
    private static final void handleLoginError(LoginPasswordFragment loginPasswordFragment, Throwable throwable) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        ApiError.ErrorCode detailCode = null;
        if(throwable instanceof ValidationException) {
            // Reads the member ID and password when retry is tapped, not when the error arrived,
            // so edits made meanwhile are sent.
            final class RetryLoginAction extends Lambda implements Function0 {
                RetryLoginAction() {
                    super(0);
                }

                public final void retry() {
                    LoginViewModel loginViewModel0 = loginPasswordFragment.getViewModel();
                    String s = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
                    FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.getBinding(loginPasswordFragment);
                    if(fragmentLoginPasswordBinding0 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentLoginPasswordBinding0 = null;
                    }
                    loginViewModel0.login(s, String.valueOf(fragmentLoginPasswordBinding0.password.getText()));
                }

                @Override
                public Object invoke() {
                    this.retry();
                    return Unit.INSTANCE;
                }
            }
            loginPasswordFragment.showLoginDialog(new RetryLoginAction());
            return;
        }
        if(throwable instanceof HttpException) {
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            HttpException httpException0 = (HttpException)throwable;
            ApiError apiError0 = ApiErrorParser.parse(httpException0);
            // A 500 whose error or first detail is Unauthorized is treated as wrong credentials
            switch(httpException0.code()) {
                case 401: {
                    // Only a parsed LockedOut code shows the locked screen. An unparsable body
                    // gives null and falls through to incorrect details.
                    if((apiError0 == null ? null : apiError0.getCode()) == ApiError.ErrorCode.LockedOut) {
                        loginPasswordFragment.showAccountLocked();
                        return;
                    }
                    loginPasswordFragment.showIncorrectDetailsDialog();
                    return;
                }
                case 500: {
                    if((apiError0 == null ? null : apiError0.getCode()) != ApiError.ErrorCode.Unauthorized) {
                        if(apiError0 != null) {
                            List list0 = apiError0.getDetails();
                            if(list0 != null) {
                                // Only the first detail is checked. A null or empty list leaves
                                // detailCode null, which gives the generic error.
                                ApiErrorDetail apiErrorDetail0 = (ApiErrorDetail)CollectionsKt.firstOrNull(list0);
                                if(apiErrorDetail0 != null) {
                                    detailCode = apiErrorDetail0.getCode();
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
                // Any other status, such as 403 or 503, shows the generic error.
                default: {
                    loginPasswordFragment.showErrorDialog();
                }
            }
            return;
        }
        loginPasswordFragment.showErrorDialog();
    }

    /**
     * The register, forgot password and find member number handlers each open a fixed portal page
     * this way.
     */
    private static final void onRegisterClick(LoginPasswordFragment loginPasswordFragment, View view0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/register.mobile");
    }

    /**
     * A null value is ignored. Any non-null value counts as success: true routes to alt auth and
     * false to the normal after-login route.
     */
    private static final void onLoginResult(LoginPasswordFragment loginPasswordFragment, Boolean boolean0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        if(boolean0 != null) {
            boolean z = ((boolean)boolean0);
            String s = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
            AnalyticsManager analyticsManager0 = AnalyticsManager.INSTANCE;
            analyticsManager0.trackAction(new AnalyticsAction.LoginSuccessAction(s));
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding0 = null;
            }
            // The password is cleared before navigating, so it is not left in the field if the
            // user comes back.
            fragmentLoginPasswordBinding0.password.setText("");
            if(z) {
                loginPasswordFragment.navigateToAltAuth();
            }
            else {
                loginPasswordFragment.routeAfterLogin();
            }
            AnalyticsEvent analyticsEvent0 = new AnalyticsEvent("API returned success login response");
            analyticsEvent0.setScreenName("LoginPasswordFragment");
            analyticsEvent0.setSource("isLoginSuccess.observe");
            analyticsEvent0.setAction("API responce");
            analyticsEvent0.setMemberNumber((String)loginPasswordFragment.getViewModel().getUserID().getValue());
            analyticsManager0.logBreadcrumb(analyticsEvent0);
        }
    }

    /**
     * Runs only when the mask value is TRUE. It shows the masked ID and makes the field
     * unfocusable. A null masked ID leaves the text as it is but still locks the field. The clear
     * button is what unlocks it again.
     */
    private static final void onMemberNumberPrefill(LoginPasswordFragment loginPasswordFragment, Boolean boolean0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        if(Intrinsics.areEqual(boolean0, Boolean.TRUE)) {
            String s = (String)loginPasswordFragment.getViewModel().getMaskedUserID().getValue();
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = null;
            if(s != null) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
                if(fragmentLoginPasswordBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding1 = null;
                }
                fragmentLoginPasswordBinding1.memberNumber.setText(s);
            }
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding2 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                fragmentLoginPasswordBinding0 = fragmentLoginPasswordBinding2;
            }
            fragmentLoginPasswordBinding0.memberNumber.setFocusable(false);
        }
    }

    /**
     * Returns true for any submit action, even with an empty password, so the event is consumed
     * without a login call. This path skips the biometrics and pass code routing that handleLogin
     * applies.
     */
    private static final boolean onPasswordEditorAction(LoginPasswordFragment loginPasswordFragment, TextView textView0, int v, KeyEvent keyEvent0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        boolean z = false;
        // Action id 5 or an Enter key-down submits the password
        if(v == 5 || keyEvent0 != null && keyEvent0.getKeyCode() == 66 && keyEvent0.getAction() == 0) {
            z = true;
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginPasswordBinding0 = null;
            }
            if(String.valueOf(fragmentLoginPasswordBinding0.password.getText()).length() > 0) {
                FragmentActivity activity0 = loginPasswordFragment.getActivity();
                if(activity0 != null) {
                    KeyboardUtils.hideKeyboard(activity0);
                }
                LoginViewModel loginViewModel0 = loginPasswordFragment.getViewModel();
                String s1 = String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue());
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
                if(fragmentLoginPasswordBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding1 = null;
                }
                loginViewModel0.login(s1, String.valueOf(fragmentLoginPasswordBinding1.password.getText()));
                AnalyticsEvent analyticsEvent0 = new AnalyticsEvent("User pressed enter key");
                analyticsEvent0.setElementName("Password");
                analyticsEvent0.setScreenName("LoginPasswordFragment");
                analyticsEvent0.setSource("password.setOnEditorActionListener");
                analyticsEvent0.setAction("User tapped enter key");
                analyticsEvent0.setMemberNumber(String.valueOf(loginPasswordFragment.getViewModel().getUserID().getValue()));
                AnalyticsManager.INSTANCE.logBreadcrumb(analyticsEvent0);
            }
        }
        return z;
    }

    /**
     * The button goes through handleLogin, so it honours the hand-off flags, while the keyboard
     * submit does not.
     */
    private static final void onLoginButtonClick(LoginPasswordFragment loginPasswordFragment, View view0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.handleLogin();
    }

    private static final void onForgotPasswordClick(LoginPasswordFragment loginPasswordFragment, View view0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/login/forgot-password.mobile");
    }

    private static final void onFindMemberNumberClick(LoginPasswordFragment loginPasswordFragment, View view0) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.openWebPage("https://www.memberportal.example/manage-account/member/login/find-my-member-number");
    }

    // Tapping the trailing clear icon resets the member number and the saved login options
    private static final boolean onClearButtonTouch(EditText editText0, LoginPasswordFragment loginPasswordFragment, View view0, MotionEvent motionEvent0) {
        Intrinsics.checkNotNullParameter(editText0, "$this_setupClearButtonWithAction");
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = null;
        // Only an action-1 event at or right of the right compound padding edge counts as a tap on
        // the icon. Other touches return false so the field handles them as usual.
        if(motionEvent0.getAction() == 1 && motionEvent0.getRawX() >= ((float)(editText0.getRight() - editText0.getCompoundPaddingRight()))) {
            // The text is emptied while the mask flag still has its old value, so the member
            // watcher sees that old state for this change.
            editText0.setText("");
            loginPasswordFragment.getViewModel().logout();
            // With the mask off, member text typed afterwards is copied into userID again.
            loginPasswordFragment.getViewModel().getMaskVisible().postValue(Boolean.FALSE);
            loginPasswordFragment.getViewModel().getLoading().postValue(Boolean.FALSE);
            FragmentLoginPasswordBinding fragmentLoginPasswordBinding1 = loginPasswordFragment.binding;
            if(fragmentLoginPasswordBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                fragmentLoginPasswordBinding0 = fragmentLoginPasswordBinding1;
            }
            fragmentLoginPasswordBinding0.memberNumber.setFocusableInTouchMode(true);
            Bundle bundle0 = loginPasswordFragment.getArguments();
            if(bundle0 != null) {
                // The flags are rewritten in the arguments so a later handleLogin takes the
                // password path instead of a hand-off.
                bundle0.putBoolean("biometrics", false);
            }
            Bundle bundle1 = loginPasswordFragment.getArguments();
            if(bundle1 != null) {
                bundle1.putBoolean("pass_code", false);
            }
            return true;
        }
        return false;
    }

    /**
     * Puts a DataErrorFragment into the child errorContainer. Its retry sends the current fields
     * again, then takes out whatever sits in that container.
     */
    private final void showErrorDialog() {
        final class RetryAfterErrorAction extends Lambda implements Function0 {
            RetryAfterErrorAction() {
                super(0);
            }

            public final void retry() {
                LoginViewModel loginViewModel0 = LoginPasswordFragment.this.getViewModel();
                String s1 = String.valueOf(LoginPasswordFragment.this.getViewModel().getUserID().getValue());
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.getBinding(LoginPasswordFragment.this);
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                loginViewModel0.login(s1, String.valueOf(fragmentLoginPasswordBinding0.password.getText()));
                // Looked up at retry time. If the container is empty, nothing is removed.
                Fragment fragment0 = LoginPasswordFragment.this.getChildFragmentManager().findFragmentById(R.id.errorContainer);
                if(fragment0 != null) {
                    FragmentManager fragmentManager0 = LoginPasswordFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager0, "childFragmentManager");
                    FragmentTransactionHelper.transaction(fragmentManager0, new FragmentRemover(fragment0));
                }
            }

            @Override
            public Object invoke() {
                this.retry();
                return Unit.INSTANCE;
            }
        }
        DataErrorFragment dataErrorFragment0 = DataErrorFragment.FACTORY.create(new RetryAfterErrorAction(), null, Boolean.FALSE);
        FragmentManager fragmentManager1 = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager1, "childFragmentManager");
        FragmentTransactionHelper.transaction(fragmentManager1, new ErrorFragmentAdder(dataErrorFragment0));
    }

    /**
     * Records the failure and the retry screen state before showing the dialog. The fragment
     * manager check throws if the fragment is detached.
     */
    private final void showIncorrectDetailsDialog() {
        String s1 = String.valueOf(this.getViewModel().getUserID().getValue());
        AnalyticsManager analyticsManager0 = AnalyticsManager.INSTANCE;
        analyticsManager0.trackAction(new AnalyticsAction.LoginFailedAction(s1));
        analyticsManager0.updateState(ScreenPage.LoginRetry);
        DialogFragment dialogFragment0 = MessageDialogFragment.Factory.createDefault(MessageDialogFragment.factory, this.getString(R.string.login_incorrect_details_title), this.getString(R.string.login_incorrect_details_message), null, 4, null);
        FragmentManager fragmentManager0 = this.getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager0);
        dialogFragment0.show(fragmentManager0, MessageDialogFragment.class.getSimpleName());
    }

    /**
     * Must run before onCreateView, which reads the view model.
     */
    @Override
    public void injectComponent(AppInjector injector) {
        Intrinsics.checkNotNullParameter(injector, "injector");
        injector.inject(this);
    }

    public final LoginViewModel getViewModel() {
        LoginViewModel loginViewModel0 = this.viewModel;
        if(loginViewModel0 != null) {
            return loginViewModel0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater0, ViewGroup viewGroup0, Bundle bundle0) {
        Intrinsics.checkNotNullParameter(layoutInflater0, "inflater");
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = (FragmentLoginPasswordBinding)DataBindingUtil.inflate(layoutInflater0, R.layout.fragment_login_password, viewGroup0, false);
        Intrinsics.checkNotNullExpressionValue(fragmentLoginPasswordBinding0, "inflate(inflater, R.layo\u2026ssword, container, false)");
        this.binding = fragmentLoginPasswordBinding0;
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
        fragmentLoginPasswordBinding1.setLifecycleOwner(this);
        Bundle bundle1 = this.getArguments();
        Intrinsics.checkNotNull(bundle1);
        String s = bundle1.getString("member_number");
        Intrinsics.checkNotNull(s);
        if(s.length() != 0) {
            LoginViewModel loginViewModel0 = this.getViewModel();
            Bundle bundle2 = this.getArguments();
            Intrinsics.checkNotNull(bundle2);
            String s1 = bundle2.getString("member_number");
            Intrinsics.checkNotNull(s1);
            loginViewModel0.updateUserID(s1);
            Bundle bundle3 = this.getArguments();
            if(bundle3 != null && bundle3.getBoolean("pass_code")) {
                this.getViewModel().getLoading().postValue(Boolean.TRUE);
            }
            else {
                Bundle bundle4 = this.getArguments();
                if(bundle4 != null && bundle4.getBoolean("biometrics")) {
                    this.getViewModel().getLoading().postValue(Boolean.TRUE);
                }
                else {
                    this.getViewModel().getLoading().postValue(Boolean.FALSE);
                }
            }
        }
        this.getViewModel().getError().observe(getViewLifecycleOwner(), throwable0 -> LoginPasswordFragment.handleLoginError(this, throwable0));
        this.getViewModel().getFirstLogin().observe(getViewLifecycleOwner(), boolean0 -> LoginPasswordFragment.onLoginResult(this, boolean0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding2 = this.binding;
        if(fragmentLoginPasswordBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding2 = null;
        }
        TextInputEditText textInputEditText0 = fragmentLoginPasswordBinding2.memberNumber;
        Intrinsics.checkNotNullExpressionValue(textInputEditText0, "binding.memberNumber");
        // Added before the member watcher below, so both text listeners are on the field before
        // any observer prefill sets its text.
        this.setupClearButtonWithAction(textInputEditText0);
        // The observer of an earlier view goes first, so only this view is prefilled.
        this.getViewModel().getMaskVisible().removeObservers(this);
        this.getViewModel().getMaskVisible().observe(this, boolean0 -> LoginPasswordFragment.onMemberNumberPrefill(this, boolean0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding3 = this.binding;
        if(fragmentLoginPasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding3 = null;
        }
        // Enables login only for non-blank password text.
        fragmentLoginPasswordBinding3.password.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence0, int v, int v1, int v2) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.this.binding;
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                boolean z = false;
                if(charSequence0 != null) {
                    z = !StringsKt.isBlank(charSequence0);
                }
                fragmentLoginPasswordBinding0.login.setEnabled(z);
            }
        });
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding4 = this.binding;
        if(fragmentLoginPasswordBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding4 = null;
        }
        // Each field enables login from its own text alone, so the last edited field decides.
        // Member text reaches userID only while the mask is FALSE, so a masked prefill does not
        // overwrite the real ID.
        fragmentLoginPasswordBinding4.memberNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence0, int v, int v1, int v2) {
                FragmentLoginPasswordBinding fragmentLoginPasswordBinding0 = LoginPasswordFragment.this.binding;
                if(fragmentLoginPasswordBinding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginPasswordBinding0 = null;
                }
                boolean z = false;
                if(charSequence0 != null) {
                    z = !StringsKt.isBlank(charSequence0);
                }
                fragmentLoginPasswordBinding0.login.setEnabled(z);
                if(Intrinsics.areEqual(LoginPasswordFragment.this.getViewModel().getMaskVisible().getValue(), Boolean.FALSE)) {
                    LoginPasswordFragment.this.getViewModel().getUserID().postValue(String.valueOf(charSequence0));
                }
            }
        });
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding5 = this.binding;
        if(fragmentLoginPasswordBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding5 = null;
        }
        fragmentLoginPasswordBinding5.password.setOnEditorActionListener((TextView textView0, int v, KeyEvent keyEvent0) -> LoginPasswordFragment.onPasswordEditorAction(this, textView0, v, keyEvent0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding6 = this.binding;
        if(fragmentLoginPasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding6 = null;
        }
        fragmentLoginPasswordBinding6.login.setOnClickListener((View view0) -> LoginPasswordFragment.onLoginButtonClick(this, view0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding7 = this.binding;
        if(fragmentLoginPasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding7 = null;
        }
        fragmentLoginPasswordBinding7.forgotPassword.setOnClickListener((View view0) -> LoginPasswordFragment.onForgotPasswordClick(this, view0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding8 = this.binding;
        if(fragmentLoginPasswordBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding8 = null;
        }
        fragmentLoginPasswordBinding8.findMemberNumber.setOnClickListener((View view0) -> LoginPasswordFragment.onFindMemberNumberClick(this, view0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding9 = this.binding;
        if(fragmentLoginPasswordBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding9 = null;
        }
        fragmentLoginPasswordBinding9.register.setOnClickListener((View view0) -> LoginPasswordFragment.onRegisterClick(this, view0));
        FragmentLoginPasswordBinding fragmentLoginPasswordBinding10 = this.binding;
        if(fragmentLoginPasswordBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginPasswordBinding10 = null;
        }
        return fragmentLoginPasswordBinding10.getRoot();
    }

    /**
     * Adds the icon watcher and sets the touch handler. setOnTouchListener replaces any earlier
     * touch listener on the field.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupClearButtonWithAction(EditText $this$setupClearButtonWithAction) {
        Intrinsics.checkNotNullParameter($this$setupClearButtonWithAction, "<this>");
        $this$setupClearButtonWithAction.addTextChangedListener(new ClearButtonWatcher($this$setupClearButtonWithAction));
        $this$setupClearButtonWithAction.setOnTouchListener((View view0, MotionEvent motionEvent0) -> LoginPasswordFragment.onClearButtonTouch($this$setupClearButtonWithAction, this, view0, motionEvent0));
    }

    @Override
    public void refresh() {
        this.viewCache.clear();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Every argument is read back by its key. A null member number makes onCreateView throw.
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
