/*
 * Navigator for the passcode setup screen shown after an invalid-passcode error while settings sit
 * inside a parent fragment; it works in that parent's R.id.container.
 */
package app.passcode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.ui.PasscodeNavigator;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

public final class SecuritySettingsPopBack extends PasscodeNavigator {
    final SecuritySettingsFragment settingsFragment;

    SecuritySettingsPopBack(SecuritySettingsFragment securitySettingsFragment, FragmentManager childFragmentManager) {
        super(R.id.container, childFragmentManager, false);
        this.settingsFragment = securitySettingsFragment;
    }

    @Override
    public void navigateToSuccess(boolean success) {
        // Unlike SecuritySettingsBackStack it returns quietly when settings no longer has a
        // parent; otherwise it pops back to the settings entry and keeps it.
        Fragment parent = this.settingsFragment.getParentFragment();
        if (parent == null) {
            return;
        }
        FragmentManager childManager = parent.getChildFragmentManager();
        if (childManager == null) {
            return;
        }
        childManager.popBackStack(SecuritySettingsFragment.class.getSimpleName(), 0);
    }
}
