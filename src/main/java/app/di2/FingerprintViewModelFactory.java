/*
 * Supplies the FingerprintViewModel: each get() takes a fresh ViewModelProvider from the provider
 * and passes it to ViewModelFactories.provideFingerprintViewModel. The result is checked for null
 * before it is returned.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.login.FingerprintViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The FingerprintViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class FingerprintViewModelFactory implements Factory<FingerprintViewModel> {
   private final Provider<ViewModelProvider> provider;

   public FingerprintViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static FingerprintViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new FingerprintViewModelFactory(provider);
   }

   public static FingerprintViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      // No ViewModelProvider is cached here, so two calls can resolve against different owners if
      // the provider yields different instances.
      return provideViewModel(provider.get());
   }

   public static FingerprintViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // A null view model stops injection with a NullPointerException carrying this message,
      // instead of leaving a null field.
      return Preconditions.checkNotNull(ViewModelFactories.provideFingerprintViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public FingerprintViewModel get() {
      return provideFromProvider(this.provider);
   }
}
