/*
 * Writes the given LoginViewModel into the fragment's public viewModel field for getViewModel.
 */
package app.login;

public final class LoginPasswordFragmentInjector {
    public static void setViewModel(LoginPasswordFragment loginPasswordFragment, LoginViewModel loginViewModel) {
        loginPasswordFragment.viewModel = loginViewModel;
    }
}
