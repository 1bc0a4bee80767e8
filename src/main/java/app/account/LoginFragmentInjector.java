package app.account;

import android.app.com.cbus.features.login.AccountPreferences;

/**
 * Writes dependencies directly into HomeFragment fields; calling again overwrites the previous
 * value.
 */
public final class LoginFragmentInjector {

    public static void injectLoginController(HomeFragment loginFragment, AccountPreferences accountPreferences) {
        loginFragment.accountPreferences = accountPreferences;
    }

    public static void injectAccountViewModel(HomeFragment loginFragment, AccountViewModel accountViewModel) {
        loginFragment.accountViewModel = accountViewModel;
    }
}
