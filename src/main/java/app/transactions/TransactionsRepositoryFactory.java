package app.transactions;

import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.network.TransactionsApi;

import app.core.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider for TransactionsRepository built from a NetworkChecker and a TransactionsApi.
 */
public final class TransactionsRepositoryFactory implements Factory<TransactionsRepository> {
    private final Provider<NetworkChecker> dataManagerProvider;
    private final Provider<TransactionsApi> transactionsApiProvider;

    public TransactionsRepositoryFactory(Provider<NetworkChecker> dataManagerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.transactionsApiProvider = transactionsApiProvider;
    }

    @Override
    public TransactionsRepository get() {
        // Each call resolves both providers again and builds a new repository.
        return newInstance(this.dataManagerProvider, this.transactionsApiProvider);
    }

    public static TransactionsRepositoryFactory create(Provider<NetworkChecker> dataManagerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        return new TransactionsRepositoryFactory(dataManagerProvider, transactionsApiProvider);
    }

    public static TransactionsRepository newInstance(Provider<NetworkChecker> dataManagerProvider, Provider<TransactionsApi> transactionsApiProvider) {
        // Argument order must match the TransactionsRepository constructor: the network checker
        // first, then the API.
        return new TransactionsRepository(dataManagerProvider.get(), transactionsApiProvider.get());
    }
}
