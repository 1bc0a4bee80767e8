/*
 * Needs no inputs and holds no fields, so create and get() are plain constructors. Every get()
 * returns a new TimeProvider.
 */
package app.di2;

import app.core.TimeProvider;

import dagger.internal.Factory;

/**
 * The clock the token expiry is computed with.
 */
public final class TimeProviderFactory implements Factory<TimeProvider> {
   public static TimeProviderFactory create() {
      return new TimeProviderFactory();
   }

   public static TimeProvider provideTimeProvider() {
      return new TimeProvider();
   }

   @Override
   public TimeProvider get() {
      return provideTimeProvider();
   }
}
