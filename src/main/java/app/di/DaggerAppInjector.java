package app.di;

import aftertax.AfterTaxFragment;
import aftertax.AfterTaxViewModel;
import aftertax.FragmentInjector;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.network.AccountApi;
import android.app.com.cbus.network.AuthApi;
import android.app.com.cbus.network.InsuranceApi;
import android.app.com.cbus.network.TransactionsApi;

import androidx.lifecycle.ViewModelProvider;

import app.account.AccountRepository;
import app.account.AccountViewModel;
import app.account.HomeActivityInjector;
import app.account.HomeFragment;
import app.account.LoginFragmentInjector;
import app.account.LoginViewModelFactory;
import app.account.ui.AccountBindings;
import app.account.ui.MoreFragment;
import app.account.viewmodel.BalanceOverviewFragment;
import app.account.viewmodel.ModelBinder;
import app.auth.ui.AllDoneFragment;
import app.auth.ui.AllDoneFragmentInjector;
import app.auth.ui.AuthRepository;
import app.auth.ui.AuthStatusViewModel;
import app.auth.ui.AuthViewModelFactory;
import app.auth.ui.ChooseAccountFragment;
import app.auth.ui.PasscodeFragment;
import app.auth.ui.PasscodeFragmentInjector;
import app.auth.ui.PasscodeViewModel;
import app.auth.ui.SecondaryFieldInjector;
import app.auth.ui.SplashViewModelInjector;
import app.beforetax.BeforeTaxFragment;
import app.beforetax.BeforeTaxViewModel;
import app.beforetax.ViewModelInjector;
import app.core.FingerprintChecker;
import app.core.NetworkChecker;
import app.core.StringResolver;
import app.core.TimeProvider;
import app.data.DataManager;
import app.data.DataManagerFactory;
import app.di2.AfterTaxViewModelFactory;
import app.di2.BalanceOverviewViewModelFactory;
import app.di2.BeforeTaxViewModelFactory;
import app.di2.ChangePasscodeViewModelFactory;
import app.di2.FingerprintViewModelFactory;
import app.di2.StringResolverFactory;
import app.di2.HomeViewModelFactory;
import app.di2.InsuranceViewModelFactory;
import app.di2.SettingsViewModelFactory;
import app.di2.LoginPasscodeViewModelFactory;
import app.di2.MoreViewModelFactory;
import app.di2.AuthStatusViewModelFactory;
import app.di2.WebViewViewModelFactory;
import app.di2.TransactionsViewModelFactory;
import app.di2.PasscodeViewModelFactory;
import app.di2.ViewModelFactories;
import app.di2.ViewModelProviderFactory;
import app.insurance.InsuranceFragment;
import app.insurance.InsuranceFragmentInjector;
import app.insurance.InsuranceRepository;
import app.insurance.InsuranceRepositoryFactory;
import app.insurance.InsuranceViewModel;
import app.login.AuthDataStoreInjector;
import app.login.FingerprintLoginFragment;
import app.login.FingerprintViewModel;
import app.login.FingerprintViewModelInjector;
import app.login.LoginPasscodeFragment;
import app.login.LoginPasscodeViewModel;
import app.login.LoginPasswordFragment;
import app.login.LoginViewModel;
import app.login.ViewModelBinder;
import app.login.LoginPasswordFragmentInjector;
import app.passcode.PasscodeFragmentBindings;
import app.passcode.SecuritySettingsFragment;
import app.passcode.SecuritySettingsViewModelBinder;
import app.passcode.SettingsViewModel;
import app.transactions.TransactionsFragment;
import app.transactions.TransactionsRepositoryFactory;
import app.transactions.TransactionsViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryFactory;
import app.webauth.FieldInjector;
import app.webauth.WebViewFragment;
import r.WebViewViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph for the screens in AppInjector. initialize builds every provider once. The populate
 * methods use those providers and also call AppComponent getters directly, so those getters run
 * again on every injection.
 */
public final class DaggerAppInjector implements AppInjector {
    private Provider<ViewModelFactory> dataManagerProvider;

    private Provider<StringResolver> providerProvider;

    private Provider<ViewModelProvider> serverConfigProvider;

    private Provider<NavigationHost> hostProvider;

    private ClientProvider clientProvider;

