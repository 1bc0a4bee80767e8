/*
 * Implements AppInjector by building, once per instance, a graph of providers. The graph turns
 * AppComponent's getters into repositories, then a DataManager, then a ViewModelProvider, and
 * finally one view model provider per screen. The builder checks that AppComponent and
 * NavigationHost are set, and the constructor then runs initialize, which wires the providers in
 * dependency order. Each inject method hands off to a populate method. That method takes values
 * from these providers, or straight from AppComponent getters, and passes them to per-screen
 * injector helpers. Providers wrapped in DoubleCheck build their value on the first get and return
 * that same object afterwards, so every screen using one of them shares it.
 */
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
import app.account.HomeFragmentInjector;
import app.account.AccountRepositoryFactory;
import app.account.ui.AccountBindings;
import app.account.ui.MoreFragment;
import app.account.viewmodel.BalanceOverviewFragment;
import app.account.viewmodel.ModelBinder;
import app.auth.ui.AllDoneFragment;
import app.auth.ui.AllDoneFragmentInjector;
import app.auth.ui.AuthRepository;
import app.auth.ui.AuthStatusViewModel;
import app.auth.ui.AuthRepositoryFactory;
import app.auth.ui.ChooseAccountFragment;
import app.auth.ui.PasscodeFragment;
import app.auth.ui.PasscodeFragmentInjector;
import app.auth.ui.PasscodeViewModel;
import app.auth.ui.ChooseAccountFragmentInjector;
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
 * Final with a private constructor, so instances come only from builder().build().
 */
public final class DaggerAppInjector implements AppInjector {
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<StringResolver> stringResolverProvider;

    /**
     * The androidx ViewModelProvider built from hostProvider and the single cached
     * ViewModelFactory.
     */
    private Provider<ViewModelProvider> viewModelProviderProvider;

    /**
     * InstanceFactory returns the one NavigationHost given to the builder on every get.
     */
    private Provider<NavigationHost> hostProvider;

    /**
     * The fields typed as the nested provider classes call their AppComponent getter on every get,
     * unlike the DoubleCheck-wrapped Provider fields, which cache.
     */
    private NetworkCheckerProvider networkCheckerProvider;

    private AccountApiProvider accountApiProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private TransactionsApiProvider transactionsApiProvider;

    private Provider<TransactionsRepository> transactionsRepositoryProvider;

    private InsuranceApiProvider insuranceApiProvider;

    private Provider<InsuranceRepository> insuranceRepositoryProvider;

    private AuthApiProvider authApiProvider;

    private AccountPreferencesProvider accountPreferencesProvider;

    private FingerprintCheckerProvider fingerprintCheckerProvider;

    private TimeProviderProvider timeProviderProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private TokenStoreProvider tokenStoreProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<AccountViewModel> homeViewModelProvider;

    private Provider<AuthStatusViewModel> authStatusViewModelProvider;

    private Provider<BeforeTaxViewModel> beforeTaxViewModelProvider;

    /**
     * Three different AccountViewModel classes are held here: the app.account one for the home
     * screens, the app.account.viewmodel one for balance overview, and the app.account.ui one for
     * the More screen.
     */
    private Provider<app.account.viewmodel.AccountViewModel> balanceOverviewViewModelProvider;

    private Provider<TransactionsViewModel> transactionsViewModelProvider;

    private Provider<AfterTaxViewModel> afterTaxViewModelProvider;

    private Provider<InsuranceViewModel> insuranceViewModelProvider;

    private Provider<app.account.ui.AccountViewModel> moreViewModelProvider;

    private Provider<FingerprintViewModel> fingerprintViewModelProvider;

    private Provider<PasscodeViewModel> passcodeViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    /**
     * This is the app.passcode PasscodeViewModel, distinct from the app.auth.ui PasscodeViewModel
     * behind passcodeViewModelProvider.
     */
    private Provider<app.passcode.PasscodeViewModel> changePasscodeViewModelProvider;

