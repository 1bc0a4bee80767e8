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

import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.token.TokenInterceptor;
import app.token.TokenStore;

/**
 * Every provider is assigned once during construction. The getters only read from them.
 */
public final class AppComponentImpl implements AppComponent {

    private Provider<TokenStore> localStoreProvider;

    private Provider<TokenInterceptor> legacyStoreProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<AccountApi> accountApiProvider;

    private Provider<TransactionsApi> transactionsApiProvider;

    private Provider<InsuranceApi> insuranceApiProvider;

    private Provider<Context> contextProvider;

    private Provider<AccountPreferences> loginComponentProvider;

    private Provider<UserIdentityManager> userRepositoryProvider;

    private Provider<NetworkChecker> configStoreProvider;

    private Provider<TimeProvider> syncStatusProvider;

    private Provider<FingerprintChecker> settingsProviderField;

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
        this.localStoreProvider = DoubleCheck.provider(TokenStoreFactory.create());
        this.legacyStoreProvider = DoubleCheck.provider(TokenInterceptorFactory.create(this.localStoreProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(this.legacyStoreProvider, InstanceFactory.create(factoryImpl.context)));
        this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(this.retrofitProvider));
        this.accountApiProvider = DoubleCheck.provider(AccountApiFactory.create(this.retrofitProvider));
        this.transactionsApiProvider = DoubleCheck.provider(TransactionsApiFactory.create(this.retrofitProvider));
        this.insuranceApiProvider = DoubleCheck.provider(InsuranceApiFactory.create(this.retrofitProvider));
        // The context comes from the factory, and build has already rejected a missing one.
        this.contextProvider = InstanceFactory.create(factoryImpl.context);
        this.loginComponentProvider = DoubleCheck.provider(LoginPreferencesFactory.create(this.contextProvider));
        this.userRepositoryProvider = DoubleCheck.provider(SettingsStoreFactory.create(this.contextProvider));
        this.configStoreProvider = DoubleCheck.provider(CacheStoreFactory.create(this.contextProvider));
        this.syncStatusProvider = DoubleCheck.provider(ServiceCacheFactory.create());
        this.settingsProviderField = DoubleCheck.provider(ServiceStoreFactory.create(this.contextProvider));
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
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }
}
