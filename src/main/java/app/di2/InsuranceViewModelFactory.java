/*
 * Supplies an InsuranceViewModel to Dagger. Each get() call takes a ViewModelProvider from the
 * injected provider and delegates to ViewModelFactories.provideInsuranceViewModel, which returns
 * the instance held in that provider's store.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.insurance.InsuranceViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InsuranceViewModelFactory implements Factory<InsuranceViewModel> {
   private final Provider<ViewModelProvider> provider;

   public InsuranceViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static InsuranceViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new InsuranceViewModelFactory(provider);
   }

   public static InsuranceViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * The static form lets callers skip constructing the factory. A null result throws a
    * NullPointerException instead of being returned.
    */
   public static InsuranceViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideInsuranceViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public InsuranceViewModel get() {
      return provideFromProvider(this.provider);
   }
}