    private Provider<LoginPasscodeViewModel> loginPasscodeViewModelProvider;

    /**
     * Kept after initialize so the populate methods can call AppComponent getters at injection
     * time, each result checked for null.
     */
    private AppComponent module;

    /**
     * Holds the two required inputs until build. A null passed explicitly is rejected in the
     * setters, and a setter never called is caught in build.
     */
    private static final class BuilderImpl implements AppInjector.Builder {
        private NavigationHost navigationHost;

        private AppComponent module;

        private BuilderImpl() {
        }

        @Override
        public AppInjector build() {
            // Example: builder().setNavigationHost(h).build() without setAppModule throws
            // IllegalStateException naming AppComponent's canonical class name. Because module is
            // checked first, with both missing only the AppComponent message appears.
            if (module == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (navigationHost == null) {
                throw new IllegalStateException(NavigationHost.class.getCanonicalName() + " must be set");
            }
            // The constructor runs initialize at once, so every provider is wired before any
            // inject call can arrive.
            return new DaggerAppInjector(this);
        }

        @Override
        public BuilderImpl setDependencies(ViewModelFactories dependencies) {
            return this;
        }

        @Override
        public BuilderImpl setAppModule(AppComponent module) {
            // checkNotNull throws NullPointerException right here for a null argument, instead of
            // leaving the failure to build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public BuilderImpl setNavigationHost(NavigationHost navigationHost) {
            // Same immediate null rejection as setAppModule.
            this.navigationHost = Preconditions.checkNotNull(navigationHost);
            return this;
        }
    }

    private DaggerAppInjector(BuilderImpl builder) {
        initialize(builder);
    }

