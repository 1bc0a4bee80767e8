package app.auth.ui;

import android.app.com.cbus.features.login.SplashActivity;

/**
 * A class that provides view model injection.
 */
public final class SplashViewModelInjector {
    /**
     * Injects a view model into the given [activity].
     */
    public static void injectViewModel(SplashActivity activity, AuthStatusViewModel viewModel) {
        // Assigns the public field directly. A null viewModel is stored as is.
        activity.viewModel = viewModel;
    }
}
