/*
 * Builds an AccountRepository for the Dagger graph: both get() and newInstance take a
 * NetworkChecker and an AccountApi from their providers only when called and pass them to the
 * constructor. Each get() therefore makes a new repository, unless the graph scopes the binding.
 */
package app.account;

import android.app.com.cbus.network.AccountApi;

import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
    private final Provider<NetworkChecker> networkCheckerProvider;
    private final Provider<AccountApi> accountApiProvider;

    public AccountRepositoryFactory(Provider<NetworkChecker> networkCheckerProvider,
                                    Provider<AccountApi> accountApiProvider) {
        this.networkCheckerProvider = networkCheckerProvider;
        this.accountApiProvider = accountApiProvider;
    }

    public static AccountRepositoryFactory create(Provider<NetworkChecker> networkCheckerProvider,
                                                  Provider<AccountApi> accountApiProvider) {
        return new AccountRepositoryFactory(networkCheckerProvider, accountApiProvider);
    }

    /**
     * Lets callers that hold their own providers build a repository the same way get() does.
     */
    public static AccountRepository newInstance(Provider<NetworkChecker> networkCheckerProvider,
                                                Provider<AccountApi> accountApiProvider) {
        // Java evaluates arguments left to right, so the network checker is taken before the API;
        // if either provider throws, no repository is built.
        return new AccountRepository(networkCheckerProvider.get(), accountApiProvider.get());
    }

    @Override
    public AccountRepository get() {
        return newInstance(this.networkCheckerProvider, this.accountApiProvider);
    }
}
