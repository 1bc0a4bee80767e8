/*
 * Supplies an AfterTaxViewModel to Dagger. get() pulls a ViewModelProvider from the injected
 * provider and hands it to ViewModelFactories, which returns the instance held for that provider's
 * owner.
 */
package app.di2;

import aftertax.AfterTaxViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AfterTaxViewModelFactory implements Factory<AfterTaxViewModel> {
   /**
    * This is read on every get() call rather than once at construction, so each lookup uses the
    * ViewModelProvider the graph supplies at that moment.
    */
   private final Provider<ViewModelProvider> provider;

   public AfterTaxViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static AfterTaxViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new AfterTaxViewModelFactory(provider);
   }

   public static AfterTaxViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static AfterTaxViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // If the lookup yields null, this throws a NullPointerException with the given message, so
      // get() never returns null.
      return Preconditions.checkNotNull(ViewModelFactories.provideAfterTaxViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AfterTaxViewModel get() {
      return provideFromProvider(this.provider);
   }
}
