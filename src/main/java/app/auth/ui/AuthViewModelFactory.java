package app.auth.ui;

import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.network.AuthApi;

import app.core.FingerprintChecker;
import app.core.NetworkChecker;
import app.core.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AuthRepository on every get() from five providers, passed in constructor order.
 */
public final class AuthViewModelFactory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountPreferences> authDataStoreProvider;

  private final Provider<FingerprintChecker> preferencesProvider;

  private final Provider<NetworkChecker> networkProvider;

  private final Provider<TimeProvider> sessionProvider;

  public AuthViewModelFactory(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> preferencesProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> sessionProvider) {
    this.authApiProvider = authApiProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call asks every provider again, so separate calls never share an AuthRepository.
    return newInstance(authApiProvider, authDataStoreProvider, preferencesProvider, networkProvider, sessionProvider);
  }

  public static AuthViewModelFactory create(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> preferencesProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> sessionProvider) {
    // Same as the constructor; the providers are stored but not called yet.
    return new AuthViewModelFactory(authApiProvider, authDataStoreProvider, preferencesProvider, networkProvider, sessionProvider);
  }

  public static AuthRepository newInstance(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> preferencesProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> sessionProvider) {
    // The argument order must match the AuthRepository constructor. Field names do not follow the
    // types: preferencesProvider yields a FingerprintChecker and sessionProvider a TimeProvider.
    return new AuthRepository(authApiProvider.get(), authDataStoreProvider.get(), preferencesProvider.get(), networkProvider.get(), sessionProvider.get());
  }
}
