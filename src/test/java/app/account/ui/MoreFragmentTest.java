/*
 * Drives the home screen's More tab end to end against the in-process API server that the
 * ApiServer rule provides. Each test logs in through HomeSession helpers, opens the More fragment,
 * then reads its texts, clicks rows or profile-menu items, and checks which activity is started
 * next and what stays in storage. The private refresh helper posts to the server directly, outside
 * the app. It shows whether a refresh token the app held before logging out is still accepted.
 */
package app.account.ui;

import static app.account.ui.HomeSession.await;
import static app.account.ui.HomeSession.login;
import static app.account.ui.HomeSession.next;
import static app.account.ui.HomeSession.openMore;
import static app.account.ui.HomeSession.passcodeLogin;
import static app.account.ui.HomeSession.prefs;
import static app.account.ui.HomeSession.profileMenu;
import static app.account.ui.HomeSession.shownInTab;
import static app.account.ui.HomeSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.ui.ChooseAccountFragment;
import app.webauth.WebViewFragment;

import host.ApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab, its profile menu and log out, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void moreTabShowsTheMemberAndARowOpensItsPageInTheTab() {
        // Logs in with a password and returns the More fragment shown in the home activity's tab.
        MoreFragment more = openMore(login("10000001", "Super123", AuthMethod.PASSWORD));
        List<String> shown = texts(more.getView());
        // The list of shown texts is the failure message, so a failed check prints everything that
        // was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Alex Taylor", "10000001", "Industry Super")));
        // This row does not start a new activity. The check below expects the tab's own content to
        // become a WebViewFragment.
        more.getView().findViewById(R.id.get_bal_quote).performClick();
        assertTrue(shownInTab(more) instanceof WebViewFragment);

        // Back re-creates the More view: an ended session then opens the splash once
        HomeActivity home = (HomeActivity) more.requireActivity();
        // Back leaves the web page, and the More fragment's view is built again. The await waits
        // until the fragment is back in the tab and has a view, so the error below reaches
        // observers of the new view.
        home.onBackPressed();
        await(() -> shownInTab(more) == more && more.getView() != null);
        // The loop body is empty. Each call to getNextStartedActivity removes one queued intent,
        // so this clears every start from earlier steps and the checks below see only what the
        // error causes.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // Posting an HTTP 401 to the view model's error LiveData stands for the server ending the
        // session.
        more.viewModel.getError().setValue(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Exactly one splash start is expected. A second queued intent here would mean more than
        // one observer reacted to the same error.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void switchAccountsShowsForTheDualMemberOnlyAndReturnsToChooseAccount() {
        // This member has a single account, so the switch-account row must be hidden.
        View menu = profileMenu(openMore(login("10000001", "Super123", AuthMethod.PASSWORD)));
        assertEquals(View.GONE, menu.findViewById(R.id.switchAccount).getVisibility());

        HomeActivity home = login("30000003", "Dual123", AuthMethod.PASSWORD);
        menu = profileMenu(openMore(home));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.switchAccount).getVisibility());
        // The click is expected to close the profile popup and finish home, and then start the
        // login activity with the chooser in its fragment container.
        menu.findViewById(R.id.switchAccount).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(home.isFinishing());
        AppCompatActivity login = (AppCompatActivity) next(home);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChooseAccountFragment);
    }

    /** After a passcode login the stored refresh token is the one the refresh returned: that one is revoked. */
    @Test
    public void logOutRevokesTheRefreshTokenClearsStorageAndShowsTheSplash() throws Exception {
        // The passcode is saved first, and the login records both PASSWORD and PASSCODE as
        // methods, so passcodeLogin can sign in with the same code.
        prefs().savePasscode("1234");
        login("10000001", "Super123", AuthMethod.PASSWORD, AuthMethod.PASSCODE);
        HomeActivity home = passcodeLogin("1234");
        // Read before logging out, because logging out is expected to clear it. The token is then
        // used by refresh at the end.
        String refreshToken = prefs().getRefreshToken();
        // A cookie for the server's address lets the test see that logging out clears web cookies
        // too.
        CookieManager.getInstance().setCookie(server.url(), "access_token=x");
        profileMenu(openMore(home)).findViewById(R.id.logout).performClick();
        // Logging out is asynchronous. peek waits for a queued start without consuming it, so
        // getNextStartedActivity can still read it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Masking with both flags checks that both are set, while still allowing other flags on
        // the intent.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, splash.getFlags() & clearTask);
        assertNull(prefs().getRefreshToken());
        assertNull(prefs().getPasscode());
        assertNull(prefs().getAuthStatus());
        assertNull(CookieManager.getInstance().getCookie(server.url()));
        // The server is expected to answer 401 to the stored token once logging out has revoked
        // it.
        assertEquals(401, refresh(refreshToken));
    }

    /** Asks the server for a token with the given refresh token; returns the HTTP status. */
    private int refresh(String refreshToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "logins").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body is built by concatenation, so it has the form
            // {"refreshToken":"<token>"}.
            out.write(("{\"refreshToken\":\"" + refreshToken + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and returns the status without throwing on 4xx, so a
        // 401 comes back as a value.
        return c.getResponseCode();
    }
}
