/*
 * Hands dependencies to a WebViewFragment by writing its fields directly, with one static setter
 * for each dependency, so those fields must be visible within this package. None of the setters
 * checks for null or relies on another setter having run first.
 */
package app.webauth;

import android.app.com.cbus.features.login.AccountPreferences;
import app.auth.ui.AuthRepository;
import app.token.TokenStore;
import r.WebViewViewModel;

public class FieldInjector {
    public FieldInjector() {
    }

    public static void setAuthDataStore(WebViewFragment target, AccountPreferences  accountPreferences) {
        target.authDataStore = accountPreferences;
    }


    public static void setAuthRepository(WebViewFragment target, AuthRepository  authRepository) {
        target.authRepository = authRepository;
    }

    public static void setTokenStore(WebViewFragment target, TokenStore tokenStore) {
        target.tokenStore = tokenStore;
    }


    public static void setViewModel(WebViewFragment target,  WebViewViewModel viewModel) {
        target.viewModel = viewModel;
    }


}
