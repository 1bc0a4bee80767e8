package app.di2;

import androidx.lifecycle.ViewModelProvider;
import p5.b_2;
import p5.d_2;
import q5.a_2;
import settings.ChargeCodeViewModel;

/**
 * The ChargeCodeViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class ChargeCodeViewModelFactory implements b_2<ChargeCodeViewModel> {
   private final a_2<ViewModelProvider> provider;

   public ChargeCodeViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static ChargeCodeViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new ChargeCodeViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static ChargeCodeViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static ChargeCodeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideChargeCodeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ChargeCodeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
