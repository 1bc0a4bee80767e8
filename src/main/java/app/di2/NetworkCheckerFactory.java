/*
 * Hands out a NetworkChecker built from the Context its provider yields. The factory keeps only
 * that provider and caches nothing, so each get() asks the provider again and constructs a new
 * checker.
 */
package app.di2;

import android.content.Context;
import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The network state check the repositories make before each call.
 */
public final class NetworkCheckerFactory implements Factory<NetworkChecker> {
   private final Provider<Context> contextProvider;

   public NetworkCheckerFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static NetworkCheckerFactory create(Provider<Context> contextProvider) {
      return new NetworkCheckerFactory(contextProvider);
   }

   public static NetworkChecker provideNetworkChecker(Context context) {
      return new NetworkChecker(context);
   }

   @Override
   public NetworkChecker get() {
      return provideNetworkChecker(contextProvider.get());
   }
}
