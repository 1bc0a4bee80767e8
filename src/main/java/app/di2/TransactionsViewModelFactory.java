/*
 * Supplies the TransactionsViewModel: each get() obtains a ViewModelProvider from the provider and
 * passes it to ViewModelFactories.provideTransactionsViewModel. A null result is refused before it
 * reaches the caller.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.transactions.TransactionsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The TransactionsViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class TransactionsViewModelFactory implements Factory<TransactionsViewModel> {
   private final Provider<ViewModelProvider> provider;

   public TransactionsViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static TransactionsViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new TransactionsViewModelFactory(provider);
   }

   public static TransactionsViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      // A new ViewModelProvider is requested per call, so the view model comes from whichever
      // store that provider currently belongs to.
      return provideViewModel(provider.get());
   }

   public static TransactionsViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // When provideTransactionsViewModel returns null, checkNotNull throws a NullPointerException
      // with this message, so injection fails at once.
      return Preconditions.checkNotNull(ViewModelFactories.provideTransactionsViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public TransactionsViewModel get() {
      return provideFromProvider(this.provider);
   }
}
