/*
 * Supplies TransactionsRepository instances for Dagger by pulling a NetworkChecker and a
 * TransactionsApi from their providers and passing both to the repository's constructor.
 */
package app.transactions;

import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.network.TransactionsApi;

import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsRepositoryFactory implements Factory<TransactionsRepository> {
    private final Provider<NetworkChecker> networkCheckerProvider;
    private final Provider<TransactionsApi> transactionsApiProvider;

    public TransactionsRepositoryFactory(Provider<NetworkChecker> networkCheckerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        this.networkCheckerProvider = networkCheckerProvider;
        this.transactionsApiProvider = transactionsApiProvider;
    }

    @Override
    public TransactionsRepository get() {
        // Each call builds a new repository and asks both providers again; nothing is cached here.
        return newInstance(this.networkCheckerProvider, this.transactionsApiProvider);
    }

    /**
     * Wraps the providers without calling them; they are first used when get runs.
     */
    public static TransactionsRepositoryFactory create(Provider<NetworkChecker> networkCheckerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        return new TransactionsRepositoryFactory(networkCheckerProvider, transactionsApiProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the network-checker provider's get runs
     * before the API provider's.
     */
    public static TransactionsRepository newInstance(Provider<NetworkChecker> networkCheckerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        return new TransactionsRepository(networkCheckerProvider.get(), transactionsApiProvider.get());
    }
}
