/*
 * Supplies the AuthStatusViewModel: get() asks the provider for a ViewModelProvider on each call
 * and hands it to ViewModelFactories.provideSplashViewModel. A null result is rejected rather than
 * injected.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.auth.ui.AuthStatusViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The AuthStatusViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class AuthStatusViewModelFactory implements Factory<AuthStatusViewModel> {
   private final Provider<ViewModelProvider> provider;

   public AuthStatusViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static AuthStatusViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new AuthStatusViewModelFactory(provider);
   }

   public static AuthStatusViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      // The ViewModelProvider is fetched anew on every call, so the store it reads from depends on
      // what the provider yields at that moment.
      return provideViewModel(provider.get());
   }

   public static AuthStatusViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // A null from provideSplashViewModel throws a NullPointerException carrying this message, so
      // a null never reaches the injected field.
      return Preconditions.checkNotNull(ViewModelFactories.provideSplashViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AuthStatusViewModel get() {
      return provideFromProvider(this.provider);
   }
}
