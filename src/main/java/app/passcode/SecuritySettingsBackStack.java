/*
 * Navigator given to the passcode screen when security settings sit inside a parent fragment; its
 * screens go into R.id.container of the parent's child manager.
 */
package app.passcode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.ui.PasscodeNavigator;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.jvm.internal.Intrinsics;

public final class SecuritySettingsBackStack extends PasscodeNavigator {
    final SecuritySettingsFragment settingsFragment;

    SecuritySettingsBackStack(SecuritySettingsFragment securitySettingsFragment, FragmentManager childFragmentManager) {
        super(R.id.container, childFragmentManager, false);
        this.settingsFragment = securitySettingsFragment;
    }

    @Override
    public void navigateToSuccess(boolean success) {
        // The success flag is not read: any completion pops back to the settings entry and keeps
        // it, as the flag is 0. checkNotNull fails if settings has lost its parent by then.
        Fragment parent = this.settingsFragment.getParentFragment();
        Intrinsics.checkNotNull(parent);
        parent.getChildFragmentManager().popBackStack(SecuritySettingsFragment.class.getSimpleName(), 0);
    }
}
