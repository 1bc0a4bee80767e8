package app.di2;

import aftertax.AfterTaxViewModel;
import androidx.lifecycle.ViewModelProvider;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The AfterTaxViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class AfterTaxViewModelFactory implements b_2<AfterTaxViewModel> {
   private final a_2<ViewModelProvider> provider;

   public AfterTaxViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static AfterTaxViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new AfterTaxViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static AfterTaxViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static AfterTaxViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideAfterTaxViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AfterTaxViewModel get() {
      return provideFromProvider(this.provider);
   }
}
