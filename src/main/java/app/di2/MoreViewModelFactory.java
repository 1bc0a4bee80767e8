package app.di2;

import androidx.lifecycle.ViewModelProvider;
import more.MoreViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The MoreViewModel's scope follows the owner of whichever ViewModelProvider `provider` yields.
 */
public final class MoreViewModelFactory implements b_2<MoreViewModel> {
   private final a_2<ViewModelProvider> provider;

   public MoreViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static MoreViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new MoreViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static MoreViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static MoreViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideMoreViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public MoreViewModel get() {
      return provideFromProvider(this.provider);
   }
}
