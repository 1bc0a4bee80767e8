/*
 * Supplies the WebViewViewModel: get() takes a ViewModelProvider from the provider and passes it
 * to ViewModelFactories.provideWebViewViewModel. A null result is rejected rather than injected.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import r.WebViewViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The WebViewViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields.
 */
public final class WebViewViewModelFactory implements Factory<WebViewViewModel> {
   private final Provider<ViewModelProvider> provider;

   public WebViewViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static WebViewViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new WebViewViewModelFactory(provider);
   }

   public static WebViewViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      // The ViewModelProvider is not kept between calls; each call asks the provider again.
      return provideViewModel(provider.get());
   }

   public static WebViewViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      // A null view model throws a NullPointerException with this message, so a null is never
      // returned.
      return Preconditions.checkNotNull(ViewModelFactories.provideWebViewViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public WebViewViewModel get() {
      return provideFromProvider(this.provider);
   }
}
