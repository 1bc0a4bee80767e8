/*
 * Brings the app to a signed-in state without using the login screen. home() calls the app's
 * AuthApi directly, waits for the token and writes it and the account preferences into the app's
 * object graph, then builds HomeActivity. tab() switches the bottom navigation and polls for the
 * tab's content fragment. Both use await(), which runs Robolectric's main looper between checks,
 * because work done in the background only finishes when its results are posted back to that
 * looper.
 */
package host;

import android.app.com.cbus.CbusApplication;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.app.com.cbus.network.AuthApi;
import android.app.com.cbus.network.authentication.AccessToken;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.ui.HostFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import kotlinx.coroutines.Deferred;

import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: a member signed in against the API replacement (as AuthRepository.login stores it), and waits. */
public final class Member {
    private Member() {
    }

    /** Signs the member in and opens the home screen. */
    public static HomeActivity home(String username, String password) {
        // The cast needs the Robolectric application to be CbusApplication; any other Application
        // class fails here with a ClassCastException.
        AppComponent graph = ((CbusApplication) RuntimeEnvironment.getApplication()).getComponent();
        Deferred<AuthApi.TokenResponse> call = graph.getAuthApi().getToken(new AuthApi.Credentials(username, password));
        // getToken only starts the call, so await runs the looper until the Deferred completes;
        // getCompleted then rethrows the call's failure, such as a rejected password.
        await(call::isCompleted);
        AuthApi.TokenResponse r = call.getCompleted();
        // The expiry is an absolute time in epoch milliseconds: with expiresIn 900 seconds it is
        // now plus 900000 ms.
        graph.getTokenStore().setAccessToken(new AccessToken(r.getAccessToken(), r.getAccessTokenType(),
                System.currentTimeMillis() + r.getExpiresIn() * 1000, r.getIdToken(), r.getRefreshToken(), r.getAccountDetails()));
        // These preferences are written before HomeActivity is built, so the activity already
        // finds them when it is created.
        AccountPreferences prefs = graph.getAccountPreferences();
        prefs.saveAccountDetails(r.getAccountDetails());
        prefs.saveLoggedOut(false);
        prefs.saveAuthStatus(new AuthStatus(username, new HashSet<>(Collections.singleton(AuthMethod.PASSWORD))));
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // the work those steps posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Selects the bottom-navigation item and returns the tab's content fragment once it is there. */
    public static <T extends Fragment> T tab(HomeActivity home, int menuId, Class<T> type) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(menuId);
        // A one-element array, because the lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only a content fragment held by a HostFragment counts; if several match, the
                // last one in the fragment list wins.
                if (f instanceof HostFragment && type.isInstance(((HostFragment) f).getContentFragment())) {
                    found[0] = ((HostFragment) f).getContentFragment();
                }
            }
            // A match must also be resumed, so the caller never gets a fragment that is still
            // being set up.
            return found[0] != null && found[0].isResumed();
        });
        return type.cast(found[0]);
    }

    /** Runs the main looper until the condition holds (background calls post back to it). */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds with a 10 ms sleep each, so the wait lasts about 5 seconds plus the
        // looper's own work.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the last round, so one that became true during
        // the final sleep still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The visible texts under the view, one a line. */
    public static String texts(View view) {
        // A view that is not VISIBLE hides its whole subtree. A TextView with empty text still
        // adds an empty line.
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