    private AccountApiProvider accountApiProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private TransactionsApiProvider transactionsApiProvider;

    private Provider<TransactionsRepository> transactionsRepositoryProvider;

    private InsuranceApiProvider insuranceApiProvider;

    private Provider<InsuranceRepository> remoteConfigProvider;

    private AuthApiProvider authApiProvider;

    private LoginActivityProvider loginActivityProvider;

    private DependencyProvider dependencyProvider;

    private ServiceProvider serviceProvider;

    private Provider<AuthRepository> responseMapperProvider;

    private ContextProvider contextProvider;

    private Provider<DataManager> authProvider;

    private Provider<AccountViewModel> getUserToken;

    private Provider<AuthStatusViewModel> userPreferencesProvider;

    private Provider<BeforeTaxViewModel> userRepositoryProvider;

    private Provider<app.account.viewmodel.AccountViewModel> prefStoreProvider;

    private Provider<TransactionsViewModel> useCaseGroupProvider;

    private Provider<AfterTaxViewModel> domainProvider;

    private Provider<InsuranceViewModel> processDailyQuestProvider;

    private Provider<app.account.ui.AccountViewModel> deletePostUseCaseProvider;

    private Provider<FingerprintViewModel> getFeedUseCaseProvider;

    private Provider<PasscodeViewModel> eventsProvider;

    private Provider<WebViewViewModel> repositoryProvider;

    private Provider<SettingsViewModel> deletePostsLocallyProvider;

    private Provider<LoginViewModel> deleteRemotePostsProvider;

    private Provider<app.passcode.PasscodeViewModel> insertUserProvider;

    private Provider<LoginPasscodeViewModel> updatePostsLocallyProvider;

    /**
     * The AppComponent given to the builder. The populate methods and the nested providers call
     * its getters at injection time; nothing is read from it during initialize.
     */
    private AppComponent module;

    /**
     * Both setAppModule and setNavigationHost must be called before build.
     */
    private static final class BuilderImpl implements AppInjector.Builder {
        private NavigationHost navigationHost;

        private AppComponent module;

        private BuilderImpl() {
        }

