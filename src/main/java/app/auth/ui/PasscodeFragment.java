/*
 * Runs the passcode confirmation step: the user retypes a four-digit code, which is checked
 * against the passcode argument before PasscodeViewModel stores and verifies it. A mismatch goes
 * to PasscodeNavigator.showPasscodeError, and a verified code reaches onPasscodeVerified through
 * the passcodeSuccess LiveData. On a first setup with enrolled fingerprints the fingerprint prompt
 * follows; otherwise a success alert leads on to navigateToSuccessDefault. The navigator and
 * viewModel must both be set before use: the Factory sets the navigator and injectComponent sets
 * the view model.
 */
package app.auth.ui;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.FingerprintPromptDialog;
import app.core.MessageDialogFragment;
import app.core.TextWatcherAdapter;
import app.base.BaseFragment;
import app.di.AppInjector;
import app.ui.binding.PasscodeEntryBinding;
import app.util.ContextExtensions;
import app.util.KeyboardUtils;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasscodeFragment extends BaseFragment {
  /**
   * A single shared factory, built with a null marker through the public constructor.
   */
  public static final Factory FACTORY = new Factory(null);

  public PasscodeViewModel viewModel;

  private PasscodeEntryBinding binding;

  /**
   * Set only through setNavigator, which Factory.newInstance calls; getNavigator throws if any
   * path runs before that.
   */
  public PasscodeNavigator navigator;

  public Map<Integer, View> viewsById;

  @Override
  public void injectComponent(AppInjector injector) {
    Intrinsics.checkNotNullParameter(injector, "injector");
    injector.inject(this);
  }

  public final PasscodeNavigator getNavigator() {
    PasscodeNavigator localPasscodeNavigator = navigator;
    if (localPasscodeNavigator != null)
      return localPasscodeNavigator;
    Intrinsics.throwUninitializedPropertyAccessException("navigator");
    return null;
  }

  public final PasscodeViewModel getViewModel() {
    PasscodeViewModel localPasscodeViewModel = viewModel;
    if (localPasscodeViewModel != null)
      return localPasscodeViewModel;
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    FragmentActivity activity = getActivity();
    // Hides HomeActivity's bottom navigation for the whole flow, and only the OK button of the
    // success alert turns it back on.
    if (activity instanceof HomeActivity) {
      ((HomeActivity)activity).setBottomNavVisible(false);
    }

    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_passcode_confirm, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo…onfirm, container, false)");
    this.binding = ((PasscodeEntryBinding)binding);
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    this.binding.setHandler(getViewModel());
    this.binding.setLifecycleOwner(this);
    // A tap anywhere on the root asks the soft keyboard to open for the input.
    this.binding.rootLayout.setOnClickListener(view -> onFocusInputClicked(this, view));
    // The observers of an earlier view go first, so each result is handled once.
    getViewModel().getFingerprintSuccess().removeObservers(this);
    getViewModel().getPasscodeSuccess().removeObservers(this);
    getViewModel().getFingerprintSuccess().observe(this, enabled -> onFingerprintEnabled(this, enabled));
    getViewModel().getPasscodeSuccess().observe(this, verified -> onPasscodeVerified(this, verified));
    this.binding.inputField.addTextChangedListener(new TextWatcherAdapter() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (text == null)
              return;
            // Mark one indicator per entered digit, clear the rest
            int limit = text.length();
            // Example: with text "12" and four indicator children, children 0 and 1 are selected
            // and 2 and 3 are cleared. getChildAt returns null past the last child, so the
            // container must hold at least one child per typed character.
            for (int i = 0; i < limit; i++) {
              PasscodeFragment.this.binding.passcodeContainer.getChildAt(i).setSelected(true);
            }
            int childCount = PasscodeFragment.this.binding.passcodeContainer.getChildCount();
            for (int j = text.length(); j < childCount; j++) {
              PasscodeFragment.this.binding.passcodeContainer.getChildAt(j).setSelected(false);
            }
            // Only a full four-character entry is checked, and shorter input just updates the
            // indicators. Missing arguments give null, which never equals the typed text, so they
            // lead to the error path.
            if (text.length() == 4) {
              String typed = text.toString();
              Bundle bundle = getArguments();
              if (Intrinsics.areEqual(typed, (bundle != null) ?
                      bundle.getString("passcode") : null)) {
                // The view model answers later through passcodeSuccess, not by a return value.
                getViewModel().submitPasscode(text.toString());
                return;
              }
              getNavigator().showPasscodeError();
            }
          }
        });
    return this.binding.getRoot();
  }

  @Override
  public void refresh() {
    viewsById.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    refresh();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1337 is the request code both settings intents use; on return the fingerprint setup is shown
    // again whatever the result code or data.
    if (requestCode == 1337)
      showFingerprintSetup();
  }

  private final void showSkipAuthDialog() {
    // Confirming the message goes straight to navigateToSuccessDefault.
    DialogFragment dialog = MessageDialogFragment.factory.create(null, getString(R.string.skip_auth_message), () -> {
      PasscodeNavigator.navigateToSuccessDefault(getNavigator(), false, 1, null);
      return Unit.INSTANCE;
    });
    FragmentActivity activity = getActivity();
    // Throws if the fragment is no longer attached to an activity.
    Intrinsics.checkNotNull(activity);
    FragmentManager fm = activity.getSupportFragmentManager();
    dialog.show(fm, MessageDialogFragment.class.getSimpleName());
  }

  private final void showFingerprintSetup() {
    FingerprintPromptDialog fingerprintPromptDialog = new FingerprintPromptDialog();
    // The dialog gets the navigator and view model, plus a callback that shows the no-fingerprints
    // alert: Cancel leads to the skip dialog and the other button opens system settings.
    DialogFragment dialog = fingerprintPromptDialog.newInstance(getNavigator(), getViewModel(), () -> {
      Context context = getContext();
      if (context != null)
        ContextExtensions.alert(context, builder -> {
          builder.setMessage(R.string.no_fingerprints_enrolled);
          builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> showSkipAuthDialog());
          builder.setPositiveButton(getString(R.string.go_to_settings), (dialogInterface, which) -> {
            if (getActivity() != null) {
              // From Android 9 (P) the fingerprint enrollment screen opens directly, and older
              // versions open the general security settings. Both use request code 1337 so
              // onActivityResult can reopen this setup.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                startActivityForResult(new Intent("android.settings.FINGERPRINT_ENROLL"), 1337);
              } else {
                startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 1337);
              }
            }
          });
          return Unit.INSTANCE;
        });
      return Unit.INSTANCE;
    });
    FragmentActivity activity = getActivity();
    Intrinsics.checkNotNull(activity);
    FragmentManager fm = activity.getSupportFragmentManager();
    dialog.show(fm, FingerprintPromptDialog.class.getSimpleName());
  }

  private static final void onFocusInputClicked(PasscodeFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Activity activity = fragment.getActivity();
    // Does nothing when the fragment is detached from its activity.
    if (activity != null) {
      InputMethodManager inputMethodManager = ContextExtensions.inputMethodManager(activity);
      // The input is looked up on the activity by R.id.input, not through the
      // binding.
      inputMethodManager.showSoftInput(activity.findViewById(R.id.input), InputMethodManager.SHOW_FORCED);
    }
  }

  private static final void onFingerprintEnabled(PasscodeFragment fragment, Boolean enabled) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Only an explicit TRUE navigates; null or FALSE values are ignored.
    if (Intrinsics.areEqual(enabled, Boolean.valueOf(true)))
      PasscodeNavigator.navigateToSuccessDefault(fragment.getNavigator(), false, 1, null);
  }

  private static final void onPasscodeVerified(PasscodeFragment fragment, Boolean verified) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (Intrinsics.areEqual(verified, Boolean.valueOf(true))) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null)
        KeyboardUtils.hideKeyboard(activity);
      Context context = fragment.getContext();
      Intrinsics.checkNotNull(context);
      // Asks the system fingerprint manager whether at least one fingerprint is enrolled.
      boolean isFingerprintEnrolled = ContextExtensions.fingerprintManager(context).hasEnrolledFingerprints();
      Bundle bundle = fragment.getArguments();
      // Defaults to false when the fragment has no arguments. If this flag is false or no
      // fingerprint is enrolled, the success alert is shown instead of the fingerprint prompt.
      boolean isFirstSetUp = (bundle != null) ? bundle.getBoolean("is_first_setup") : false;
      if (isFirstSetUp && isFingerprintEnrolled) {
        fragment.showFingerprintSetup();
      } else {
        Context alertContext = fragment.getContext();
        if (alertContext != null)
          ContextExtensions.alert(alertContext, builder -> {
                // Not cancelable, so the alert closes only through OK, which navigates on and
                // restores the bottom navigation.
                builder.setCancelable(false);
                builder.setMessage(R.string.passcode_success);
                builder.setPositiveButton(fragment.getString(R.string.ok), (dialogInterface, which) -> {
                      PasscodeNavigator.navigateToSuccessDefault(fragment.getNavigator(), false, 1, null);
                      FragmentActivity current = fragment.getActivity();
                      HomeActivity homeActivity = null;
                      if (current instanceof HomeActivity)
                        homeActivity = (HomeActivity)current;
                      if (homeActivity != null)
                        homeActivity.setBottomNavVisible(true);
                    });
                return Unit.INSTANCE;
              });
      }
    }
  }

  public final void setNavigator(PasscodeNavigator navigator) {
    Intrinsics.checkNotNullParameter(navigator, "<set-?>");
    this.navigator = navigator;
  }

  public PasscodeFragment() {
    super();
    this.viewsById = new LinkedHashMap<>();
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * Public entry point used to build FACTORY; the marker argument is ignored.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The passcode and first-setup flag go into the arguments Bundle, which the fragment keeps
     * across recreation, while the navigator is held only in a field.
     */
    public final PasscodeFragment newInstance(boolean isFirstSetUp, String passcode, PasscodeNavigator navigator) {
      Intrinsics.checkNotNullParameter(passcode, "passcode");
      Intrinsics.checkNotNullParameter(navigator, "navigator");
      PasscodeFragment fragment = new PasscodeFragment();
      Bundle args = new Bundle();
      args.putString("passcode", passcode);
      args.putBoolean("is_first_setup", isFirstSetUp);
      fragment.setArguments(args);
      fragment.setNavigator(navigator);
      return fragment;
    }
  }
}
