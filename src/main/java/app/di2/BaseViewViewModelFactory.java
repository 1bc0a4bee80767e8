package app.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The BaseViewViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class BaseViewViewModelFactory implements Factory<app.account.viewmodel.AccountViewModel> {
   private final Provider<ViewModelProvider> provider;

   public BaseViewViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static BaseViewViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new BaseViewViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static app.account.viewmodel.AccountViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static app.account.viewmodel.AccountViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideBaseViewViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public app.account.viewmodel.AccountViewModel get() {
      return provideFromProvider(this.provider);
   }
}
