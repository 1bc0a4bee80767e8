package app.account;

import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;

import app.core.UserIdentityManager;

import app.token.TokenStore;

/**
 * Each method writes one dependency straight into a HomeActivity field with no checks. A second
 * call replaces the earlier value, and null is stored as given.
 */
public final class HomeActivityInjector {

    public static void injectNavigator(HomeActivity homeActivity, UserIdentityManager userIdentityManager) {
        homeActivity.adobeCampaignManager = userIdentityManager;
    }

    public static void injectLoginController(HomeActivity homeActivity, AccountPreferences accountPreferences) {
        homeActivity.authDataStore = accountPreferences;
    }

    public static void injectController(HomeActivity homeActivity, TokenStore authViewModel) {
        homeActivity.tokenStore = authViewModel;
    }

    public static void injectAccountViewModel(HomeActivity homeActivity, AccountViewModel accountViewModel) {
        homeActivity.viewModel = accountViewModel;
    }
}
