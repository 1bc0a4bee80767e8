/*
 * Shows a dialog offering to turn on fingerprint unlock, which the user must answer with a button.
 * Enable checks availability again at click time. If fingerprint is available it asks the view
 * model to enable it; otherwise it runs the skip callback. Not now opens a MessageDialogFragment
 * whose dismissal navigates to the success screen. The navigator, view model and callback are
 * plain fields set by newInstance.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.ui.PasscodeNavigator;
import app.auth.ui.PasscodeViewModel;
import app.util.ContextExtensions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FingerprintPromptDialog extends DialogFragment {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private PasscodeNavigator navigator;
   private PasscodeViewModel viewModel;
   private Function0<Unit> onSkipCallback;

   /**
    * Static accessor the local SkipAuthCallback class uses to read the private navigator.
    */
   public static final PasscodeNavigator getNavigator(FingerprintPromptDialog dialog) {
      return dialog.navigator;
   }

   private static final void onNotNowClicked(FingerprintPromptDialog fragment, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      fragment.showSkipAuthDialog();
   }

   /**
    * Checks availability through the builder's context at the moment of the click, not when the
    * dialog was built.
    */
   private static final void onEnableClicked(AlertDialog.Builder builder, FingerprintPromptDialog fragment, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Context context = builder.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      if (ContextExtensions.fingerprintManager(context).isAvailable()) {
         PasscodeViewModel model = fragment.viewModel;
         if (model != null) {
            model.enableFingerprint();
         }
      } else {
         // A null callback means this click does nothing beyond the dialog closing.
         Function0<Unit> callback = fragment.onSkipCallback;
         if (callback != null) {
            callback.invoke();
         }
      }

   }

   /**
    * The message dialog has no title; the callback is its dismiss callback, so navigation happens
    * on any dismissal, not only on OK.
    */
   private final void showSkipAuthDialog() {
      FragmentManager fragmentManager = null;
      MessageDialogFragment.Factory factory = MessageDialogFragment.factory;
      String message = this.getString(R.string.skip_auth_message);
      // Confirming the message skips fingerprint setup
      class SkipAuthCallback extends Lambda implements Function0 {
         public final void skipAuth() {
            PasscodeNavigator navigator = FingerprintPromptDialog.getNavigator(FingerprintPromptDialog.this);
            if (navigator != null) {
               PasscodeNavigator.navigateToSuccessDefault(navigator, false, 1, null);
            }

         }

         @Override
         public Object invoke() {
            this.skipAuth();
            return Unit.INSTANCE;
         }

         SkipAuthCallback() {
            super(0);
         }
      }

      DialogFragment dialog = factory.create(null, message, new SkipAuthCallback());
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         fragmentManager = activity.getSupportFragmentManager();
      }

      // Throws a NullPointerException if the fragment has no activity at this point.
      Intrinsics.checkNotNull(fragmentManager);
      dialog.show(fragmentManager, MessageDialogFragment.class.getSimpleName());
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.getContext();
      Intrinsics.checkNotNull(context);
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(R.string.enable_fingerprint);
      // The lambdas capture this fragment and pass it on, because the static handlers have no
      // instance of their own.
      builder.setNegativeButton(R.string.not_now, (dialog, which) -> onNotNowClicked(this, dialog, which));
      builder.setPositiveButton(this.getString(R.string.enable), (dialog, which) -> onEnableClicked(builder, this, dialog, which));
      AlertDialog alert = builder.create();
      // Blocks back-press cancellation at the fragment level and outside taps at the dialog level,
      // so only the two buttons close it.
      this.setCancelable(false);
      alert.setCanceledOnTouchOutside(false);
      Intrinsics.checkNotNullExpressionValue(alert, "alert");
      return alert;
   }

   /**
    * Called on an existing instance but returns a new one. The three values go into fields, not
    * the empty arguments bundle, so a fragment created any other way has them null and the null
    * checks skip those actions.
    */
   public final FingerprintPromptDialog newInstance(PasscodeNavigator navigator, PasscodeViewModel viewModel, Function0<Unit> onSkipCallback) {
      Intrinsics.checkNotNullParameter(navigator, "navigator");
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      FingerprintPromptDialog dialog = new FingerprintPromptDialog();
      dialog.navigator = navigator;
      dialog.viewModel = viewModel;
      dialog.onSkipCallback = onSkipCallback;
      dialog.setArguments(new Bundle());
      return dialog;
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
