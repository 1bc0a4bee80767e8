package app.core;

import android.content.Context;

import app.util.ContextExtensions;

import d6.Intrinsics;

public final class FingerprintChecker {
   private final Context context;

   public FingerprintChecker(Context context) {
      Intrinsics.f(context, "context");
      this.context = context;
   }

   /**
    * Queried on every call; this class caches nothing.
    */
   public final boolean isFingerprintAvailable() {
      return ContextExtensions.fingerprintManager(this.context).isAvailable();
   }
}
