/*
 * Writes dependencies straight into a HomeFragment's fields, which must be visible from this
 * package; neither method checks its argument for null.
 */
package app.account;

import android.app.com.cbus.features.login.AccountPreferences;

public final class HomeFragmentInjector {

    public static void injectAccountPreferences(HomeFragment homeFragment, AccountPreferences accountPreferences) {
        homeFragment.accountPreferences = accountPreferences;
    }

    public static void injectAccountViewModel(HomeFragment homeFragment, AccountViewModel accountViewModel) {
        homeFragment.accountViewModel = accountViewModel;
    }
}
