package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.insurance.InsuranceViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The InsuranceViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class InsuranceViewModelFactory implements b_2<InsuranceViewModel> {
   private final a_2<ViewModelProvider> provider;

   public InsuranceViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static InsuranceViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new InsuranceViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static InsuranceViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static InsuranceViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideInsuranceViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public InsuranceViewModel get() {
      return provideFromProvider(this.provider);
   }
}
