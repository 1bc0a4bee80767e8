package app.di2;

import androidx.lifecycle.ViewModelProvider;
import baseview.BaseViewViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The BaseViewViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class BaseViewViewModelFactory implements b_2<BaseViewViewModel> {
   private final a_2<ViewModelProvider> provider;

   public BaseViewViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static BaseViewViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new BaseViewViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static BaseViewViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static BaseViewViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideBaseViewViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public BaseViewViewModel get() {
      return provideFromProvider(this.provider);
   }
}
