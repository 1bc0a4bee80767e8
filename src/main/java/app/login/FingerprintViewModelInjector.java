/*
 * Gives FingerprintLoginFragment its view model by writing straight to its viewModel field.
 */
package app.login;

public final class FingerprintViewModelInjector {
    public static void inject(FingerprintLoginFragment instance, FingerprintViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