    /**
     * A new builder on each call, so builders are not shared between injectors.
     */
    public static AppInjector.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Order matters. Each create call takes providers assigned on earlier lines, and moving one
     * above its inputs would hand it a still-null field. The chain runs like this: API providers
     * and networkCheckerProvider feed the three repositories. Those, with the auth repository and
     * tokenStoreProvider, feed dataManagerProvider. That with stringResolverProvider feeds
     * viewModelFactoryProvider, which feeds viewModelProviderProvider. viewModelProviderProvider
     * then feeds the fifteen screen view model providers.
     */
    private void initialize(final BuilderImpl builder) {
        // Stored for the populate methods. Each nested provider below also keeps its own reference
        // to the same module.
        this.module = builder.module;
        // Created first because both StringResolverFactory and ViewModelProviderFactory take it.
        this.hostProvider = InstanceFactory.create(builder.navigationHost);
        // Constructing the nested providers calls no AppComponent getter; each getter runs only
        // when get is called.
        this.networkCheckerProvider = new NetworkCheckerProvider(builder.module);
        this.accountApiProvider = new AccountApiProvider(builder.module);
        // DoubleCheck makes the first get build the AccountRepository and every later get return
        // it, so one repository serves this whole injector.
        this.accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(this.networkCheckerProvider, this.accountApiProvider));
        this.transactionsApiProvider = new TransactionsApiProvider(builder.module);
        // Reuses the same networkCheckerProvider object as the account repository; only the API
        // provider differs.
        this.transactionsRepositoryProvider = DoubleCheck.provider(TransactionsRepositoryFactory.create(this.networkCheckerProvider, this.transactionsApiProvider));
        this.insuranceApiProvider = new InsuranceApiProvider(builder.module);
        this.insuranceRepositoryProvider = DoubleCheck.provider(InsuranceRepositoryFactory.create(this.networkCheckerProvider, this.insuranceApiProvider));
        // The four auth inputs are created just before authRepositoryProvider, which is the only
        // provider in initialize that takes them.
        this.authApiProvider = new AuthApiProvider(builder.module);
        this.accountPreferencesProvider = new AccountPreferencesProvider(builder.module);
        this.fingerprintCheckerProvider = new FingerprintCheckerProvider(builder.module);
        this.timeProviderProvider = new TimeProviderProvider(builder.module);
        // This AuthRepository provider is also handed straight to WebViewFragment in
        // populateWebView, besides feeding DataManager below.
        this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(this.authApiProvider, this.accountPreferencesProvider, this.fingerprintCheckerProvider, this.networkCheckerProvider, this.timeProviderProvider));
        // Not cached, so each get repeats the getTokenStore call and its null check.
        this.tokenStoreProvider = new TokenStoreProvider(builder.module);
        // Needs all four repository providers above plus the TokenStore from tokenStoreProvider.
        this.dataManagerProvider = DoubleCheck.provider(DataManagerFactory.create(this.accountRepositoryProvider, this.transactionsRepositoryProvider, this.insuranceRepositoryProvider, this.authRepositoryProvider, this.tokenStoreProvider));
        // Depends only on hostProvider, so its position among the repositories is free; it only
        // has to come before viewModelFactoryProvider.
        this.stringResolverProvider = DoubleCheck.provider(StringResolverFactory.create(this.hostProvider));
        // Combines the cached DataManager and StringResolver. Being DoubleCheck-wrapped, a single
        // ViewModelFactory object is what viewModelProviderProvider receives.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(this.dataManagerProvider, this.stringResolverProvider));
        // Every provider assigned after this line takes only viewModelProviderProvider. A new screen
        // view model goes after it, with its own field and populate call.
        this.viewModelProviderProvider = DoubleCheck.provider(ViewModelProviderFactory.create(this.hostProvider, this.viewModelFactoryProvider));
        // Shared by HomeActivity, HomeFragment and ChooseAccountFragment; all three receive what
        // homeViewModelProvider.get() returns.
        this.homeViewModelProvider = DoubleCheck.provider(HomeViewModelFactory.create(this.viewModelProviderProvider));
        // Each screen provider is DoubleCheck-wrapped, so its view model is obtained once and the
        // same object goes to every later screen instance of that type for the life of this
        // injector.
        this.authStatusViewModelProvider = DoubleCheck.provider(AuthStatusViewModelFactory.create(this.viewModelProviderProvider));
        this.beforeTaxViewModelProvider = DoubleCheck.provider(BeforeTaxViewModelFactory.create(this.viewModelProviderProvider));
        this.balanceOverviewViewModelProvider = DoubleCheck.provider(BalanceOverviewViewModelFactory.create(this.viewModelProviderProvider));
        this.transactionsViewModelProvider = DoubleCheck.provider(TransactionsViewModelFactory.create(this.viewModelProviderProvider));
        this.afterTaxViewModelProvider = DoubleCheck.provider(AfterTaxViewModelFactory.create(this.viewModelProviderProvider));
        this.insuranceViewModelProvider = DoubleCheck.provider(InsuranceViewModelFactory.create(this.viewModelProviderProvider));
        this.moreViewModelProvider = DoubleCheck.provider(MoreViewModelFactory.create(this.viewModelProviderProvider));
        this.fingerprintViewModelProvider = DoubleCheck.provider(FingerprintViewModelFactory.create(this.viewModelProviderProvider));
        this.passcodeViewModelProvider = DoubleCheck.provider(PasscodeViewModelFactory.create(this.viewModelProviderProvider));
        this.webViewViewModelProvider = DoubleCheck.provider(WebViewViewModelFactory.create(this.viewModelProviderProvider));
        this.settingsViewModelProvider = DoubleCheck.provider(SettingsViewModelFactory.create(this.viewModelProviderProvider));
        this.loginViewModelProvider = DoubleCheck.provider(app.di2.LoginViewModelFactory.create(this.viewModelProviderProvider));
        this.changePasscodeViewModelProvider = DoubleCheck.provider(ChangePasscodeViewModelFactory.create(this.viewModelProviderProvider));
        // Last in the chain; only populateLoginPasscode reads it.
        this.loginPasscodeViewModelProvider = DoubleCheck.provider(LoginPasscodeViewModelFactory.create(this.viewModelProviderProvider));
    }

    /**
     * Each public inject method only forwards to its populate method and drops the returned
     * instance; the target passed in is changed in place.
     */
    @Override
    public void injectHome(HomeActivity target) {
        populateHome(target);
    }

    @Override
    public void injectHomeFragment(HomeFragment target) {
        populateHomeFragment(target);
    }

    @Override
    public void injectInsurance(InsuranceFragment target) {
        populateInsurance(target);
    }

    @Override
    public void injectAfterTax(AfterTaxFragment target) {
        populateAfterTax(target);
    }

    @Override
    public void inject(BeforeTaxFragment target) {
        populateBeforeTax(target);
    }

    @Override
    public void injectLoginPasscode(LoginPasscodeFragment target) {
        populateLoginPasscode(target);
    }

    @Override
    public void inject(LoginPasswordFragment target) {
        populateLoginPassword(target);
    }

    @Override
    public void injectFingerprintLogin(FingerprintLoginFragment target) {
        populateFingerprintLogin(target);
    }

    @Override
    public void inject(WebViewFragment target) {
        populateWebView(target);
    }

    @Override
    public void injectMore(MoreFragment target) {
        populateMore(target);
    }

    @Override
    public void injectSplash(SplashActivity target) {
        populateSplash(target);
    }

    @Override
    public void injectSecuritySettings(SecuritySettingsFragment target) {
        populateSecuritySettings(target);
    }

    @Override
    public void inject(PasscodeFragment target) {
        populatePasscode(target);
    }

    @Override
    public void injectChangePasscode(app.passcode.PasscodeFragment target) {
        populateChangePasscode(target);
    }

    @Override
    public void injectTransactions(TransactionsFragment target) {
        populateTransactions(target);
    }

    @Override
    public void inject(AllDoneFragment target) {
        populateAllDone(target);
    }

    @Override
    public void injectChooseAccount(ChooseAccountFragment target) {
        populateChooseAccount(target);
    }

    @Override
    public void injectBalanceOverview(BalanceOverviewFragment target) {
        populateBalanceOverview(target);
    }

    /**
     * Fills four fields, three of them from AppComponent getters called now. A null from one of
     * them throws NullPointerException with the shown message, and the fields set before it stay
     * set.
     */
    private HomeActivity populateHome(HomeActivity instance) {
        HomeActivityInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // Because the provider caches, a second HomeActivity receives the very same
        // AccountViewModel object as the first.
        HomeActivityInjector.injectAccountViewModel(instance, homeViewModelProvider.get());
        HomeActivityInjector.injectTokenStore(instance, Preconditions.checkNotNull(this.module.getTokenStore(), "Cannot return null from a non-@Nullable component method"));
        HomeActivityInjector.injectUserIdentityManager(instance, Preconditions.checkNotNull(this.module.getUserIdentityManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private HomeFragment populateHomeFragment(HomeFragment instance) {
        // Same AccountViewModel provider as populateHome and populateChooseAccount.
        HomeFragmentInjector.injectAccountViewModel(instance, homeViewModelProvider.get());
        HomeFragmentInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private InsuranceFragment populateInsurance(InsuranceFragment instance) {
        // The AuthDataStore slot receives getAccountPreferences, so the AccountPreferences value
        // serves as this fragment's auth data store.
        InsuranceFragmentInjector.injectViewModel(instance, insuranceViewModelProvider.get());
        InsuranceFragmentInjector.injectAuthDataStore(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AfterTaxFragment populateAfterTax(AfterTaxFragment instance) {
        // Only the view model is set; AfterTaxFragment gets nothing from AppComponent, so its
        // injection never reaches a getter null check.
        FragmentInjector.injectViewModel(instance, afterTaxViewModelProvider.get());
        return instance;
    }

    private BeforeTaxFragment populateBeforeTax(BeforeTaxFragment instance) {
        // Like AfterTax, only the cached view model is injected.
        ViewModelInjector.injectViewModel(instance, beforeTaxViewModelProvider.get());
        return instance;
    }

    private LoginPasscodeFragment populateLoginPasscode(LoginPasscodeFragment instance) {
        // The three login screens get getAccountPreferences through AuthDataStoreInjector before their
        // own view model.
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // Binding after the AuthDataStore means a null from getAccountPreferences throws before
        // the view model is fetched or bound.
        ViewModelBinder.bindViewModel(instance, loginPasscodeViewModelProvider.get());
        return instance;
    }

    private LoginPasswordFragment populateLoginPassword(LoginPasswordFragment instance) {
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // Uses loginViewModelProvider, the provider built from app.di2.LoginViewModelFactory.
        LoginPasswordFragmentInjector.setViewModel(instance, loginViewModelProvider.get());
        return instance;
    }

    private FingerprintLoginFragment populateFingerprintLogin(
            FingerprintLoginFragment instance) {
        AuthDataStoreInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // Same order as the other login screens: AccountPreferences first, then the fingerprint
        // view model.
        FingerprintViewModelInjector.inject(instance, fingerprintViewModelProvider.get());
        return instance;
    }

    /**
     * Token store and account preferences come from AppComponent at call time. The session listener is
     * the same AuthRepository provider that feeds DataManager.
     */
    private WebViewFragment populateWebView(WebViewFragment instance) {
        // getTokenStore is called directly here, not through tokenStoreProvider; both paths apply
        // the same null check and message.
        FieldInjector.setTokenStore(instance, Preconditions.checkNotNull(this.module.getTokenStore(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.setAuthDataStore(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // The provider is DoubleCheck-wrapped, so every WebViewFragment receives one shared
        // AuthRepository object.
        FieldInjector.setAuthRepository(instance, authRepositoryProvider.get());
        FieldInjector.setViewModel(instance, webViewViewModelProvider.get());
        return instance;
    }

    private MoreFragment populateMore(MoreFragment instance) {
        // moreViewModelProvider yields the app.account.ui AccountViewModel, not the one the home
        // screens get.
        AccountBindings.setAccountViewModel(instance, moreViewModelProvider.get());
        AccountBindings.setAccountPreferences(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SplashActivity populateSplash(SplashActivity instance) {
        // SplashActivity needs no AppComponent getter, so its injection cannot hit a null check.
        SplashViewModelInjector.injectViewModel(instance, authStatusViewModelProvider.get());
        return instance;
    }

    private SecuritySettingsFragment populateSecuritySettings(SecuritySettingsFragment instance) {
        // Only the settings view model is set; no AppComponent value is read.
        SecuritySettingsViewModelBinder.setViewModel(instance, settingsViewModelProvider.get());
        return instance;
    }

    /**
     * This PasscodeFragment is the app.auth.ui one and gets PasscodeViewModel. populateChangePasscode
     * handles the app.passcode class with a different view model.
     */
    private PasscodeFragment populatePasscode(PasscodeFragment instance) {
        PasscodeFragmentInjector.inject(instance, passcodeViewModelProvider.get());
        return instance;
    }

    private app.passcode.PasscodeFragment populateChangePasscode(app.passcode.PasscodeFragment instance) {
        // Takes the app.passcode fragment type, so the overload chosen in injectChangePasscode
        // decides which passcode view model a fragment gets.
        PasscodeFragmentBindings.setViewModel(instance, changePasscodeViewModelProvider.get());
        return instance;
    }

    private TransactionsFragment populateTransactions(TransactionsFragment instance) {
        // Uses app.transactions.FieldInjector, a different helper from the app.webauth
        // FieldInjector imported for WebViewFragment.
        app.transactions.FieldInjector.injectViewModel(instance, transactionsViewModelProvider.get());
        app.transactions.FieldInjector.injectAuthDataStore(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AllDoneFragment populateAllDone(AllDoneFragment instance) {
        // AllDoneFragment gets no view model, only AccountPreferences.
        AllDoneFragmentInjector.inject(instance, Preconditions.checkNotNull(this.module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ChooseAccountFragment populateChooseAccount(ChooseAccountFragment instance) {
        // Receives the cached home AccountViewModel. A change made to that object here is
        // therefore visible to HomeActivity and HomeFragment, which hold the same instance.
        ChooseAccountFragmentInjector.inject(instance, homeViewModelProvider.get());
        return instance;
    }

    private BalanceOverviewFragment populateBalanceOverview(BalanceOverviewFragment instance) {
        // The app.account.viewmodel AccountViewModel is bound through ModelBinder.
        ModelBinder.bindModel(instance, balanceOverviewViewModelProvider.get());
        return instance;
    }

    /**
     * Caches nothing: every get calls getAccountApi again and rejects a null result with
     * NullPointerException.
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

    /**
     * Same pattern for getTransactionsApi; within this class only TransactionsRepositoryFactory
     * takes it.
     */
    private static class TransactionsApiProvider implements Provider<TransactionsApi> {
        private final AppComponent module;

        TransactionsApiProvider(AppComponent module) {
            this.module = module;
        }

        public TransactionsApi get() {
            return Preconditions.checkNotNull(module.getTransactionsApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for getInsuranceApi, taken only by InsuranceRepositoryFactory.
     */
    private static class InsuranceApiProvider implements Provider<InsuranceApi> {
        private final AppComponent module;

        InsuranceApiProvider(AppComponent module) {
            this.module = module;
        }

        public InsuranceApi get() {
            return Preconditions.checkNotNull(module.getInsuranceApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for getAuthApi, taken only by AuthRepositoryFactory.
     */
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
    private static class AccountPreferencesProvider implements Provider<AccountPreferences> {
        private final AppComponent module;

        AccountPreferencesProvider(AppComponent module) {
            this.module = module;
        }

        public AccountPreferences get() {
            // The null message matches the one used at each direct getAccountPreferences call, so
            // both paths fail the same way.
            return Preconditions.checkNotNull(module.getAccountPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The FingerprintChecker comes from getFingerprintChecker.
     */
    private static class FingerprintCheckerProvider implements Provider<FingerprintChecker> {
        private final AppComponent module;

        FingerprintCheckerProvider(AppComponent module) {
            this.module = module;
        }

        public FingerprintChecker get() {
            return Preconditions.checkNotNull(module.getFingerprintChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The TimeProvider comes from getTimeProvider.
     */
    private static class TimeProviderProvider implements Provider<TimeProvider> {
        private final AppComponent module;

        TimeProviderProvider(AppComponent module) {
            this.module = module;
        }

        public TimeProvider get() {
            return Preconditions.checkNotNull(module.getTimeProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The NetworkChecker comes from getNetworkChecker. It is shared by all three repository factories
     * and AuthRepositoryFactory.
     */
    private static class NetworkCheckerProvider implements Provider<NetworkChecker> {
        private final AppComponent module;

        NetworkCheckerProvider(AppComponent module) {
            this.module = module;
        }

        public NetworkChecker get() {
            // Runs the getter on each get; any caching comes from the DoubleCheck-wrapped
            // repositories that hold this provider.
            return Preconditions.checkNotNull(module.getNetworkChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The TokenStore comes from getTokenStore, the same getter injected directly into HomeActivity
     * and WebViewFragment.
     */
    private static class TokenStoreProvider implements Provider<app.token.TokenStore> {
        private final AppComponent module;

        TokenStoreProvider(AppComponent module) {
            this.module = module;
        }

        public app.token.TokenStore get() {
            return Preconditions.checkNotNull(module.getTokenStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
