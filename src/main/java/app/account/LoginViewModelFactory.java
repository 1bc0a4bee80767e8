package app.account;

import android.app.com.cbus.network.AccountApi;

import app.core.NetworkChecker;

/**
 * Builds an AccountRepository from two providers. The providers are stored unresolved and are only
 * queried when an instance is requested.
 */
public final class LoginViewModelFactory implements p5.b_2<AccountRepository> {
    private final q5.a_2<NetworkChecker> sessionProvider;
    private final q5.a_2<AccountApi> accountApiProvider;

    public LoginViewModelFactory(q5.a_2<NetworkChecker> sessionProvider,
                                 q5.a_2<AccountApi> accountApiProvider) {
        this.sessionProvider = sessionProvider;
        this.accountApiProvider = accountApiProvider;
    }

    public static LoginViewModelFactory create(q5.a_2<NetworkChecker> sessionProvider,
                                               q5.a_2<AccountApi> accountApiProvider) {
        return new LoginViewModelFactory(sessionProvider, accountApiProvider);
    }

    /**
     * Resolves both providers on every call, so each call yields a new AccountRepository rather
     * than a shared one.
     */
    public static AccountRepository newInstance(q5.a_2<NetworkChecker> sessionProvider,
                                                q5.a_2<AccountApi> accountApiProvider) {
        return new AccountRepository(sessionProvider.get(), accountApiProvider.get());
    }

    @Override
    public AccountRepository get() {
        return newInstance(this.sessionProvider, this.accountApiProvider);
    }
}
