/*
 * Supplies a FingerprintChecker built from the provided Context. get resolves the context and
 * passes it to provideFingerprintChecker.
 */
package app.di2;

import android.content.Context;
import app.core.FingerprintChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The check whether fingerprint login can be used.
 */
public final class FingerprintCheckerFactory implements Factory<FingerprintChecker> {
   private final Provider<Context> contextProvider;

   public FingerprintCheckerFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static FingerprintCheckerFactory create(Provider<Context> contextProvider) {
      return new FingerprintCheckerFactory(contextProvider);
   }

   /**
    * Nothing is cached: every call constructs a new checker over whatever context it is given.
    */
   public static FingerprintChecker provideFingerprintChecker(Context context) {
      return new FingerprintChecker(context);
   }

   @Override
   public FingerprintChecker get() {
      return provideFingerprintChecker(contextProvider.get());
   }
}
