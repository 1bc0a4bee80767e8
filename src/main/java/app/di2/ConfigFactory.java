package app.di2;

import app.core.StringResolver;
import app.di.NavigationHost;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The StringResolver of the host's Context.
 */
public final class ConfigFactory implements Factory<StringResolver> {
   private final Provider<NavigationHost> hostProvider;

   public ConfigFactory(Provider<NavigationHost> hostProvider) {
      this.hostProvider = hostProvider;
   }

   public static ConfigFactory create(Provider<NavigationHost> hostProvider) {
      return new ConfigFactory(hostProvider);
   }

   public static StringResolver provideStringResolver(NavigationHost host) {
      return ViewModelFactories.createHostNavigator(host);
   }

   @Override
   public StringResolver get() {
      return provideStringResolver(hostProvider.get());
   }
}
