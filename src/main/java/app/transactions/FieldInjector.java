package app.transactions;

import android.app.com.cbus.features.login.AccountPreferences;

/**
 * Writes dependencies directly into the fragment's fields, which must be visible from this
 * package.
 */
public final class FieldInjector {
    public static void injectLoginField(TransactionsFragment $this, AccountPreferences authDataStore) {
        $this.authDataStore = authDataStore;
    }

    public static void injectSessionField(TransactionsFragment $this, TransactionsViewModel viewModel) {
        $this.viewModel = viewModel;
    }
}
