/*
 * Assigns a PasscodeFragment's view model field from outside the fragment.
 */
package app.passcode;

public final class PasscodeFragmentBindings {

    public static void setViewModel(PasscodeFragment fragment, PasscodeViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
