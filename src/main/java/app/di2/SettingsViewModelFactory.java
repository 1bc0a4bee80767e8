/*
 * Supplies a SettingsViewModel to Dagger by resolving a ViewModelProvider on each get() call and
 * passing it to ViewModelFactories.provideSecuritySettingsViewModel.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;
import app.passcode.SettingsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The SettingsViewModel's scope follows the owner of whichever ViewModelProvider `provider`
 * yields, activity or fragment.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
   private final Provider<ViewModelProvider> provider;

   public SettingsViewModelFactory(Provider<ViewModelProvider> provider) {
      this.provider = provider;
   }

   public static SettingsViewModelFactory create(Provider<ViewModelProvider> provider) {
      return new SettingsViewModelFactory(provider);
   }

   public static SettingsViewModel provideFromProvider(Provider<ViewModelProvider> provider) {
      return provideViewModel(provider.get());
   }

   /**
    * provideSecuritySettingsViewModel and provideSettingsViewModel both look up
    * SettingsViewModel.class. Against providers for the same owner, they therefore return one
    * shared instance. A null result throws a NullPointerException.
    */
   public static SettingsViewModel provideViewModel(ViewModelProvider viewModelProvider) {
      return Preconditions.checkNotNull(ViewModelFactories.provideSecuritySettingsViewModel(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SettingsViewModel get() {
      return provideFromProvider(this.provider);
   }
}
