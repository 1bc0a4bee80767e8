/*
 * Static setters that assign collaborators directly onto a HomeActivity's fields, each method
 * writing exactly one field; nothing here checks for null or orders the calls.
 */
package app.account;

import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;

import app.core.UserIdentityManager;

import app.token.TokenStore;

public final class HomeActivityInjector {

    public static void injectUserIdentityManager(HomeActivity homeActivity, UserIdentityManager userIdentityManager) {
        homeActivity.adobeCampaignManager = userIdentityManager;
    }

    public static void injectAccountPreferences(HomeActivity homeActivity, AccountPreferences accountPreferences) {
        homeActivity.authDataStore = accountPreferences;
    }

    public static void injectTokenStore(HomeActivity homeActivity, TokenStore tokenStore) {
        homeActivity.tokenStore = tokenStore;
    }

    /**
     * Assigns the given instance as it is; no view model is created or looked up here.
     */
    public static void injectAccountViewModel(HomeActivity homeActivity, AccountViewModel accountViewModel) {
        homeActivity.viewModel = accountViewModel;
    }
}
