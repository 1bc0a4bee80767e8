/*
 * Builds DataManager for the dependency graph. The constructor and create store five providers
 * without resolving them. get resolves them in order and calls the DataManager constructor, whose
 * init block registers the new DataManager as the callback of all four repositories it receives.
 * Whether two DataManagers share a repository depends only on what those providers return.
 */
package app.data;

import android.app.com.cbus.features.transactions.TransactionsRepository;

import app.account.AccountRepository;
import app.auth.ui.AuthRepository;
import app.insurance.InsuranceRepository;
import app.token.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DataManager from the four repositories and the TokenStore, resolving the providers on
 * every get().
 */
public final class DataManagerFactory implements Factory<DataManager> {
    /**
     * There is one provider per DataManager constructor parameter, held in the same order.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<TransactionsRepository> transactionsRepositoryProvider;
    private final Provider<InsuranceRepository> insuranceRepositoryProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<TokenStore> tokenStoreProvider;

    public DataManagerFactory(Provider<AccountRepository> accountRepositoryProvider,
                              Provider<TransactionsRepository> transactionsRepositoryProvider,
                              Provider<InsuranceRepository> insuranceRepositoryProvider,
                              Provider<AuthRepository> authRepositoryProvider,
                              Provider<TokenStore> tokenStoreProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.transactionsRepositoryProvider = transactionsRepositoryProvider;
        this.insuranceRepositoryProvider = insuranceRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    public static DataManagerFactory create(Provider<AccountRepository> accountRepositoryProvider,
                                            Provider<TransactionsRepository> transactionsRepositoryProvider,
                                            Provider<InsuranceRepository> insuranceRepositoryProvider,
                                            Provider<AuthRepository> authRepositoryProvider,
                                            Provider<TokenStore> tokenStoreProvider) {
        // Same as the constructor: nothing is resolved yet.
        return new DataManagerFactory(accountRepositoryProvider, transactionsRepositoryProvider, insuranceRepositoryProvider, authRepositoryProvider, tokenStoreProvider);
    }

    @Override
    public DataManager get() {
        // The argument order must match DataManager's constructor: account, transactions,
        // insurance, auth, then the token store. Each call returns a new DataManager, which at
        // once sets itself as the callback on the repositories it was given.
        return new DataManager(accountRepositoryProvider.get(), transactionsRepositoryProvider.get(), insuranceRepositoryProvider.get(), authRepositoryProvider.get(), tokenStoreProvider.get());
    }
}