        @Override
        public AppInjector build() {
            // Module is checked before host, so if both are missing only AppComponent is named in
            // the exception.
            if (module == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (navigationHost == null) {
                throw new IllegalStateException(NavigationHost.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppInjector(this);
        }

        @Override
        public BuilderImpl setDependencies(ViewModelFactories dependencies) {
            return this;
        }

        @Override
        public BuilderImpl setAppModule(AppComponent module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public BuilderImpl setNavigationHost(NavigationHost navigationHost) {
            this.navigationHost = Preconditions.checkNotNull(navigationHost);
            return this;
        }
    }

    /**
     * Private; instances come only through builder().build(), so initialize always sees a module
     * and a host that passed the checks in build.
     */
    private DaggerAppInjector(BuilderImpl builder) {
        initialize(builder);
    }

    public static AppInjector.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Order matters. Each create call takes providers assigned on earlier lines, and moving one
     * above its inputs would hand it a still-null field. The chain runs like this: API providers
     * and clientProvider feed the three repositories. Those, with the auth repository and
     * contextProvider, feed authProvider. That with providerProvider feeds dataManagerProvider,
     * which feeds serverConfigProvider. serverConfigProvider then feeds the fifteen screen view
     * model providers.
     */
    private void initialize(final BuilderImpl builder) {
        this.module = builder.module;
        // Created first because both StringResolverFactory and ViewModelProviderFactory take it.
        this.hostProvider = InstanceFactory.create(builder.navigationHost);
        this.clientProvider = new ClientProvider(builder.module);
        this.accountApiProvider = new AccountApiProvider(builder.module);
        this.accountRepositoryProvider = DoubleCheck.provider(LoginViewModelFactory.create(this.clientProvider, this.accountApiProvider));
        this.transactionsApiProvider = new TransactionsApiProvider(builder.module);
        this.transactionsRepositoryProvider = DoubleCheck.provider(TransactionsRepositoryFactory.create(this.clientProvider, this.transactionsApiProvider));
        this.insuranceApiProvider = new InsuranceApiProvider(builder.module);
        this.remoteConfigProvider = DoubleCheck.provider(InsuranceRepositoryFactory.create(this.clientProvider, this.insuranceApiProvider));
        this.authApiProvider = new AuthApiProvider(builder.module);
        this.loginActivityProvider = new LoginActivityProvider(builder.module);
        this.dependencyProvider = new DependencyProvider(builder.module);
        this.serviceProvider = new ServiceProvider(builder.module);
        // This AuthRepository provider is also handed straight to WebViewFragment in
        // populateNotifications, besides feeding DataManager below.
        this.responseMapperProvider = DoubleCheck.provider(AuthViewModelFactory.create(this.authApiProvider, this.loginActivityProvider, this.dependencyProvider, this.clientProvider, this.serviceProvider));
        this.contextProvider = new ContextProvider(builder.module);
        // Needs all four repository providers above plus the TokenStore from contextProvider.
        this.authProvider = DoubleCheck.provider(DataManagerFactory.create(this.accountRepositoryProvider, this.transactionsRepositoryProvider, this.remoteConfigProvider, this.responseMapperProvider, this.contextProvider));
        this.providerProvider = DoubleCheck.provider(StringResolverFactory.create(this.hostProvider));
        this.dataManagerProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(this.authProvider, this.providerProvider));
        // Every provider assigned after this line takes only serverConfigProvider. A new screen
        // view model goes after it, with its own field and populate call.
        this.serverConfigProvider = DoubleCheck.provider(ViewModelProviderFactory.create(this.hostProvider, this.dataManagerProvider));
        // Shared by HomeActivity, HomeFragment and ChooseAccountFragment; all three receive what
        // getUserToken.get() returns.
        this.getUserToken = DoubleCheck.provider(HomeViewModelFactory.create(this.serverConfigProvider));
        this.userPreferencesProvider = DoubleCheck.provider(AuthStatusViewModelFactory.create(this.serverConfigProvider));
        this.userRepositoryProvider = DoubleCheck.provider(BeforeTaxViewModelFactory.create(this.serverConfigProvider));
        this.prefStoreProvider = DoubleCheck.provider(BalanceOverviewViewModelFactory.create(this.serverConfigProvider));
        this.useCaseGroupProvider = DoubleCheck.provider(TransactionsViewModelFactory.create(this.serverConfigProvider));
        this.domainProvider = DoubleCheck.provider(AfterTaxViewModelFactory.create(this.serverConfigProvider));
        this.processDailyQuestProvider = DoubleCheck.provider(InsuranceViewModelFactory.create(this.serverConfigProvider));
        this.deletePostUseCaseProvider = DoubleCheck.provider(MoreViewModelFactory.create(this.serverConfigProvider));
        this.getFeedUseCaseProvider = DoubleCheck.provider(FingerprintViewModelFactory.create(this.serverConfigProvider));
        this.eventsProvider = DoubleCheck.provider(PasscodeViewModelFactory.create(this.serverConfigProvider));
        this.repositoryProvider = DoubleCheck.provider(WebViewViewModelFactory.create(this.serverConfigProvider));
        this.deletePostsLocallyProvider = DoubleCheck.provider(SettingsViewModelFactory.create(this.serverConfigProvider));
        this.deleteRemotePostsProvider = DoubleCheck.provider(app.di2.LoginViewModelFactory.create(this.serverConfigProvider));
        this.insertUserProvider = DoubleCheck.provider(ChangePasscodeViewModelFactory.create(this.serverConfigProvider));
        this.updatePostsLocallyProvider = DoubleCheck.provider(LoginPasscodeViewModelFactory.create(this.serverConfigProvider));
    }

    @Override
    public void injectHome(HomeActivity home) {
        populateHome(home);
    }

    @Override
    public void injectMainFragment(HomeFragment main) {
        populateMainFragment(main);
    }

    @Override
    public void injectAccount(InsuranceFragment account) {
        populateAccount(account);
    }

    @Override
    public void injectCards(AfterTaxFragment cards) {
        populateCard(cards);
    }

    @Override
    public void inject(BeforeTaxFragment orders) {
        populateOrders(orders);
    }

    @Override
    public void injectLoginPasscode(LoginPasscodeFragment statement) {
        populateStatement(statement);
    }

    @Override
    public void inject(LoginPasswordFragment payment) {
        populatePayment(payment);
    }

    @Override
    public void injectFingerprintLogin(FingerprintLoginFragment transactions) {
        populateTransactions(transactions);
    }

    @Override
    public void inject(WebViewFragment notifications) {
        populateNotifications(notifications);
    }

    @Override
    public void injectSession(MoreFragment session) {
        populateSession(session);
    }

    @Override
    public void injectSplash(SplashActivity splash) {
        populateSplash(splash);
    }

    @Override
    public void injectEvents(SecuritySettingsFragment events) {
        populateEvents(events);
    }

    @Override
    public void inject(PasscodeFragment settings) {
        populateSettings(settings);
    }

    @Override
    public void injectListing(app.passcode.PasscodeFragment listing) {
        populateListing(listing);
    }

    @Override
    public void injectWallet(TransactionsFragment wallet) {
        populateWallet(wallet);
    }

    @Override
    public void inject(AllDoneFragment display) {
        populateDisplay(display);
    }

    @Override
    public void injectErrors(ChooseAccountFragment errors) {
        populateErrors(errors);
    }

    @Override
    public void injectRecycler(BalanceOverviewFragment recycler) {
        populateRecycler(recycler);
    }

    /**
     * Only the view model comes from a provider built in initialize. The other three values are
     * read from AppComponent getters on each call, all paired with the same non-null message as
     * the nested providers.
     */
    private HomeActivity populateHome(HomeActivity instance) {
        HomeActivityInjector.injectLoginController(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        HomeActivityInjector.injectAccountViewModel(instance, getUserToken.get());
        HomeActivityInjector.injectController(instance, Preconditions.checkNotNull(this.module.getTokenStore(), "Cannot return null from a non-@Nullable component method"));
        HomeActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(this.module.getUserIdentityManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private HomeFragment populateMainFragment(HomeFragment instance) {
        // Same AccountViewModel provider as populateHome and populateErrors.
        LoginFragmentInjector.injectAccountViewModel(instance, getUserToken.get());
        LoginFragmentInjector.injectLoginController(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private InsuranceFragment populateAccount(InsuranceFragment instance) {
        InsuranceFragmentInjector.injectViewModel(instance, processDailyQuestProvider.get());
        InsuranceFragmentInjector.injectAccount(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AfterTaxFragment populateCard(AfterTaxFragment instance) {
        FragmentInjector.injectViewModel(instance, domainProvider.get());
        return instance;
    }

    private BeforeTaxFragment populateOrders(BeforeTaxFragment instance) {
        ViewModelInjector.injectViewModel(instance, userRepositoryProvider.get());
        return instance;
    }

    private LoginPasscodeFragment populateStatement(LoginPasscodeFragment instance) {
        // The three login screens get getAccountPreferences through AuthDataStoreInjector before their
        // own view model.
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        ViewModelBinder.bindViewModel(instance, updatePostsLocallyProvider.get());
        return instance;
    }

    private LoginPasswordFragment populatePayment(LoginPasswordFragment instance) {
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        LoginPasswordFragmentInjector.setViewModel(instance, deleteRemotePostsProvider.get());
        return instance;
    }

    private FingerprintLoginFragment populateTransactions(
            FingerprintLoginFragment instance) {
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FingerprintViewModelInjector.inject(instance, getFeedUseCaseProvider.get());
        return instance;
    }

    /**
     * Token store and account preferences come from AppComponent at call time. The session listener is
     * the same AuthRepository provider that feeds DataManager.
     */
    private WebViewFragment populateNotifications(WebViewFragment instance) {
        FieldInjector.setTokenStoreField(instance, Preconditions.checkNotNull(this.module.getTokenStore(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.setLoginFeature(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.setSessionListener(instance, responseMapperProvider.get());
        FieldInjector.setConfig(instance, repositoryProvider.get());
        return instance;
    }

    private MoreFragment populateSession(MoreFragment instance) {
        AccountBindings.setAccountViewModel(instance, deletePostUseCaseProvider.get());
        AccountBindings.setAccountType(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SplashActivity populateSplash(SplashActivity instance) {
        SplashViewModelInjector.injectViewModel(instance, userPreferencesProvider.get());
        return instance;
    }

    private SecuritySettingsFragment populateEvents(SecuritySettingsFragment instance) {
        SecuritySettingsViewModelBinder.setViewModel(instance, deletePostsLocallyProvider.get());
        return instance;
    }

    /**
     * This PasscodeFragment is the app.auth.ui one and gets PasscodeViewModel. populateListing
     * handles the app.passcode class with a different view model.
     */
    private PasscodeFragment populateSettings(PasscodeFragment instance) {
        PasscodeFragmentInjector.inject(instance, eventsProvider.get());
        return instance;
    }

    /**
     * The app.passcode PasscodeFragment, bound to app.passcode.PasscodeViewModel rather than the
     * app.auth.ui one.
     */
    private app.passcode.PasscodeFragment populateListing(app.passcode.PasscodeFragment instance) {
        PasscodeFragmentBindings.setViewModel(instance, insertUserProvider.get());
        return instance;
    }

    private TransactionsFragment populateWallet(TransactionsFragment instance) {
        app.transactions.FieldInjector.injectSessionField(instance, useCaseGroupProvider.get());
        app.transactions.FieldInjector.injectLoginField(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AllDoneFragment populateDisplay(AllDoneFragment instance) {
        AllDoneFragmentInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ChooseAccountFragment populateErrors(ChooseAccountFragment instance) {
        SecondaryFieldInjector.inject(instance, getUserToken.get());
        return instance;
    }

    private BalanceOverviewFragment populateRecycler(BalanceOverviewFragment instance) {
        ModelBinder.bindModel(instance, prefStoreProvider.get());
        return instance;
    }

    /**
     * Each nested provider adapts one AppComponent getter. It keeps the module and calls the
     * getter on every get(), not once at construction.
     */
    private static class AccountApiProvider implements Provider<AccountApi> {
        private final AppComponent module;

        AccountApiProvider(AppComponent module) {
            this.module = module;
        }

        public AccountApi get() {
            return Preconditions.checkNotNull(module.getAccountApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TransactionsApiProvider implements Provider<TransactionsApi> {
        private final AppComponent module;

        TransactionsApiProvider(AppComponent module) {
            this.module = module;
        }

        public TransactionsApi get() {
            return Preconditions.checkNotNull(module.getTransactionsApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class InsuranceApiProvider implements Provider<InsuranceApi> {
        private final AppComponent module;

        InsuranceApiProvider(AppComponent module) {
            this.module = module;
        }

        public InsuranceApi get() {
            return Preconditions.checkNotNull(module.getInsuranceApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AuthApiProvider implements Provider<AuthApi> {
        private final AppComponent module;

        AuthApiProvider(AppComponent module) {
            this.module = module;
        }

        public AuthApi get() {
            return Preconditions.checkNotNull(module.getAuthApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes getAccountPreferences as AccountPreferences. The populate methods call the same getter
     * directly instead of going through this provider.
     */
    private static class LoginActivityProvider implements Provider<AccountPreferences> {
        private final AppComponent module;

        LoginActivityProvider(AppComponent module) {
            this.module = module;
        }

        public AccountPreferences get() {
            return Preconditions.checkNotNull(module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The FingerprintChecker comes from getFingerprintChecker.
     */
    private static class DependencyProvider implements Provider<FingerprintChecker> {
        private final AppComponent module;

        DependencyProvider(AppComponent module) {
            this.module = module;
        }

        public FingerprintChecker get() {
            return Preconditions.checkNotNull(module.getFingerprintChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The TimeProvider comes from getTimeProvider.
     */
    private static class ServiceProvider implements Provider<TimeProvider> {
        private final AppComponent module;

        ServiceProvider(AppComponent module) {
            this.module = module;
        }

        public TimeProvider get() {
            return Preconditions.checkNotNull(module.getTimeProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The NetworkChecker comes from getNetworkChecker. It is shared by all three repository factories
     * and AuthViewModelFactory.
     */
    private static class ClientProvider implements Provider<NetworkChecker> {
        private final AppComponent module;

        ClientProvider(AppComponent module) {
            this.module = module;
        }

        public NetworkChecker get() {
            return Preconditions.checkNotNull(module.getNetworkChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The TokenStore comes from getTokenStore, the same getter injected directly into HomeActivity
     * and WebViewFragment.
     */
    private static class ContextProvider implements Provider<app.token.TokenStore> {
        private final AppComponent module;

        ContextProvider(AppComponent module) {
            this.module = module;
        }

        public app.token.TokenStore get() {
            return Preconditions.checkNotNull(module.getTokenStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
