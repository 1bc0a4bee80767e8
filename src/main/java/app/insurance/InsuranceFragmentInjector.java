/*
 * Sets the account preferences and the view model directly on an InsuranceFragment's fields, with
 * one static method for each dependency.
 */
package app.insurance;

import android.app.com.cbus.features.login.AccountPreferences;

public final class InsuranceFragmentInjector {
    public static void injectAuthDataStore(InsuranceFragment insuranceFragment, AccountPreferences accountPreferences) {
        insuranceFragment.authDataStore = accountPreferences;
    }

    public static void injectViewModel(InsuranceFragment insuranceFragment, InsuranceViewModel insuranceViewModel) {
        insuranceFragment.viewModel = insuranceViewModel;
    }
}
