/*
 * Supplies a LoginPasscodeViewModel to Dagger. get() resolves a ViewModelProvider on each call and
 * passes it through provideFromProvider and provideViewModel to
 * ViewModelFactories.provideLoginPasscodeViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.login.LoginPasscodeViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The LoginPasscodeViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class LoginPasscodeViewModelFactory implements Factory<LoginPasscodeViewModel> {
   private final Provider<ViewModelProvider> provider;

   public LoginPasscodeViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static LoginPasscodeViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new LoginPasscodeViewModelFactory(provider);
   }

   /**
    * The injected provider is queried once per call, so two calls can reach different stores if
    * the graph supplies providers for different owners.
    */
   public static LoginPasscodeViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static LoginPasscodeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // A null lookup result throws a NullPointerException carrying this message.
      return Preconditions.checkNotNull(ViewModelFactories.provideLoginPasscodeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public LoginPasscodeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
