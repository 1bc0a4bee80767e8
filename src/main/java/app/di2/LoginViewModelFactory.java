/*
 * Supplies a LoginViewModel to Dagger. get() obtains a ViewModelProvider from the injected
 * provider and lets ViewModelFactories.provideLoginViewModel fetch or create the instance stored
 * for that provider's owner.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.login.LoginViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
   private final Provider<ViewModelProvider> provider;

   public LoginViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static LoginViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new LoginViewModelFactory(provider);
   }

   public static LoginViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * Usable directly when a ViewModelProvider is already available. A null result throws a
    * NullPointerException rather than reaching the caller.
    */
   public static LoginViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideLoginViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public LoginViewModel get() {
      return provideFromProvider(this.provider);
   }
}
