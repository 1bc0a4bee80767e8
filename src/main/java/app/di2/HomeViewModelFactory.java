/*
 * Supplies the home screen's app.account.AccountViewModel to Dagger. get() resolves a
 * ViewModelProvider from the injected provider and asks ViewModelFactories.provideHomeViewModel
 * for the instance stored for its owner.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<app.account.AccountViewModel> {
   private final Provider<ViewModelProvider> provider;

   public HomeViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static HomeViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new HomeViewModelFactory(provider);
   }

   public static app.account.AccountViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * The lookup is keyed on app.account.AccountViewModel. A null result is turned into a
    * NullPointerException with the message shown.
    */
   public static app.account.AccountViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideHomeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public app.account.AccountViewModel get() {
      return provideFromProvider(this.provider);
   }
}
