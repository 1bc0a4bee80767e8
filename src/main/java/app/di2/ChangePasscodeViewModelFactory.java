/*
 * Supplies the app.passcode PasscodeViewModel used for changing the passcode. Each get() call
 * fetches a ViewModelProvider from the injected provider and routes it through
 * ViewModelFactories.provideChangePasscodeViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The app.passcode PasscodeViewModel's scope follows the owner of whichever ViewModelProvider
 * `provider` yields, activity or fragment.
 */
public final class ChangePasscodeViewModelFactory implements Factory<app.passcode.PasscodeViewModel> {
   private final Provider<ViewModelProvider> provider;

   public ChangePasscodeViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static ChangePasscodeViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new ChangePasscodeViewModelFactory(provider);
   }

   public static app.passcode.PasscodeViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * This is not app.auth.ui.PasscodeViewModel, which ViewModelFactories.providePasscodeViewModel
    * returns, so one owner can hold both without conflict. A null result throws a
    * NullPointerException here.
    */
   public static app.passcode.PasscodeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideChangePasscodeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public app.passcode.PasscodeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
