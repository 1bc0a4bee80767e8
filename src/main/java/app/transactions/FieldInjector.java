/*
 * Assigns a TransactionsFragment's authDataStore and viewModel fields directly from supplied
 * instances; each static method sets exactly one field and returns nothing.
 */
package app.transactions;

import android.app.com.cbus.features.login.AccountPreferences;

public final class FieldInjector {
    public static void injectAuthDataStore(TransactionsFragment fragment, AccountPreferences authDataStore) {
        fragment.authDataStore = authDataStore;
    }

    public static void injectViewModel(TransactionsFragment fragment, TransactionsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
