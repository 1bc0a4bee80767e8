package app.di2;

import androidx.lifecycle.ViewModelProvider;
import login.LoyaltyPointViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The LoyaltyPointViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class LoyaltyPointViewModelFactory implements b_2<LoyaltyPointViewModel> {
   private final a_2<ViewModelProvider> provider;

   public LoyaltyPointViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static LoyaltyPointViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new LoyaltyPointViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static LoyaltyPointViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static LoyaltyPointViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideLoyaltyPointViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public LoyaltyPointViewModel get() {
      return provideFromProvider(this.provider);
   }
}
