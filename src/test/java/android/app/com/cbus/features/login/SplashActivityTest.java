/*
 * Checks the first screens a launch goes through. The splash must start the login activity and
 * finish itself. The login screen must then show either the password or the passcode fragment,
 * depending on what is stored in account_preferences. Each test stores its state first; launch
 * then runs both activities and returns the fragment to check.
 */
package android.app.com.cbus.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.login.LoginPasscodeFragment;
import app.login.LoginPasswordFragment;

import host.ApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path: the launcher splash opens the login screen the stored auth status calls for. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final ApiServer server = new ApiServer();

    /** Launches the splash and returns the first fragment of the login screen it opens. */
    private static Fragment launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the work the splash posts to the main looper; after that, the intent it
        // started must be for the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppCompatActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void newMemberGetsThePasswordLogin() {
        // With nothing stored, the password fragment is expected.
        assertTrue(launch() instanceof LoginPasswordFragment);
    }

    @Test
    public void memberWithStoredPasscodeGetsThePasscodeLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AccountPreferences prefs = new AccountPreferences(
                context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE));
        // A passcode, a not-logged-out flag and an auth status whose only method is PASSCODE are
        // all stored before launching, and together they must lead to the passcode fragment.
        prefs.savePasscode("1234");
        prefs.saveLoggedOut(false);
        prefs.saveAuthStatus(new AuthStatus("10000001", new HashSet<>(Collections.singleton(AuthMethod.PASSCODE))));
        assertTrue(launch() instanceof LoginPasscodeFragment);
    }
}
