package app.di2;

import androidx.lifecycle.ViewModelProvider;
import home.HomeViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The HomeViewModel's scope follows the owner of whichever ViewModelProvider `provider` yields.
 */
public final class HomeViewModelFactory implements b_2<HomeViewModel> {
   private final a_2<ViewModelProvider> provider;

   public HomeViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static HomeViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new HomeViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static HomeViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static HomeViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideHomeViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public HomeViewModel get() {
      return provideFromProvider(this.provider);
   }
}
