/*
 * Supplies the app.account.ui.AccountViewModel used by the "more" screen. get() takes a
 * ViewModelProvider from the injected provider and delegates to
 * ViewModelFactories.provideMoreViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoreViewModelFactory implements Factory<app.account.ui.AccountViewModel> {
   private final Provider<ViewModelProvider> provider;

   public MoreViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static MoreViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new MoreViewModelFactory(provider);
   }

   public static app.account.ui.AccountViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * This class differs from the AccountViewModel types the home and balance overview factories
    * return, so its instance is stored separately. A null result throws a NullPointerException.
    */
   public static app.account.ui.AccountViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideMoreViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public app.account.ui.AccountViewModel get() {
      return provideFromProvider(this.provider);
   }
}
