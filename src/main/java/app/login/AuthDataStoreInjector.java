/*
 * Gives BaseAuthFragment its AccountPreferences store by writing straight to the public
 * authDataStore field.
 */
package app.login;

import android.app.com.cbus.features.login.AccountPreferences;

public final class AuthDataStoreInjector {
    public static void inject(BaseAuthFragment instance, AccountPreferences authDataStore) {
        instance.authDataStore = authDataStore;
    }
}
