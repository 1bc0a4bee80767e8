package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.beforetax.BeforeTaxViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The BeforeTaxViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class BeTaxViewModelFactory implements b_2<BeforeTaxViewModel> {
   private final a_2<ViewModelProvider> provider;

   public BeTaxViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static BeTaxViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new BeTaxViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static BeforeTaxViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static BeforeTaxViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideBeTaxViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public BeforeTaxViewModel get() {
      return provideFromProvider(this.provider);
   }
}
