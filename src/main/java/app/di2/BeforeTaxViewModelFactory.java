/*
 * Supplies a BeforeTaxViewModel to Dagger. get() obtains a ViewModelProvider from the injected
 * provider and passes it to ViewModelFactories.provideBeforeTaxViewModel, which fetches or creates
 * the instance kept for that provider's owner.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.beforetax.BeforeTaxViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BeforeTaxViewModelFactory implements Factory<BeforeTaxViewModel> {
   private final Provider<ViewModelProvider> provider;

   public BeforeTaxViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static BeforeTaxViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new BeforeTaxViewModelFactory(provider);
   }

   public static BeforeTaxViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * Callable without a factory instance when the ViewModelProvider is already at hand. A null
    * result throws a NullPointerException rather than being returned.
    */
   public static BeforeTaxViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideBeforeTaxViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public BeforeTaxViewModel get() {
      return provideFromProvider(this.provider);
   }
}
