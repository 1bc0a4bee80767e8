/*
 * Supplies the PasscodeViewModel: get() pulls a ViewModelProvider from the provider and hands it
 * to ViewModelFactories.providePasscodeViewModel. Any null result fails at once rather than being
 * injected.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.auth.ui.PasscodeViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The PasscodeViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class PasscodeViewModelFactory implements Factory<PasscodeViewModel> {
   private final Provider<ViewModelProvider> provider;

   public PasscodeViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static PasscodeViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new PasscodeViewModelFactory(provider);
   }

   public static PasscodeViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      // The provider is asked again on every call; nothing from an earlier call is reused.
      return provideViewModel(provider.get());
   }

   public static PasscodeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // checkNotNull returns the view model unchanged, and throws a NullPointerException with this
      // message when it is null.
      return Preconditions.checkNotNull(ViewModelFactories.providePasscodeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public PasscodeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
