/*
 * Runs a four-digit passcode login screen backed by LoginPasscodeViewModel. Typing into the input
 * lights one dot per digit, and the fourth digit calls viewModel.login. Results come back through
 * two LiveData observers. Success hides the keyboard and routes onward. Errors lead to a retry
 * dialog, the account-locked screen, a fallback to password login, or an inline incorrect-passcode
 * message. The member number stored by Companion.newInstance is read back only for failure
 * analytics.
 */
package app.login;

import android.app.com.cbus.utils.AnalyticsAction;
import android.app.com.cbus.utils.ScreenPage;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.core.AnalyticsManager;
import app.core.TextWatcherAdapter;
import app.core.ValidationException;
import databinding.LoginPasscodeBinding;
import app.di.AppInjector;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import retrofit2.HttpException;

import util.ApiError;
import util.ApiErrorParser;
import app.util.KeyboardUtils;

import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginPasscodeFragment extends BaseAuthFragment {

    /**
     * Public so ViewModelBinder can assign it during injection; it must be set before
     * onCreateView, which hands it to the binding and registers observers on it.
     */
    public LoginPasscodeViewModel viewModel;
    /**
     * Emptied by refresh whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    public static final LoginPasscodeFragment.Companion Companion = new LoginPasscodeFragment.Companion();
    private LoginPasscodeBinding binding;
    /**
     * Incremented only in the incorrect-passcode branch and never reset in this class, so it
     * counts across view recreations while the fragment instance lives.
     */
    private int failedAttempts;


    @Override
    public void injectComponent(AppInjector injector) {
        injector.injectLoginPasscode(this);
    }

    public final LoginPasscodeViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the view model; setLifecycleOwner lets LiveData used in
        // layout expressions update the views.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_login_passcode, container, false);
        this.binding = (LoginPasscodeBinding) inflated;
        this.binding.setViewModel(this.getViewModel());
        this.binding.setLifecycleOwner(this);
        // Captured under a plain name so the anonymous listeners and local classes below can reach
        // the fragment's private binding and counter.
        LoginPasscodeFragment fragment = this;

        this.binding.passcodeArea.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    KeyboardUtils.showKeyboard(activity, fragment.binding.passcodeInput);
                }
            }
        });
        this.binding.passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                fragment.showPasswordLoginFragment();
            }
        });
        // Observers use the view lifecycle owner so they are removed in onDestroyView and not
        // stacked again when the view is recreated; Boolean.TRUE.equals treats a null value as
        // failure.
        this.getViewModel().getLoginSuccess().observe(getViewLifecycleOwner(), success -> {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                KeyboardUtils.hideKeyboard(activity);
            }

            if (Boolean.TRUE.equals(success)) {
                fragment.routeAfterLogin();
            }
        });
        this.getViewModel().getError().observe(getViewLifecycleOwner(), throwable -> {
            if (throwable != null) {
                // A ValidationException is handled like a connectivity problem: hide the keyboard
                // and offer a retry that re-sends whatever is currently in the input.
                if (throwable instanceof ValidationException) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        KeyboardUtils.hideKeyboard(activity);
                    }

                    // Wraps the retry as a Kotlin Function0 so showConnectionErrorDialog can
                    // invoke it; invoke must return Unit.INSTANCE to satisfy that interface.
                    final class RetryLoginAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        public final void retry() {
                            fragment.getViewModel().login(fragment.binding.passcodeInput.getText().toString());
                        }

                        @Override
                        public Object invoke() {
                            this.retry();
                            return kotlin.Unit.INSTANCE;
                        }

                        RetryLoginAction() {
                            super(0);
                        }
                    }

                    fragment.showConnectionErrorDialog(new RetryLoginAction());
                } else if (throwable instanceof HttpException) {
                    HttpException httpError = (HttpException) throwable;
                    // For a 401, the body is parsed for an error code. LockedOut opens the locked
                    // screen. Any other code, or an unparseable body (apiError null, so the
                    // comparison is false), logs a failed login and switches to password login.
                    if (httpError.code() == 401) {
                        ApiError apiError = ApiErrorParser.parse(httpError);
                        if ((apiError != null ? apiError.getCode() : null) == ApiError.ErrorCode.LockedOut) {
                            fragment.showAccountLocked();
                        } else {
                            Bundle arguments = fragment.getArguments();
                            if (arguments != null) {
                                String memberNumber = arguments.getString("member_number");
                                if (memberNumber != null) {
                                    AnalyticsManager.instance.trackAction(new AnalyticsAction.LoginFailedAction(memberNumber));
                                }
                            }

                            fragment.showPasswordLoginFragment();
                        }
                    } else {
                        // Non-401 HTTP statuses go straight to password login without logging a
                        // failed attempt.
                        fragment.showPasswordLoginFragment();
                    }
                } else if (throwable instanceof UnknownHostException) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        KeyboardUtils.hideKeyboard(activity);
                    }

                    final class RetryOnNetworkAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        public final void retry() {
                            fragment.getViewModel().login(fragment.binding.passcodeInput.getText().toString());
                        }

                        @Override
                        public Object invoke() {
                            this.retry();
                            return kotlin.Unit.INSTANCE;
                        }

                        RetryOnNetworkAction() {
                            super(0);
                        }
                    }

                    fragment.showConnectionErrorDialog(new RetryOnNetworkAction());
                } else {
                    // Any other throwable is treated as a wrong passcode. It logs the failure,
                    // marks the retry screen for analytics and shows the inline message.
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        String memberNumber = arguments.getString("member_number");
                        if (memberNumber != null) {
                            AnalyticsManager.instance.trackAction(new AnalyticsAction.LoginFailedAction(memberNumber));
                        }
                    }

                    AnalyticsManager.instance.updateState(ScreenPage.LoginRetry);
                    fragment.binding.messageText.setText(R.string.incorrect_passcode);
                    fragment.binding.errorView.setVisibility(View.VISIBLE);
                    // Clearing the text fires onTextChanged with length 0, which deselects every
                    // dot and readies the input for a new attempt.
                    fragment.binding.passcodeInput.setText("");
                    // After five wrong passcodes, fall back to the password login
                    if (++fragment.failedAttempts == 5) {
                        fragment.showPasswordLoginFragment();
                    }
                }
            }
        });

        final EditText passcodeBox = this.binding.passcodeInput;
        // Posting defers the keyboard request to a later turn of the message loop, after
        // onCreateView has returned the view.
        passcodeBox.postDelayed(new Runnable() {
            public final void run() {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    KeyboardUtils.showKeyboard(activity, passcodeBox);
                }
            }
        }, 1L);
        passcodeBox.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int length = s.length();

                    // Mark one dot per entered digit, clear the rest
                    for (int index = 0; index < length; ++index) {
                        fragment.binding.passcodeDots.getChildAt(index).setSelected(true);
                    }

                    int childCount = fragment.binding.passcodeDots.getChildCount();

                    for (int index = s.length(); index < childCount; ++index) {
                        fragment.binding.passcodeDots.getChildAt(index).setSelected(false);
                    }

                    // Login fires whenever an edit leaves exactly four characters, so deleting one
                    // digit and retyping it sends a new request.
                    if (s.length() == 4) {
                        fragment.getViewModel().login(s.toString());
                    }
                }

            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void refresh() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.refresh();
    }

    public LoginPasscodeFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    public static final class Companion {
        /**
         * Stores the member number under "member_number", the key the error branches read back for
         * failure analytics.
         */
        public final LoginPasscodeFragment newInstance(String memberNumber) {
            LoginPasscodeFragment fragment = new LoginPasscodeFragment();
            Bundle args = new Bundle();
            args.putString("member_number", memberNumber);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }
}
