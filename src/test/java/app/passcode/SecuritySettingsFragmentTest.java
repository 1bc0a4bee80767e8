/*
 * Tests the security settings screen opened from the profile menu in the More tab, using
 * HomeSession helpers to log in, open More and find the fragment shown in the tab. A switch is
 * toggled by clicking its row's toggleContainer and idling the main looper, then checked by its
 * own state, by what the preferences hold (passcode and auth methods), and by which login fragment
 * the splash activity now shows. Changing the passcode is driven by typing into whichever fragment
 * is shown: first the current passcode is checked, then the new one is entered and confirmed.
 */
package app.passcode;

import static app.account.ui.HomeSession.login;
import static app.account.ui.HomeSession.openMore;
import static app.account.ui.HomeSession.prefs;
import static app.account.ui.HomeSession.profileMenu;
import static app.account.ui.HomeSession.shownInTab;
import static app.account.ui.HomeSession.splash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.model.account.AuthMethod;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.account.ui.MoreFragment;
import app.auth.ui.PasscodeSetupFragment;
import app.login.LoginPasscodeFragment;
import app.login.LoginPasswordFragment;

import host.ApiServer;
import host.Member;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/** Security settings from the profile menu: the passcode and fingerprint switches, change passcode. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsFragmentTest {
    /**
     * The tests rely on the ApiServer rule answering the member number and password that
     * openSettings logs in with.
     */
    @Rule
    public final ApiServer server = new ApiServer();

    /** Logs the member in with the passcode 1234 on and opens security settings in the More tab. */
    private static MoreFragment openSettings() {
        // The passcode is saved and PASSCODE is among the login methods, so the passcode switch
        // starts checked.
        prefs().savePasscode("1234");
        MoreFragment more = openMore(login("10000001", "Super123", AuthMethod.PASSWORD, AuthMethod.PASSCODE));
        profileMenu(more).findViewById(R.id.securitySettings).performClick();
        assertTrue(shownInTab(more) instanceof SecuritySettingsFragment);
        return more;
    }

    private static SwitchCompat toggle(MoreFragment more, int row) {
        // Rows share the same inner ids, so the row is found by its id first and the switch inside
        // it second.
        return shownInTab(more).getView().findViewById(row).findViewById(R.id.toggle);
    }

    private static void tapToggle(MoreFragment more, int row) {
        // The click goes to the row's container rather than to the switch, and the idle lets the
        // resulting changes run before checks.
        shownInTab(more).getView().findViewById(row).findViewById(R.id.toggleContainer).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment type(MoreFragment more, String passcode) {
        // The fragment is captured before typing because a full passcode may make it replace
        // itself, and the caller needs the one typed into.
        Fragment shown = shownInTab(more);
        ((TextView) shown.getView().findViewById(R.id.input)).setText(passcode);
        ShadowLooper.idleMainLooper();
        return shown;
    }

    @Test
    public void passcodeSwitchTurnsThePasscodeOffAndOnAndTheNextLoginFollows() {
        MoreFragment more = openSettings();
        assertTrue(toggle(more, R.id.toggle_passcode).isChecked());

        tapToggle(more, R.id.toggle_passcode);
        assertFalse(toggle(more, R.id.toggle_passcode).isChecked());
        // Turning the switch off clears the stored passcode and drops PASSCODE from the methods,
        // so the splash now shows password login.
        assertNull(prefs().getPasscode());
        assertFalse(prefs().getAuthStatus().getMethods().contains(AuthMethod.PASSCODE));
        assertTrue(splash().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginPasswordFragment);

        tapToggle(more, R.id.toggle_passcode);
        assertTrue(toggle(more, R.id.toggle_passcode).isChecked());
        // Turning it back on brings back "1234" without a new entry, and the splash shows passcode
        // login again.
        assertEquals("1234", prefs().getPasscode());
        assertTrue(splash().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginPasscodeFragment);
    }

    @Test
    public void changePasscodeChecksTheCurrentOneThenStoresTheNewOne() {
        MoreFragment more = openSettings();
        shownInTab(more).getView().findViewById(R.id.change_passcode).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownInTab(more) instanceof PasscodeFragment);

        Fragment current = type(more, "9999");
        // A wrong current passcode keeps the check screen and puts the incorrect-passcode text in
        // its heading.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.incorrect_passcode),
                ((TextView) current.getView().findViewById(R.id.passcode_heading)).getText().toString());

        type(more, "1234");
        assertTrue(shownInTab(more) instanceof PasscodeSetupFragment);
        // Back to the check: the earlier wrong try is neither shown nor counted again
        more.requireActivity().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Member.texts collects the texts in the view, and the incorrect-passcode message must not
        // be among them after going back.
        assertFalse(Member.texts(shownInTab(more).getView()).contains(
                RuntimeEnvironment.getApplication().getString(R.string.incorrect_passcode)));
        type(more, "1234");
        assertTrue(shownInTab(more) instanceof PasscodeSetupFragment);
        // The new passcode is entered once on the setup screen and again on
        // app.auth.ui.PasscodeFragment, a different class from the PasscodeFragment that checked
        // the current one.
        type(more, "5678");
        assertTrue(shownInTab(more) instanceof app.auth.ui.PasscodeFragment);
        type(more, "5678");
        assertEquals("5678", prefs().getPasscode());
        // Once confirmed, the new passcode is stored and an alert dialog is shown.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void fingerprintSwitchFollowsTheDevicesEnrolment() {
        Context context = RuntimeEnvironment.getApplication();
        // With the fingerprint feature and hardware reported, the fingerprint row is shown.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        MoreFragment more = openSettings();
        assertEquals(View.VISIBLE, shownInTab(more).getView().findViewById(R.id.toggle_fingerprint).getVisibility());

        // With no fingerprints enrolled, tapping leaves the switch off and shows an alert dialog.
        tapToggle(more, R.id.toggle_fingerprint);
        assertFalse(toggle(more, R.id.toggle_fingerprint).isChecked());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // With one fingerprint enrolled, tapping turns the switch on and adds FINGERPRINT; tapping
        // again removes it.
        fingerprints.setDefaultFingerprints(1);
        tapToggle(more, R.id.toggle_fingerprint);
        assertTrue(toggle(more, R.id.toggle_fingerprint).isChecked());
        assertTrue(prefs().getAuthStatus().getMethods().contains(AuthMethod.FINGERPRINT));

        tapToggle(more, R.id.toggle_fingerprint);
        assertFalse(prefs().getAuthStatus().getMethods().contains(AuthMethod.FINGERPRINT));
    }
}
