package app.di2;

import android.content.Context;
import app.core.FingerprintChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The check whether fingerprint login can be used.
 */
public final class ServiceStoreFactory implements Factory<FingerprintChecker> {
   private final Provider<Context> contextProvider;

   public ServiceStoreFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static ServiceStoreFactory create(Provider<Context> contextProvider) {
      return new ServiceStoreFactory(contextProvider);
   }

   public static FingerprintChecker provideFingerprintChecker(Context context) {
      return new FingerprintChecker(context);
   }

   @Override
   public FingerprintChecker get() {
      return provideFingerprintChecker(contextProvider.get());
   }
}
