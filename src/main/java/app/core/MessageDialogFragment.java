/*
 * Shows an alert dialog with an optional title, an optional message and an OK button, created
 * through the nested Factory. Factory.create puts title and message in the arguments bundle and
 * the dismiss callback in a field. onCreateDialog reads the bundle back. onDismiss runs the
 * callback after each dismissal.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageDialogFragment extends DialogFragment {
   /**
    * Shared factory; its public constructor only forwards to the private one.
    */
   public static final MessageDialogFragment.Factory factory = new MessageDialogFragment.Factory((DefaultConstructorMarker)null);
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Set by Factory.create; null means dismissal runs nothing extra.
    */
   private Function0<Unit> dismissCallback;

   private static final void onOkClicked(MessageDialogFragment fragment, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      fragment.dismiss();
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.getContext();
      Intrinsics.checkNotNull(context);
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      Bundle arguments = this.getArguments();
      String value;
      // Each part is set only when its key is present, so a null title from create gives a dialog
      // without a title.
      if (arguments != null && (value = arguments.getString("title")) != null) {
         builder.setTitle(value);
      }

      arguments = this.getArguments();
      if (arguments != null && (value = arguments.getString("message")) != null) {
         builder.setMessage(value);
      }

      // OK dismisses explicitly, which reaches onDismiss and so the callback.
      builder.setPositiveButton(R.string.ok, (dialog, which) -> onOkClicked(this, dialog, which));
      AlertDialog alertDialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(context!!).apply…ismiss() }\n    }.create()");
      return alertDialog;
   }

   public final void setDismissCallback(Function0<Unit> callback) {
      this.dismissCallback = callback;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      // The base class handles the dismissal first, then the callback runs; cancelling also passes
      // through here, so the callback fires whether OK or cancel closed the dialog.
      super.onDismiss(dialog);
      Function0<Unit> callback = this.dismissCallback;
      if (callback != null) {
         callback.invoke();
      }

   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final class Factory {
      private Factory() {
      }

      // Uses a null dismiss callback when bit 4 of the mask is set
      public static MessageDialogFragment createDefault(MessageDialogFragment.Factory factory, String title, String message, Function0 dismiss, int mask, Object unused) {
         // Only the value-4 bit is tested: mask 4 calls create(title, message, null), and any
         // other mask keeps the given callback.
         if ((mask & 4) != 0) {
            dismiss = null;
         }

         return factory.create(title, message, dismiss);
      }

      /**
       * A null title or message leaves its key out of the bundle, so onCreateDialog skips that
       * part instead of showing empty text.
       */
      public final MessageDialogFragment create(String title, String message, Function0<Unit> dismiss) {
         MessageDialogFragment fragment = new MessageDialogFragment();
         Bundle arguments = new Bundle();
         if (title != null) {
            arguments.putString("title", title);
         }

         if (message != null) {
            arguments.putString("message", message);
         }

         fragment.setArguments(arguments);
         fragment.setDismissCallback(dismiss);
         return fragment;
      }

      /**
       * The marker argument is ignored and may be null; the constructor just forwards to the
       * private one.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
