/*
 * Produces a ViewModelProvider, the type the view-model factories in this package take as input.
 * get() takes the current NavigationHost and ViewModelFactory from their providers and hands both
 * to ViewModelFactories.createViewModelProvider, which does all the construction.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di.NavigationHost;
import app.viewmodel.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The host's ViewModelProvider, building view models with the ViewModelFactory.
 */
public final class ViewModelProviderFactory implements Factory<ViewModelProvider> {
   private final Provider<NavigationHost> hostProvider;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   public ViewModelProviderFactory(Provider<NavigationHost> hostProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
      this.hostProvider = hostProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ViewModelProviderFactory create(Provider<NavigationHost> hostProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
      return new ViewModelProviderFactory(hostProvider, viewModelFactoryProvider);
   }

   public static ViewModelProvider provideViewModelProvider(NavigationHost host, ViewModelFactory viewModelFactory) {
      return ViewModelFactories.createViewModelProvider(host, viewModelFactory);
   }

   @Override
   public ViewModelProvider get() {
      // Nothing is cached: each call asks both providers again and builds a new ViewModelProvider,
      // so the host it is tied to is decided at call time.
      return provideViewModelProvider(hostProvider.get(), viewModelFactoryProvider.get());
   }
}
