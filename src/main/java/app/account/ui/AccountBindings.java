/*
 * Static setters that inject the account view model and the stored account preferences straight
 * into a MoreFragment's fields, assigning them without any checks.
 */
package app.account.ui;

import android.app.com.cbus.features.login.AccountPreferences;

public final class AccountBindings {
    public static void setAccountViewModel(
            MoreFragment moreFragment,
            AccountViewModel accountViewModel) {
        moreFragment.viewModel = accountViewModel;
    }

    public static void setAccountPreferences(
            MoreFragment moreFragment,
            AccountPreferences accountPreferences) {
        moreFragment.authDataStore = accountPreferences;
    }
}
