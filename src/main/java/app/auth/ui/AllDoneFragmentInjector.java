/*
 * Hands the store supplied by dependency injection to the fragment by writing its public field
 * directly.
 */
package app.auth.ui;

import android.app.com.cbus.features.login.AccountPreferences;

/** Field injector for {@link app.auth.ui.AllDoneFragment}. */
public final class AllDoneFragmentInjector {
  public static void inject(AllDoneFragment instance, AccountPreferences authDataStore) {
    instance.authDataStore = authDataStore;
  }
}
