package app.di2;

import app.core.TimeProvider;

import dagger.internal.Factory;

/**
 * The clock the token expiry is computed with.
 */
public final class ServiceCacheFactory implements Factory<TimeProvider> {
   public static ServiceCacheFactory create() {
      return new ServiceCacheFactory();
   }

   public static TimeProvider provideTimeProvider() {
      return new TimeProvider();
   }

   @Override
   public TimeProvider get() {
      return provideTimeProvider();
   }
}
