/*
 * Builds the objects listed in AppComponent and wires them together from a Context given to its
 * factory. initialize() assigns every provider once, in an order that lets each factory take the
 * providers it depends on. Most providers are wrapped in DoubleCheck, so each object is created on
 * the first get() and the same instance comes back afterwards. The token store feeds the token
 * interceptor, the interceptor and the Context feed Retrofit, and Retrofit feeds the four API
 * objects; the remaining helpers are built from the Context alone or from nothing.
 */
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
import app.di2.NetworkCheckerFactory;
import app.di2.InsuranceApiFactory;
import app.di2.LoginPreferencesFactory;
import app.di2.RetrofitFactory;
import app.di2.TimeProviderFactory;
import app.di2.FingerprintCheckerFactory;
import app.di2.UserIdentityManagerFactory;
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

public final class AppComponentImpl implements AppComponent {

    /**
     * Every provider field is assigned once in initialize() and only read by the getters after
     * that.
     */
    private Provider<TokenStore> tokenStoreProvider;

    private Provider<TokenInterceptor> tokenInterceptorProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<AccountApi> accountApiProvider;

    private Provider<TransactionsApi> transactionsApiProvider;

    private Provider<InsuranceApi> insuranceApiProvider;

    private Provider<Context> contextProvider;

    private Provider<AccountPreferences> accountPreferencesProvider;

    private Provider<UserIdentityManager> userIdentityManagerProvider;

    private Provider<NetworkChecker> networkCheckerProvider;

    private Provider<TimeProvider> timeProviderProvider;

    private Provider<FingerprintChecker> fingerprintCheckerProvider;

    /**
     * Only FactoryImpl.build() calls this, and only after it has checked that a Context was set.
     */
    private AppComponentImpl(FactoryImpl factoryImpl) {
        this.initialize(factoryImpl);
    }

    /**
     * Each call returns a new factory, and each component it builds keeps its own cached
     * instances.
     */
    public static Factory builder() {
        return new FactoryImpl();
    }

    /**
     * Order matters because each factory receives providers assigned above it. A provider used
     * before its line would still be null. The chain runs tokenStoreProvider, then
     * tokenInterceptorProvider, then retrofitProvider, then the four API providers. contextProvider
     * must come before the four providers built from it. timeProviderProvider needs no inputs.
     */
    private void initialize(final FactoryImpl factoryImpl) {
        // DoubleCheck runs the wrapped factory on the first get() and returns that stored result
        // on every later call.
        this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create());
        this.tokenInterceptorProvider = DoubleCheck.provider(TokenInterceptorFactory.create(this.tokenStoreProvider));
        // Retrofit gets its own InstanceFactory over the factory's context, not contextProvider,
        // so this line does not rely on the contextProvider assignment further down.
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(this.tokenInterceptorProvider, InstanceFactory.create(factoryImpl.context)));
        this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(this.retrofitProvider));
        this.accountApiProvider = DoubleCheck.provider(AccountApiFactory.create(this.retrofitProvider));
        this.transactionsApiProvider = DoubleCheck.provider(TransactionsApiFactory.create(this.retrofitProvider));
        this.insuranceApiProvider = DoubleCheck.provider(InsuranceApiFactory.create(this.retrofitProvider));
        // InstanceFactory returns the given Context on every get(), so it needs no DoubleCheck
        // wrapper.
        this.contextProvider = InstanceFactory.create(factoryImpl.context);
        this.accountPreferencesProvider = DoubleCheck.provider(LoginPreferencesFactory.create(this.contextProvider));
        this.userIdentityManagerProvider = DoubleCheck.provider(UserIdentityManagerFactory.create(this.contextProvider));
        this.networkCheckerProvider = DoubleCheck.provider(NetworkCheckerFactory.create(this.contextProvider));
        this.timeProviderProvider = DoubleCheck.provider(TimeProviderFactory.create());
        this.fingerprintCheckerProvider = DoubleCheck.provider(FingerprintCheckerFactory.create(this.contextProvider));
    }

    @Override
    public UserIdentityManager getUserIdentityManager() {
        // Every getter returns the object cached by its provider, so repeated calls give the same
        // instance.
        return this.userIdentityManagerProvider.get();
    }

    @Override
    public TokenStore getTokenStore() {
        return this.tokenStoreProvider.get();
    }

    @Override
    public NetworkChecker getNetworkChecker() {
        return this.networkCheckerProvider.get();
    }

    @Override
    public FingerprintChecker getFingerprintChecker() {
        return this.fingerprintCheckerProvider.get();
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
    public TimeProvider getTimeProvider() {
        return timeProviderProvider.get();
    }

    @Override
    public AccountPreferences getAccountPreferences() {
        return accountPreferencesProvider.get();
    }

    @Override
    public AuthApi getAuthApi() {
        return this.authApiProvider.get();
    }

    private static final class FactoryImpl implements Factory {
        private Context context;

        @Override
        public AppComponent build() {
            // A factory that never had setContext called fails here instead of passing a null
            // Context into the providers.
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        @Override
        public FactoryImpl setContext(Context context) {
            // A null Context is rejected at once, so build() can only see null when setContext was
            // never called.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }
}
