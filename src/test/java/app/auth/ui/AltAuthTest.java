/*
 * Drives LoginActivity and AltAuthActivity through Robolectric against the API server, covering
 * passcode setup, skip, fingerprint, the dual-account chooser and session loss. After every UI
 * action the main looper is idled, so fragment transactions, dialogs and LiveData posts run before
 * the next check. The activity field always holds the screen under test, and altAuth keeps the
 * controller so a test can recreate it. prefs reads the same shared preferences file the app
 * writes. logIn feeds firstLogin, screen() reads the fragment container, and dialog and
 * tapPositive handle confirmations.
 */
package app.auth.ui;

import static app.login.LoginPasswordTest.started;
import static app.login.LoginPasswordTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.AltAuthActivity;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.core.FingerprintPromptDialog;
import app.core.MessageDialogFragment;
import host.ApiServer;
import host.Member;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.Arrays;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Jobs A6, A7: after a first login the member sets a passcode (or skips) and a DUAL member chooses an account. */
@RunWith(RobolectricTestRunner.class)
public class AltAuthTest {
    @Rule
    public final ApiServer server = new ApiServer();
    /**
     * Replaced whenever a test moves to a new activity. screen() and dialog() always read from it.
     */
    private AppCompatActivity activity;
    /**
     * Kept only so a test can call recreate on the same activity instance.
     */
    private ActivityController<AltAuthActivity> altAuth;
    /**
     * Opens the same preferences file by name, so what the app stores is visible to the
     * assertions.
     */
    private final AccountPreferences prefs = new AccountPreferences(RuntimeEnvironment.getApplication()
            .getSharedPreferences("account_preferences", Context.MODE_PRIVATE));

    /** Logs in by password on the login screen and returns the activity it opens. */
    private Intent logIn(String member, String password) {
        // Builds a fresh login activity. Idling lets its first fragment attach before screen() is
        // read.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View login = screen().getView();
        ((TextView) login.findViewById(R.id.memberNumber)).setText(member);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        // The looper is idled after typing so any work queued by the text changes runs before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        // A one-element array lets the lambda keep the intent it saw while polling started().
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        return next[0];
    }

