package app.di2;

import androidx.lifecycle.ViewModelProvider;
import login.LoyaltyCodeViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The LoyaltyCodeViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class LoyaltyCodeViewModelFactory implements b_2<LoyaltyCodeViewModel> {
   private final a_2<ViewModelProvider> provider;

   public LoyaltyCodeViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static LoyaltyCodeViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new LoyaltyCodeViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static LoyaltyCodeViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static LoyaltyCodeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideLoyaltyCodeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public LoyaltyCodeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
