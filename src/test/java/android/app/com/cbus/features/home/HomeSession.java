/*
 * Holds the login that the home tests share, plus helpers that step the main looper and read the
 * view tree. logIn stores a returning member's auth status with the password method and lets the
 * splash route to the login screen. It then types the credentials and starts HomeActivity from the
 * intent the login screen sends, returning the controller so tests can pause, stop and restart it.
 * api reaches the same API through plain HTTP calls so tests can compute expected values
 * independently of the screens.
 */
package android.app.com.cbus.features.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the home-screen tests: a returning member logs in with the password through the
 * splash and login screens, and HomeActivity starts from the intent the login screen sends.
 */
public final class HomeSession {
    private HomeSession() {
    }

    public static ActivityController<HomeActivity> logIn(String member, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // The status must be stored before the splash is built, because the splash chooses its
        // next screen from what is stored.
        new AccountPreferences(context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE))
                .saveAuthStatus(new AuthStatus(member, new HashSet<>(Collections.singleton(AuthMethod.PASSWORD))));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The login activity is built from the very intent the splash started, so it keeps any
        // extras the splash put on it.
        AppCompatActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        ((TextView) login.findViewById(R.id.memberNumber)).setText(member);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // A one-element array holds the intent because the lambda can only assign through an
        // effectively final reference.
        Intent[] next = new Intent[1];
        // Polls the application's started list because the login answer arrives on another thread;
        // HomeActivity is then built from that same intent.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        idle();
        return home;
    }

    /** What the API replacement answers the member for the path (its own HTTP call). */
    public static JsonObject api(String member, String password, String path) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", member);
        login.addProperty("password", password);
        // POSTs the credentials to logins, then GETs the path with the returned accessToken as a
        // bearer token.
        String token = call("logins", null, login.toString()).get("accessToken").getAsString();
        return call(path, token, null);
    }

    private static JsonObject call(String path, String token, String body) throws IOException {
        // The path is appended directly to the api.base.url system property, so it must be given
        // relative to that base.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            // Writing a body makes HttpURLConnection send a POST; without one, the request is a
            // GET. Any non-2xx answer makes getInputStream throw an IOException.
            http.setDoOutput(true);
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // The answer's root must be a JSON object; Gson's getAsJsonObject throws for any other
            // root.
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the API's answers come on other threads). */
    public static void await(BooleanSupplier condition) {
        // Each round idles the main looper before checking and then sleeps 10 ms, so 500 rounds
        // give about five seconds of sleep before the AssertionError.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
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

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first in pre-order: the view itself is tested before its children, and
        // null comes back when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in the view's tree, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, and empty
        // texts add no line, so contains checks see only shown text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
