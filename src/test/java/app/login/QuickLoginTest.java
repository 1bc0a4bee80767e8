/*
 * Tests login by passcode and by fingerprint for a returning member against a FundApiServer on a
 * free port. setUp installs a keystore provider, points the app at the server through the
 * "api.base.url" system property, logs the member in once by password, then saves the passcode
 * 1234. Each test relaunches LoginActivity with an AuthStatus extra naming the methods to offer
 * and uses the waitFor and started helpers shared with LoginPasswordTest to wait for home or for a
 * different login fragment.
 */
package app.login;

import static app.login.LoginPasswordTest.started;
import static app.login.LoginPasswordTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import api.stub.FundApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import keystore.AndroidKeyStoreProvider;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** Jobs A3, A4: a returning member logs in by passcode or fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private FundApiServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Installed before any login runs in this test class, ahead of the password login below
        // that stores credentials.
        AndroidKeyStoreProvider.install();
        // Port 0 lets the server take any free port, and its real URL is then handed to the app
        // through the system property.
        server = FundApiServer.start(0);
        System.setProperty("api.base.url", server.url());
        // The super member logged in by password once (so a refresh token is stored) and kept a passcode.
        AccountPreferences prefs = new AccountPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("account_preferences", Context.MODE_PRIVATE));
        prefs.saveAuthStatus(new AuthStatus("10000001", new HashSet<>(Arrays.asList(AuthMethod.PASSWORD))));
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View login = screen().getView();
        ((TextView) login.findViewById(R.id.memberNumber)).setText("10000001");
        ((TextView) login.findViewById(R.id.password)).setText("Super123");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        // The started intent is consumed in the condition and ignored, so each test starts with an
        // empty queue; reaching it means the password login has finished before the passcode is
        // saved.
        waitFor(() -> started() != null);
        prefs.savePasscode("1234");
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started, so every test gets its own.
        server.stop();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment launch(AuthMethod... methods) {
        // The "status" extra lists the methods the screen may offer; the tests pass PASSCODE,
        // FINGERPRINT or both, and it decides which login fragment appears.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("status", new AuthStatus("10000001", new HashSet<>(Arrays.asList(methods))));
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen();
    }

    private void waitForHome() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void storedPasscodeLogsIn() {
        Fragment passcode = launch(AuthMethod.PASSCODE);
        ((TextView) passcode.getView().findViewById(R.id.passcodeInput)).setText("1234");
        // Setting the four digits is all that is done, with no submit step, and that alone must
        // lead to home.
        waitForHome();
    }

    @Test
    public void wrongPasscodeShowsTheMessageAndTheFifthOpensPasswordLogin() {
        Fragment passcode = launch(AuthMethod.PASSCODE);
        TextView input = passcode.getView().findViewById(R.id.passcodeInput);
        // Each of the first four wrong tries must clear the input, show the incorrect-passcode
        // message in a visible error view, and keep the passcode screen.
        for (int i = 1; i <= 4; i++) {
            input.setText("9999");
            // The input emptying marks that the try was handled, so the message is checked only
            // after that.
            waitFor(() -> input.getText().length() == 0);
            assertEquals(activity.getString(R.string.incorrect_passcode),
                    ((TextView) passcode.getView().findViewById(R.id.messageText)).getText().toString());
            assertEquals(View.VISIBLE, passcode.getView().findViewById(R.id.errorView).getVisibility());
            assertTrue(screen() instanceof LoginPasscodeFragment);
        }
        // The fifth wrong try in a row replaces the passcode screen with password login.
        input.setText("9999");
        waitFor(() -> screen() instanceof LoginPasswordFragment);
    }

    @Test
    public void fingerprintSuccessLogsIn() {
        assertTrue(launch(AuthMethod.FINGERPRINT) instanceof FingerprintLoginFragment);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitForHome();
    }

    @Test
    public void fingerprintErrorFallsBackToPasscode() {
        launch(AuthMethod.FINGERPRINT, AuthMethod.PASSCODE);
        // With PASSCODE also offered, an error from the prompt moves to the passcode screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(13, "Use passcode");
        waitFor(() -> screen() instanceof LoginPasscodeFragment);
    }

    @Test
    public void thirdFailedFingerprintFallsBackToPassword() {
        launch(AuthMethod.FINGERPRINT);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        // Two failures, with the looper idled, still leave the fingerprint screen showing.
        assertTrue(screen() instanceof FingerprintLoginFragment);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        // With only FINGERPRINT offered, the third failure falls back to password login.
        waitFor(() -> screen() instanceof LoginPasswordFragment);
    }
}
