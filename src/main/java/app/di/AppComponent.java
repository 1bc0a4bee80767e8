/*
 * Declares the objects that one component supplies, from the account, auth, insurance and
 * transaction network APIs down to identity, token, network, fingerprint and time helpers. A
 * component comes from a Factory that must be given a Context before build().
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

import app.token.TokenStore;

public interface AppComponent {

    UserIdentityManager getUserIdentityManager();

    TokenStore getTokenStore();

    NetworkChecker getNetworkChecker();

    FingerprintChecker getFingerprintChecker();

    AccountApi getAccountApi();

    InsuranceApi getInsuranceApi();

    TransactionsApi getTransactionsApi();

    TimeProvider getTimeProvider();

    AccountPreferences getAccountPreferences();

    AuthApi getAuthApi();

    /**
     * setContext returns the factory so that it can be chained into build().
     */
    interface Factory {
        AppComponent build();

        Factory setContext(Context context);
    }
}
