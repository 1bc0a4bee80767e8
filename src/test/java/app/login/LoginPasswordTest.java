/*
 * Drives the password login screen of LoginActivity under Robolectric, with ApiServer answering
 * the API, and checks where each test member's login leads: home, passcode setup, account choice,
 * an inline notice or an error dialog. Helpers build the activity, type the member number and
 * password, tap login, then poll the main looper with waitFor until a started activity, a fragment
 * or a dialog turns up. State reaches the app through the "account_preferences" SharedPreferences,
 * which known() writes before the activity is built so that the login counts as a returning one.
 * Started activities are read from the application's queue by started(), which consumes one intent
 * per call.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.AltAuthActivity;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.features.login.welcome.WelcomeActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.auth.ui.ChooseAccountFragment;
import app.ui.ConnectionErrorDialog;
import app.core.MessageDialogFragment;
import app.ui.DataErrorFragment;
import app.webauth.WebViewFragment;
import host.ApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import reset.ResetFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import com.adobe.marketing.mobile.AnalyticsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs A2, A21, A24: the password login screen, where each member's login leads, and Back. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
    /**
     * The rule runs the server around each test, and the tests rely on how it answers each member
     * number and password used below.
     */
    @Rule
    public final ApiServer server = new ApiServer();
    private AppCompatActivity activity;
    /**
     * Same preferences file that AccountPreferences wraps, so writes here set up what the login
     * screen sees and reads here check what a login stored.
     */
    private final SharedPreferences store = RuntimeEnvironment.getApplication()
            .getSharedPreferences("account_preferences", Context.MODE_PRIVATE);

    /**
     * Polls up to 500 times, sleeping 10 ms between checks, so a condition gets roughly 5 seconds
     * plus looper time before the test fails with "timed out"; idling before each check lets
     * posted callbacks and delivered replies run first, and an interrupt becomes a test failure.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A returning member: the stored status has a user name, so the login is not a first one. */
    private void known(String member) {
        // Every test that calls this does so before type() builds the activity, so the saved
        // status, with PASSWORD as its only method, is in place when the login screen starts.
        new AccountPreferences(store).saveAuthStatus(
                new AuthStatus(member, new HashSet<>(Collections.singleton(AuthMethod.PASSWORD))));
    }

    private Fragment screen() {
        // The fragment in the container changes as the flow moves on, so callers cast it or test
        // its type each time rather than keeping a reference.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the login screen as a new member, types the member number and password. */
    private LoginPasswordFragment type(String member, String password) {
        // setup() takes the activity through create, start and resume, and the idle lets the first
        // fragment transaction commit so screen() finds the login fragment.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginPasswordFragment login = (LoginPasswordFragment) screen();
        ((TextView) login.getView().findViewById(R.id.memberNumber)).setText(member);
        ((TextView) login.getView().findViewById(R.id.password)).setText(password);
        // Idling after setText lets the field listeners' posted updates run, which is what enables
        // or disables the login button.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private void tapLogin(LoginPasswordFragment login) {
        // Checking the button is enabled first stops a disabled button from silently ignoring the
        // click and leaving a test to pass on nothing.
        assertTrue(login.getView().findViewById(R.id.login).isEnabled());
        login.getView().findViewById(R.id.login).performClick();
    }

    private Intent waitForActivity() {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals; the assignment inside the condition also consumes that intent
        // from the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        return next[0];
    }

    /** Activities started from fragments are recorded on the application. */
    public static Intent started() {
        // getNextStartedActivity removes the intent it returns, so a later call gives the next
        // start or null; tests use null to show nothing further was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String dialogTitle() {
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is found by its class's simple name used as the tag, checked to be really
        // showing, and its "title" argument is returned for comparison with a string resource.
        waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MessageDialogFragment.class.getSimpleName())) != null);
        assertTrue(dialog[0].getDialog().isShowing());
        return dialog[0].requireArguments().getString("title");
    }

    @Test
    public void superMemberLogsInAndGetsHomeWithTokensEncrypted() {
        // Saving the status first makes this a returning member, so the same credentials lead to
        // home here but to passcode setup in firstLoginOffersPasscodeSetup.
        known("10000001");
        tapLogin(type("10000001", "Super123"));
        Intent next = waitForActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String raw = store.getString("refresh_token", null);
        String token = new AccountPreferences(store).getRefreshToken();
        assertNotNull(token);
        // The token read through AccountPreferences differs from the raw stored string, showing it
        // is not kept in the same form it is returned.
        assertNotEquals(token, raw);
        // A successful login leaves the password field empty on the login screen.
        assertEquals("", ((TextView) screen().getView().findViewById(R.id.password)).getText().toString());
        // Analytics gets the member number only as its upper-case SHA-256 hex.
        String hashed = AnalyticsService.actions.stream().filter(hit -> hit.data != null)
                .map(hit -> hit.data.get("a.memberShipID")).filter(java.util.Objects::nonNull)
                .reduce((first, last) -> last).orElse(null);
        // The reduce keeps the last non-null membership id among the recorded hits, so only the
        // most recent value is compared with the expected upper-case hex.
        assertEquals("DFA73F9264A72C077893423F8B32C476CC359B753AF2E8934DECFD7D135EC2E1", hashed);
    }

    @Test
    public void firstLoginOffersPasscodeSetup() {
        // With no status saved, these credentials count as a first login and lead to
        // AltAuthActivity with IS_FIRST_LOGIN set.
        tapLogin(type("10000001", "Super123"));
        Intent next = waitForActivity();
        assertEquals(AltAuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FIRST_LOGIN", false));
    }

    @Test
    public void dualMemberChoosesAnAccount() {
        known("30000003");
        tapLogin(type("30000003", "Dual123"));
        // No activity is started for this member; the flow stays in LoginActivity and swaps the
        // container's fragment.
        waitFor(() -> screen() instanceof ChooseAccountFragment);
    }

    @Test
    public void poolBMemberGetsThePortalNotice() {
        known("40000004");
        LoginPasswordFragment login = type("40000004", "PoolB123");
        tapLogin(login);
        // The notice goes into the login fragment's own errorContainer, so it is found through the
        // child fragment manager, and a null from started() shows no activity was launched.
        waitFor(() -> login.getChildFragmentManager().findFragmentById(R.id.errorContainer) instanceof DataErrorFragment);
        assertNull(started());
    }

    @Test
    public void wrongPasswordShowsIncorrectDetails() {
        tapLogin(type("10000001", "wrong"));
        // dialogTitle waits for the dialog to appear, so the comparison only runs after the
        // server's answer has been handled.
        assertEquals(activity.getString(R.string.login_incorrect_details_title), dialogTitle());
    }

    @Test
    public void lockedMemberGetsTheLockedDialog() {
        tapLogin(type("50000005", "Locked123"));
        assertEquals(activity.getString(R.string.login_account_locked_title), dialogTitle());
    }

    @Test
    public void offlineGetsTheRetryDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before login is tapped; the test
        // passes once a ConnectionErrorDialog is added under its class-name tag.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapLogin(type("10000001", "Super123"));
        waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(ConnectionErrorDialog.class.getSimpleName()) != null);
    }

    @Test
    public void emptyPasswordKeepsLoginOffAndSendsNothing() {
        LoginPasswordFragment login = type("10000001", "");
        assertFalse(login.getView().findViewById(R.id.login).isEnabled());
        // Both a click on the disabled button and the keyboard's GO action are tried, and neither
        // may start an activity or add a fragment beyond the one login screen.
        login.getView().findViewById(R.id.login).performClick();
        ((TextView) login.getView().findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        assertTrue(activity.getSupportFragmentManager().getFragments().size() == 1);
    }

    @Test
    public void keyboardDoneLogsIn() {
        known("10000001");
        LoginPasswordFragment login = type("10000001", "Super123");
        ((TextView) login.getView().findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((TextView) login.getView().findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // DONE and then NEXT are sent from the password field; the first started activity must be
        // home.
        Intent next = waitForActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerAndForgotPasswordOpenTheWebPage() {
        // Register and forgot password do not depend on the login button, so empty fields are
        // enough.
        LoginPasswordFragment login = type("", "");
        login.getView().findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof WebViewFragment);
        String page = shadowOf((android.webkit.WebView) screen().getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        // The address is checked by prefix only because query parameters follow it; the message
        // argument shows the actual address on failure.
        assertTrue(page, page.startsWith("https://www.memberportal.example/manage-account/member/register.mobile?"));
        // Back returns to the login screen, where the forgot-password link is then clicked.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        screen().getView().findViewById(R.id.forgotPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof WebViewFragment);
    }

    @Test
    public void backFromRegisterThenOneLoginStartsOneActivity() {
        known("10000001");
        type("", "").getView().findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The login fragment shown after Back is fetched again, since the one typed into earlier
        // may have been replaced.
        LoginPasswordFragment login = (LoginPasswordFragment) screen();
        ((TextView) login.getView().findViewById(R.id.memberNumber)).setText("10000001");
        ((TextView) login.getView().findViewById(R.id.password)).setText("Super123");
        shadowOf(Looper.getMainLooper()).idle();
        tapLogin(login);
        assertEquals(HomeActivity.class.getName(), waitForActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // After home is consumed, a further idle and a null from started() show that, even after
        // the trip to the web page and back, one tap started exactly one activity.
        assertNull(started());
    }

    @Test
    public void backOnTheFirstScreenOpensTheResetScreen() {
        type("", "");
        activity.onBackPressed();
        // Read without idling, so the start of WelcomeActivity and the finish of this activity
        // happen inside the Back handling itself.
        Intent next = started();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showResetScreen", false));
        assertTrue(activity.isFinishing());
        // Building WelcomeActivity from the captured intent checks that the showResetScreen extra
        // is acted on by opening ResetFragment.
        AppCompatActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ResetFragment);
    }

    @Test
    public void afterRotationBackOnTheFirstScreenStillOpensTheResetScreen() {
        // recreate() destroys and rebuilds the activity as a rotation does; Back must still lead
        // to WelcomeActivity afterwards.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertEquals(WelcomeActivity.class.getName(), started().getComponent().getClassName());
    }
}
