/*
 * Supplies AuthRepository instances from five providers: an API, the account preferences, a
 * fingerprint check, a network check and a time source. The constructor and create only store the
 * providers. get hands them to newInstance, which resolves each one and passes the values to the
 * AuthRepository constructor. An exception from any provider therefore comes out of get.
 */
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
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  /**
   * The field names differ from what they carry: this one supplies AccountPreferences, and
   * fingerprintUtilProvider below supplies a FingerprintChecker.
   */
  private final Provider<AccountPreferences> authDataStoreProvider;

  private final Provider<FingerprintChecker> fingerprintUtilProvider;

  private final Provider<NetworkChecker> networkProvider;

  private final Provider<TimeProvider> timeUtilProvider;

  public AuthRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> fingerprintUtilProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> timeUtilProvider) {
    // Only references are kept; no provider is asked for a value until get or newInstance runs.
    this.authApiProvider = authApiProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.fingerprintUtilProvider = fingerprintUtilProvider;
    this.networkProvider = networkProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call asks every provider again, so separate calls never share an AuthRepository.
    return newInstance(authApiProvider, authDataStoreProvider, fingerprintUtilProvider, networkProvider, timeUtilProvider);
  }

  public static AuthRepositoryFactory create(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> fingerprintUtilProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> timeUtilProvider) {
    // Same as the constructor; the providers are stored but not called yet.
    return new AuthRepositoryFactory(authApiProvider, authDataStoreProvider, fingerprintUtilProvider, networkProvider, timeUtilProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the API is resolved first and the time source
   * last.
   */
  public static AuthRepository newInstance(Provider<AuthApi> authApiProvider,
      Provider<AccountPreferences> authDataStoreProvider,
      Provider<FingerprintChecker> fingerprintUtilProvider, Provider<NetworkChecker> networkProvider,
      Provider<TimeProvider> timeUtilProvider) {
    // The argument order must match the AuthRepository constructor.
    return new AuthRepository(authApiProvider.get(), authDataStoreProvider.get(), fingerprintUtilProvider.get(), networkProvider.get(), timeUtilProvider.get());
  }
}
