/*
 * Writes the viewModel field that getViewModel reads; it must run before onCreateView.
 */
package app.passcode;

public final class SecuritySettingsViewModelBinder {
    public static void setViewModel(SecuritySettingsFragment fragment,
                                    SettingsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
