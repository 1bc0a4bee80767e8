/*
 * Logs a member in with the device's biometric prompt and falls back to passcode or password login
 * when that fails. onCreateView binds the injected FingerprintViewModel, observes its loginSuccess
 * and error LiveData, and then posts the prompt. A successful match calls viewModel.retry, which
 * repeats the DataManager request. A login result then goes to routeAfterLogin, and errors are
 * handled by type in onLoginError. Three failed matches, a prompt error or a 401 that is not a
 * lockout switch to the fallback, which the has_passcode argument selects. newInstance supplies
 * the arguments, and viewModel must be injected before onCreateView.
 */
package app.login;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.ScreenPage;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.biometric.BiometricPrompt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.core.AnalyticsManager;
import app.core.MainThreadExecutor;
import app.core.ValidationException;
import app.ui.binding.ProgressBindingBase;
import app.di.AppInjector;
import util.ApiError;
import util.ApiErrorParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import retrofit2.HttpException;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FingerprintLoginFragment extends BaseAuthFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Emptied by refresh, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Filled by FingerprintViewModelInjector.inject; getViewModel throws while it is still null.
     */
    public FingerprintViewModel viewModel;
    /**
     * Set in onCreateView from the inflated fragment_login_fingerprint layout.
     */
    private ProgressBindingBase binding;
    /**
     * This runs during construction, when getActivity() can return null, so the field may be null.
     * showBiometricPrompt builds it again when needed.
     */
    private BiometricPrompt biometricPrompt = createBiometricPrompt();

    public final FingerprintViewModel getViewModel() {
        FingerprintViewModel fingerprintViewModel = this.viewModel;
        if (fingerprintViewModel != null) {
            return fingerprintViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void injectComponent(AppInjector injector) {
        Intrinsics.checkNotNullParameter(injector, "injector");
        injector.injectFingerprintLogin(this);
    }

    /**
     * Returns null when there is no activity. Otherwise it builds a prompt whose callbacks run on
     * MainThreadExecutor and has a fresh callback object each time, so every rebuilt prompt starts
     * its own failure count.
     */
    private final BiometricPrompt createBiometricPrompt() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return new BiometricPrompt(activity, new MainThreadExecutor(), new BiometricPrompt.AuthenticationCallback() {
                // Counts failed matches for this callback only; it is never reset, and only the
                // value 3 is acted on.
                private int failedAttempts;

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    String memberNumber;
                    Intrinsics.checkNotNullParameter(errString, "errString");
                    Bundle arguments = FingerprintLoginFragment.this.getArguments();
                    if (arguments != null && (memberNumber = arguments.getString("member_number")) != null) {
                        AnalyticsManager.instance.trackAction(new AnalyticsAction.LoginFailedAction(memberNumber));
                    }
                    FingerprintLoginFragment.this.showFallbackLogin();
                }

                @Override
                public void onAuthenticationFailed() {
                    String memberNumber;
                    Bundle arguments = FingerprintLoginFragment.this.getArguments();
                    if (arguments != null && (memberNumber = arguments.getString("member_number")) != null) {
                        AnalyticsManager.instance.trackAction(new AnalyticsAction.LoginFailedAction(memberNumber));
                    }
                    AnalyticsManager.instance.updateState(ScreenPage.LoginRetry);
                    int attempts = this.failedAttempts + 1;
                    this.failedAttempts = attempts;
                    if (attempts == 3) {
                        FingerprintLoginFragment.this.showFallbackLogin();
                    }
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    FingerprintLoginFragment.this.getViewModel().retry();
                }
            });
        }
        return null;
    }

    /**
     * cancelAuthentication() is called on the prompt before fragments are swapped. A missing
     * has_passcode argument counts as false, so the password login is shown.
     */
    private final void showFallbackLogin() {
        BiometricPrompt biometricPrompt = this.biometricPrompt;
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
        Bundle arguments = getArguments();
        boolean hasPasscode = arguments != null ? arguments.getBoolean("has_passcode") : false;
        if (hasPasscode) {
            showAccountFragment();
        } else {
            showPasswordLoginFragment();
        }
    }

    /**
     * Any non-null value routes the user on, FALSE included; FingerprintViewModel only ever posts
     * TRUE.
     */
    private static final void onLoginStateChanged(FingerprintLoginFragment fragment, Boolean loggedIn) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (loggedIn != null) {
            fragment.routeAfterLogin();
        }
    }

    /**
     * Sorts login errors by type. A ValidationException shows the connection error dialog with a
     * retry action, a 401 that parses as LockedOut shows the locked dialog, and any other 401 logs
     * a failure and falls back. Other HTTP codes fall back, and an UnknownHostException retries at
     * once with no dialog. Any other type, or null, is ignored.
     */
    private static final void onLoginError(FingerprintLoginFragment fragment, Throwable error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (error != null) {
            if (error instanceof ValidationException) {
                final class RetryLogin extends Lambda implements kotlin.jvm.functions.Function0 {
                    public final void retry() {
                        fragment.getViewModel().retry();
                    }

                    @Override
                    public Object invoke() {
                        retry();
                        return kotlin.Unit.INSTANCE;
                    }

                    RetryLogin() {
                        super(0);
                    }
                }
                fragment.showConnectionErrorDialog(new RetryLogin());
            } else if (error instanceof HttpException) {
                HttpException httpError = (HttpException) error;
                if (httpError.code() == 401) {
                    ApiError apiError = ApiErrorParser.parse(httpError);
                    // If ApiErrorParser.parse returns null, the error is treated as not locked out
                    // and takes the fallback branch.
                    if ((apiError != null ? apiError.getCode() : null) == ApiError.ErrorCode.LockedOut) {
                        fragment.showAccountLocked();
                    } else {
                        Bundle arguments = fragment.getArguments();
                        if (arguments != null) {
                            String memberNumber = arguments.getString("member_number");
                            if (memberNumber != null) {
                                Intrinsics.checkNotNullExpressionValue(memberNumber, "memberNumber");
                                AnalyticsManager.instance.trackAction(new AnalyticsAction.LoginFailedAction(memberNumber));
                            }
                        }
                        fragment.showFallbackLogin();
                    }
                } else {
                    // Other HttpException status codes also fall back to manual login, without analytics.
                    fragment.showFallbackLogin();
                }
            } else if (error instanceof UnknownHostException) {
                // The request is repeated straight away, and the user sees only the loading state
                // that retry shows.
                fragment.getViewModel().retry();
            }
        }
    }

    /**
     * Nothing happens while getActivity() is null. Each text line is set only if getActivity() and
     * its string resolve.
     */
    private final void showBiometricPrompt() {
        if (getActivity() != null) {
            Bundle arguments = getArguments();
            // has_passcode picks the negative button text, so the button names the same fallback
            // that showFallbackLogin opens when the prompt is dismissed with it.
            boolean hasPasscode = arguments != null ? arguments.getBoolean("has_passcode") : false;
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            FragmentActivity titleActivity = getActivity();
            if (titleActivity != null) {
                String title = titleActivity.getString(R.string.login_fingerprint_title);
                if (title != null) {
                    builder.setTitle(title);
                }
            }
            FragmentActivity descriptionActivity = getActivity();
            if (descriptionActivity != null) {
                String description = descriptionActivity.getString(R.string.login_fingerprint_description);
                if (description != null) {
                    builder.setDescription(description);
                }
            }
            FragmentActivity navigationActivity = getActivity();
            if (navigationActivity != null) {
                String negativeButtonText = navigationActivity.getString(hasPasscode ? R.string.login_fingerprint_passcode_navigation : R.string.login_fingerprint_password_navigation);
                if (negativeButtonText != null) {
                    builder.setNegativeButtonText(negativeButtonText);
                }
            }
            BiometricPrompt.PromptInfo promptInfo = builder.build();
            Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder().apply {\n      \u2026) }\n            }.build()");
            // Builds the prompt now if it could not be built earlier; if the activity is still
            // missing here, the field stays null and no prompt is shown.
            if (this.biometricPrompt == null) {
                this.biometricPrompt = createBiometricPrompt();
            }
            BiometricPrompt biometricPrompt = this.biometricPrompt;
            if (biometricPrompt != null) {
                // Posted: authenticate commits the prompt's own fragment at once, which throws while
                // this fragment's transaction is still executing (onCreateView runs inside it).
                new MainThreadExecutor().execute(() -> biometricPrompt.authenticate(promptInfo));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_login_fingerprint, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026rprint, container, false)");
        ProgressBindingBase fingerprintBinding = (ProgressBindingBase) inflated;
        this.binding = fingerprintBinding;
        ProgressBindingBase rootBinding = null;
        if (fingerprintBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fingerprintBinding = null;
        }
        fingerprintBinding.setViewModel(getViewModel());
        ProgressBindingBase ownerBinding = this.binding;
        if (ownerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ownerBinding = null;
        }
        ownerBinding.setLifecycleOwner(this);
        // Both observers are tied to the fragment's lifecycle, so they receive values only while
        // it is started and are given the latest value again when they become active.
        getViewModel().getLoginSuccess().observe(this, loggedIn -> onLoginStateChanged(this, loggedIn));
        getViewModel().getError().observe(this, error -> onLoginError(this, error));
        showBiometricPrompt();
        ProgressBindingBase currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = currentBinding;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void refresh() {
        this.viewCache.clear();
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

        /**
         * memberNumber must not be null, and checkNotNullParameter throws before any fragment is
         * made. The values are stored as arguments so they are still there when the system
         * recreates the fragment.
         */
        public final FingerprintLoginFragment newInstance(String memberNumber, boolean hasPasscode) {
            Intrinsics.checkNotNullParameter(memberNumber, "memberNumber");
            FingerprintLoginFragment fingerprintLoginFragment = new FingerprintLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("member_number", memberNumber);
            bundle.putBoolean("has_passcode", hasPasscode);
            fingerprintLoginFragment.setArguments(bundle);
            return fingerprintLoginFragment;
        }
    }
}
