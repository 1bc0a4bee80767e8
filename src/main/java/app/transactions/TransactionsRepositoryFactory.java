package app.transactions;

import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.network.TransactionsApi;

import app.core.NetworkChecker;

import p5.b_2;

/**
 * Provider for TransactionsRepository built from a NetworkChecker and a TransactionsApi.
 */
public final class TransactionsRepositoryFactory implements b_2<TransactionsRepository> {
    private final q5.a_2<NetworkChecker> dataManagerProvider;
    private final q5.a_2<TransactionsApi> transactionsApiProvider;

    public TransactionsRepositoryFactory(q5.a_2<NetworkChecker> dataManagerProvider, q5.a_2<TransactionsApi> transactionsApiProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.transactionsApiProvider = transactionsApiProvider;
    }

    @Override
    public TransactionsRepository get() {
        // Each call resolves both providers again and builds a new repository.
        return newInstance(this.dataManagerProvider, this.transactionsApiProvider);
    }

    public static TransactionsRepositoryFactory create(q5.a_2<NetworkChecker> dataManagerProvider, q5.a_2<TransactionsApi> transactionsApiProvider) {
        return new TransactionsRepositoryFactory(dataManagerProvider, transactionsApiProvider);
    }

    public static TransactionsRepository newInstance(q5.a_2<NetworkChecker> dataManagerProvider, q5.a_2<TransactionsApi> transactionsApiProvider) {
        // Argument order must match the TransactionsRepository constructor: the network checker
        // first, then the API.
        return new TransactionsRepository(dataManagerProvider.get(), transactionsApiProvider.get());
    }
}
