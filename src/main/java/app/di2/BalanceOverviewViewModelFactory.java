/*
 * Supplies the balance overview's app.account.viewmodel.AccountViewModel to Dagger. get() resolves
 * a ViewModelProvider on each call and delegates through the static helpers to
 * ViewModelFactories.provideBalanceOverviewViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The balance overview's AccountViewModel's scope follows the owner of whichever
 * ViewModelProvider `provider` yields.
 */
public final class BalanceOverviewViewModelFactory implements Factory<app.account.viewmodel.AccountViewModel> {
   private final Provider<ViewModelProvider> provider;

   public BalanceOverviewViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static BalanceOverviewViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new BalanceOverviewViewModelFactory(provider);
   }

   public static app.account.viewmodel.AccountViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * This class is not the AccountViewModel that HomeViewModelFactory or MoreViewModelFactory
    * return, so the three are stored under separate keys and never share an instance.
    */
   public static app.account.viewmodel.AccountViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // A null lookup result becomes a NullPointerException carrying this message instead of
      // reaching the caller.
      return Preconditions.checkNotNull(ViewModelFactories.provideBalanceOverviewViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public app.account.viewmodel.AccountViewModel get() {
      return provideFromProvider(this.provider);
   }
}
