/*
 * Declares the entry points that fill the fields of the app's activities and fragments, one method
 * per screen class, plus a Builder that gathers what an injector needs. Callers get an injector
 * from the Builder first, then pass each screen instance to its method.
 */
package app.di;

import aftertax.AfterTaxFragment;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.SplashActivity;

import app.account.HomeFragment;
import app.account.ui.MoreFragment;
import app.account.viewmodel.BalanceOverviewFragment;
import app.auth.ui.AllDoneFragment;
import app.auth.ui.ChooseAccountFragment;
import app.auth.ui.PasscodeFragment;
import app.beforetax.BeforeTaxFragment;
import app.di2.ViewModelFactories;
import app.insurance.InsuranceFragment;
import app.login.FingerprintLoginFragment;
import app.login.LoginPasscodeFragment;
import app.login.LoginPasswordFragment;
import app.passcode.SecuritySettingsFragment;
import app.transactions.TransactionsFragment;
import app.webauth.WebViewFragment;

public interface AppInjector {

    void injectHome(HomeActivity target);

    void injectSplash(SplashActivity target);

    void injectHomeFragment(HomeFragment target);

    void injectInsurance(InsuranceFragment target);

    void injectAfterTax(AfterTaxFragment target);

    /**
     * inject is overloaded for five target classes, so the argument's compile-time type picks
     * which one runs; a reference typed only as Fragment matches none of them and does not
     * compile.
     */
    void inject(BeforeTaxFragment target);

    void injectLoginPasscode(LoginPasscodeFragment target);

    void inject(LoginPasswordFragment target);

    void injectFingerprintLogin(FingerprintLoginFragment target);

    void inject(WebViewFragment target);

    void injectMore(MoreFragment target);

    void injectSecuritySettings(SecuritySettingsFragment target);

    void inject(PasscodeFragment target);

    /**
     * Takes the app.passcode PasscodeFragment, a different class from the one inject
     * takes.
     */
    void injectChangePasscode(app.passcode.PasscodeFragment target);

    void injectTransactions(TransactionsFragment target);

    void inject(AllDoneFragment target);

    void injectChooseAccount(ChooseAccountFragment target);

    void injectBalanceOverview(BalanceOverviewFragment target);

    interface Builder {
        /**
         * Each setter returns the builder so calls chain, and build comes last.
         */
        Builder setDependencies(ViewModelFactories dependencies);
        Builder setAppModule(AppComponent module);
        Builder setNavigationHost(NavigationHost navigationHost);
        AppInjector build();
    }
}
