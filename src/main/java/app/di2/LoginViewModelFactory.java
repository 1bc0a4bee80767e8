package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.login.LoginViewModel;
import p5.b_2;
import p5.d_2;
import q5.a_2;

/**
 * The LoginViewModel's scope follows the owner of whichever ViewModelProvider `provider` yields.
 */
public final class LoginViewModelFactory implements b_2<LoginViewModel> {
   private final a_2<ViewModelProvider> provider;

   public LoginViewModelFactory(a_2<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static LoginViewModelFactory create(a_2<ViewModelProvider> provider) {
      return new LoginViewModelFactory(provider);
   }

   /**
    * A provider is fetched on every call and none is stored; its owner's store decides whether the
    * instance is new.
    */
   public static LoginViewModel provideFromProvider(a_2<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   public static LoginViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return d_2.b(ViewModelFactories.provideLoginViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public LoginViewModel get() {
      return provideFromProvider(this.provider);
   }
}
