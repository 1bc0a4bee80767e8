/*
 * Answers whether fingerprint authentication is available for the context given at construction,
 * asking ContextExtensions' fingerprint manager again on each call.
 */
package app.core;

import android.content.Context;

import app.util.ContextExtensions;

import kotlin.jvm.internal.Intrinsics;

public final class FingerprintChecker {
   private final Context context;

   public FingerprintChecker(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   public final boolean isFingerprintAvailable() {
      return ContextExtensions.fingerprintManager(this.context).isAvailable();
   }
}
