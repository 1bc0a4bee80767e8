package app.account;

import android.app.com.cbus.network.AccountApi;

import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AccountRepository from two providers. The providers are stored unresolved and are only
 * queried when an instance is requested.
 */
public final class LoginViewModelFactory implements Factory<AccountRepository> {
    private final Provider<NetworkChecker> sessionProvider;
    private final Provider<AccountApi> accountApiProvider;

    public LoginViewModelFactory(Provider<NetworkChecker> sessionProvider,
                                 Provider<AccountApi> accountApiProvider) {
        this.sessionProvider = sessionProvider;
        this.accountApiProvider = accountApiProvider;
    }

    public static LoginViewModelFactory create(Provider<NetworkChecker> sessionProvider,
                                               Provider<AccountApi> accountApiProvider) {
        return new LoginViewModelFactory(sessionProvider, accountApiProvider);
    }

    /**
     * Resolves both providers on every call, so each call yields a new AccountRepository rather
     * than a shared one.
     */
    public static AccountRepository newInstance(Provider<NetworkChecker> sessionProvider,
                                                Provider<AccountApi> accountApiProvider) {
        return new AccountRepository(sessionProvider.get(), accountApiProvider.get());
    }

    @Override
    public AccountRepository get() {
        return newInstance(this.sessionProvider, this.accountApiProvider);
    }
}
