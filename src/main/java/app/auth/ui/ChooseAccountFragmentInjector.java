/*
 * Writes the supplied AccountViewModel straight into the fragment's public viewModel field for
 * dependency injection.
 */
package app.auth.ui;

import app.account.AccountViewModel;

/** Field injector for {@link app.auth.ui.ChooseAccountFragment}. */
public final class ChooseAccountFragmentInjector {
  public static void inject(ChooseAccountFragment instance, AccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
