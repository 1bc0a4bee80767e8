/*
 * Provides a StringResolver by passing the NavigationHost from its provider to
 * ViewModelFactories.createStringResolver. The factory keeps only that provider, so each get()
 * fetches the host again and delegates without caching.
 */
package app.di2;

import app.core.StringResolver;
import app.di.NavigationHost;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The StringResolver of the host's Context.
 */
public final class StringResolverFactory implements Factory<StringResolver> {
   private final Provider<NavigationHost> hostProvider;

   public StringResolverFactory(Provider<NavigationHost> hostProvider) {
      this.hostProvider = hostProvider;
   }

   public static StringResolverFactory create(Provider<NavigationHost> hostProvider) {
      return new StringResolverFactory(hostProvider);
   }

   public static StringResolver provideStringResolver(NavigationHost host) {
      return ViewModelFactories.createStringResolver(host);
   }

   @Override
   public StringResolver get() {
      return provideStringResolver(hostProvider.get());
   }
}
