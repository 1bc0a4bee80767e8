package app.di;

import android.app.com.cbus.network.AccountApi;
import android.app.com.cbus.network.AuthApi;
import android.app.com.cbus.network.InsuranceApi;
import android.app.com.cbus.network.TransactionsApi;
import android.app.com.cbus.features.login.AccountPreferences;
import android.content.Context;

import app.core.FingerprintChecker;
import app.core.NetworkChecker;
import app.core.TimeProvider;
import app.core.UserIdentityManager;

import app.di2.AccountApiFactory;
import app.di2.AuthApiFactory;
import app.di2.CacheStoreFactory;
import app.di2.InsuranceApiFactory;
import app.di2.LoginPreferencesFactory;
import app.di2.RetrofitFactory;
import app.di2.ServiceCacheFactory;
import app.di2.ServiceStoreFactory;
import app.di2.SettingsStoreFactory;
import app.di2.TokenInterceptorFactory;
import app.di2.TokenStoreFactory;

import app.di2.TransactionsApiFactory;

import app.home.HomeViewModel;

import app.inject.CachedProvider;
import app.inject.Checks;
import app.inject.FixedProvider;

import app.provider.ValueProvider;

import app.token.TokenInterceptor;
import app.token.TokenStore;

/**
 * Every provider is assigned once during construction. The getters only read from them.
 */
public final class AppComponentImpl implements AppComponent {

    private ValueProvider<TokenStore> localStoreProvider;

    private ValueProvider<TokenInterceptor> legacyStoreProvider;

    private ValueProvider<HomeViewModel> retrofitProvider;

    private ValueProvider<AuthApi> authApiProvider;

    private ValueProvider<AccountApi> accountApiProvider;

    private ValueProvider<TransactionsApi> transactionsApiProvider;

    private ValueProvider<InsuranceApi> insuranceApiProvider;

    private ValueProvider<Context> contextProvider;

    private ValueProvider<AccountPreferences> loginComponentProvider;

    private ValueProvider<UserIdentityManager> userRepositoryProvider;

    private ValueProvider<NetworkChecker> configStoreProvider;

    private ValueProvider<TimeProvider> syncStatusProvider;

    private ValueProvider<FingerprintChecker> settingsProviderField;

    /**
     * This constructor is private, so instances come only from builder() followed by build().
     */
    private AppComponentImpl(FactoryImpl factoryImpl) {
        this.initialize(factoryImpl);
    }

    public static Factory builder() {
        return new FactoryImpl();
    }

    /**
     * Order matters because each factory receives providers assigned above it. A provider used
     * before its line would still be null. The chain runs localStoreProvider, then
     * legacyStoreProvider, then retrofitProvider, then the four API providers. contextProvider
     * must come before the four providers built from it. syncStatusProvider needs no inputs.
     */
    private void initialize(final FactoryImpl factoryImpl) {
        this.localStoreProvider = CachedProvider.wrap(TokenStoreFactory.create());
        this.legacyStoreProvider = CachedProvider.wrap(TokenInterceptorFactory.create(this.localStoreProvider));
        this.retrofitProvider = CachedProvider.wrap(RetrofitFactory.create(this.legacyStoreProvider));
        this.authApiProvider = CachedProvider.wrap(AuthApiFactory.create(this.retrofitProvider));
        this.accountApiProvider = CachedProvider.wrap(AccountApiFactory.create(this.retrofitProvider));
        this.transactionsApiProvider = CachedProvider.wrap(TransactionsApiFactory.create(this.retrofitProvider));
        this.insuranceApiProvider = CachedProvider.wrap(InsuranceApiFactory.create(this.retrofitProvider));
        // The context comes from the factory, and build has already rejected a missing one.
        this.contextProvider = FixedProvider.of(factoryImpl.context);
        this.loginComponentProvider = CachedProvider.wrap(LoginPreferencesFactory.create(this.contextProvider));
        this.userRepositoryProvider = CachedProvider.wrap(SettingsStoreFactory.create(this.contextProvider));
        this.configStoreProvider = CachedProvider.wrap(CacheStoreFactory.create(this.contextProvider));
        this.syncStatusProvider = CachedProvider.wrap(ServiceCacheFactory.create());
        this.settingsProviderField = CachedProvider.wrap(ServiceStoreFactory.create(this.contextProvider));
    }

    @Override
    public UserIdentityManager getUserRepository() {
        return this.userRepositoryProvider.get();
    }

    @Override
    public TokenStore getLocalCache() {
        return this.localStoreProvider.get();
    }

    @Override
    public NetworkChecker getConfigStore() {
        return this.configStoreProvider.get();
    }

    @Override
    public FingerprintChecker getSettingsProvider() {
        return this.settingsProviderField.get();
    }

    @Override
    public AccountApi getAccountApi() {
        return this.accountApiProvider.get();
    }

    @Override
    public InsuranceApi getInsuranceApi() {
        return this.insuranceApiProvider.get();
    }

    @Override
    public TransactionsApi getTransactionsApi() {
        return this.transactionsApiProvider.get();
    }

    @Override
    public TimeProvider getSyncStatus() {
        return syncStatusProvider.get();
    }

    @Override
    public AccountPreferences getLoginComponent() {
        return loginComponentProvider.get();
    }

    @Override
    public AuthApi getAuthApi() {
        return this.authApiProvider.get();
    }

    private static final class FactoryImpl implements Factory {
        private Context context;

        @Override
        public AppComponent build() {
            // This fails before any provider is created, so a half-built component is never
            // returned.
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        @Override
        public FactoryImpl setContext(Context context) {
            this.context = Checks.notNull(context);
            return this;
        }
    }
}