    /** A first login by the super member: the passcode offer opens. */
    private void firstLogin() {
        Intent next = logIn("10000001", "Super123");
        assertEquals(AltAuthActivity.class.getName(), next.getComponent().getClassName());
        // AltAuthActivity is started with the very intent the login produced, so it gets the same
        // extras the app would pass.
        altAuth = Robolectric.buildActivity(AltAuthActivity.class, next).setup();
        activity = altAuth.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof PasscodePromptFragment);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void enter(String passcode) {
        ((TextView) screen().getView().findViewById(R.id.input)).setText(passcode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until a dialog fragment with this tag is added, then returns its Dialog. The tests use
     * the fragment's simple class name as the tag.
     */
    private Dialog dialog(String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null);
        return found[0].getDialog();
    }

    /**
     * The dialog may be an AppCompat or a framework AlertDialog. Both have getButton, but they
     * share no type, so each is cast on its own.
     */
    private static void tapPositive(Dialog dialog) {
        View button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
        button.performClick();
        // Idled so the screen change the button starts has run before the caller checks screen().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newPasscodeIsStoredAndLogsInLater() {
        firstLogin();
        // Setup leads to PasscodeSetupFragment. The first entry opens PasscodeFragment to confirm,
        // and a matching second entry stores the code and the PASSCODE method.
        screen().getView().findViewById(R.id.setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof PasscodeSetupFragment);
        enter("1234");
        assertTrue(screen() instanceof PasscodeFragment);
        enter("1234");
        assertEquals("1234", prefs.getPasscode());
        assertTrue(prefs.getAuthStatus().getMethods().contains(AuthMethod.PASSCODE));
        // A confirmation alert follows the save, and its positive button leads to the all-done
        // screen.
        tapPositive(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen() instanceof AllDoneFragment);

        // A login activity started with the stored status extra shows the passcode input. Typing
        // the code alone, with no click, is expected to log in and start home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("status", prefs.getAuthStatus());
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen().getView().findViewById(R.id.passcodeInput)).setText("1234");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aRecreatedOfferHoldsOneScreenThatStillSetsUp() {
        firstLogin();
        // After recreate, a single back-stack entry shows that restoring did not stack a second
        // offer screen, and setup must still work.
        activity = altAuth.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        screen().getView().findViewById(R.id.setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof PasscodeSetupFragment);
    }

    @Test
    public void mismatchReturnsToSetupWithTheNoMatchText() {
        firstLogin();
        screen().getView().findViewById(R.id.setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enter("1234");
        // A second code that differs sends the member back to setup with the no_match heading and
        // stores no passcode.
        enter("5678");
        assertTrue(screen() instanceof PasscodeSetupFragment);
        assertEquals(activity.getString(R.string.no_match),
                ((TextView) screen().getView().findViewById(R.id.passcode_heading)).getText().toString());
        assertEquals(null, prefs.getPasscode());
    }

    @Test
    public void fingerprintOfferEnablesFingerprint() {
        firstLogin();
        // Fakes fingerprint hardware with one enrolled fingerprint plus the system feature, so the
        // app offers fingerprint after the passcode.
        ShadowFingerprintManager fm = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        screen().getView().findViewById(R.id.setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enter("1234");
        enter("1234");
        tapPositive(dialog(FingerprintPromptDialog.class.getSimpleName()));
        // Enabling fingerprint is asynchronous, so the test polls for the all-done screen before
        // reading the stored methods.
        waitFor(() -> screen() instanceof AllDoneFragment);
        assertTrue(prefs.getAuthStatus().getMethods().containsAll(Arrays.asList(AuthMethod.PASSCODE, AuthMethod.FINGERPRINT)));
    }

    @Test
    public void skipConfirmsThenAllDoneContinuesHome() {
        firstLogin();
        // Skip first asks for confirmation through a MessageDialogFragment. Only its positive
        // button moves on.
        screen().getView().findViewById(R.id.skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapPositive(dialog(MessageDialogFragment.class.getSimpleName()));
        waitFor(() -> screen() instanceof AllDoneFragment);
        screen().getView().findViewById(R.id.continueButton).performClick();
        // Read right after the click without waiting, so the start is expected to happen
        // synchronously.
        Intent next = started();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, prefs.getPasscode());
    }

    @Test
    public void dualMemberSeesBothAccountsAndOpensTheIncomeStream() {
        // A stored status with only PASSWORD for the dual member exists before this login. The
        // test expects the chooser to appear inside this same activity rather than through a
        // started intent.
        prefs.saveAuthStatus(new AuthStatus("30000003", new HashSet<>(Arrays.asList(AuthMethod.PASSWORD))));
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View login = screen().getView();
        ((TextView) login.findViewById(R.id.memberNumber)).setText("30000003");
        ((TextView) login.findViewById(R.id.password)).setText("Dual123");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> screen() instanceof ChooseAccountFragment);
        View choose = screen().getView();
        TextView superNumber = choose.findViewById(R.id.memNumberSuperValue);
        TextView sisNumber = choose.findViewById(R.id.memNumberSisValue);
        // The account numbers load asynchronously, so both are awaited before any value is
        // compared.
        waitFor(() -> superNumber.getText().length() > 0 && sisNumber.getText().length() > 0);
        assertEquals("30000003", superNumber.getText().toString());
        // Balances are shown grouped with two decimals.
        assertEquals("161,842.90", ((TextView) choose.findViewById(R.id.currentBalSuperValue)).getText().toString());
        assertEquals("30000013", sisNumber.getText().toString());
        assertEquals("58,420.60", ((TextView) choose.findViewById(R.id.currentBalSisValue)).getText().toString());
        // Uses the chooser's texts as the failure message. The check fails if any shown text
        // contains "not supported".
        assertTrue(Member.texts(choose), !Member.texts(choose).contains("not supported"));
        assertEquals("30000003", prefs.getAuthStatus().getUserName());
        choose.findViewById(R.id.sisCard).performClick();
        Intent next = started();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The chosen account travels to home as the "selectedAccount" extra holding the SIS fund
        // type's value.
        assertEquals(HomeActivity.FundType.SIS.getValue(), next.getStringExtra("selectedAccount"));
    }

    /** Back from security settings re-creates the chooser; an ended session then opens the splash once. */
    @Test
    public void afterBackFromSettingsAnEndedSessionOpensTheSplashOnce() {
        prefs.saveAuthStatus(new AuthStatus("30000003", new HashSet<>(Arrays.asList(AuthMethod.PASSWORD))));
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen().getView().findViewById(R.id.memberNumber)).setText("30000003");
        ((TextView) screen().getView().findViewById(R.id.password)).setText("Dual123");
        shadowOf(Looper.getMainLooper()).idle();
        screen().getView().findViewById(R.id.login).performClick();
        waitFor(() -> screen() instanceof ChooseAccountFragment);
        // The profile icon opens a popup window, and its securitySettings row replaces the chooser
        // with the security settings screen.
        screen().getView().findViewById(R.id.profile_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.securitySettings).performClick();
        waitFor(() -> screen() instanceof app.passcode.SecuritySettingsFragment);
        // Back brings the chooser back with a new view. The wait requires both the fragment and
        // its view before the error is posted.
        activity.onBackPressed();
        waitFor(() -> screen() instanceof ChooseAccountFragment && screen().getView() != null);
        // Empty loop body: each started() call consumes one queued start until none remain.
        while (started() != null) {
        }
        ((ChooseAccountFragment) screen()).viewModel.getError().setValue(
                new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
        // Null here means the splash was started only once.
        assertEquals(null, started());
    }
}
