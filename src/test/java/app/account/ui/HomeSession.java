package app.account.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.features.login.SplashActivity;
import android.app.com.cbus.features.login.login.LoginActivity;
import android.app.com.cbus.model.account.AuthMethod;
import android.app.com.cbus.model.account.AuthStatus;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.auth.ui.ChooseAccountFragment;
import app.ui.HostFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test steps through the real screens: log in on the password screen, open the More tab and its profile menu. */
public final class HomeSession {
    private HomeSession() {
    }

    public static AccountPreferences prefs() {
        return new AccountPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("account_preferences", Context.MODE_PRIVATE));
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs a returning member (auth status already stored with the given methods) in on the
     * password screen; a DUAL member picks the first account card. Returns the home screen.
     */
    public static HomeActivity login(String member, String password, AuthMethod... methods) {
        prefs().saveAuthStatus(new AuthStatus(member, new HashSet<>(Arrays.asList(methods))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("logout", true);
        AppCompatActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextView) login.findViewById(R.id.memberNumber)).setText(member);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null
                || login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChooseAccountFragment);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            login.findViewById(R.id.superCard).performClick();
        }
        return (HomeActivity) next(login);
    }

    /** Launches the splash and returns the login screen it opens. */
    public static AppCompatActivity splash() {
        return (AppCompatActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Logs in again on the passcode screen the splash opens; returns the home screen. */
    public static HomeActivity passcodeLogin(String passcode) {
        AppCompatActivity login = splash();
        ((TextView) login.findViewById(R.id.passcodeInput)).setText(passcode);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (HomeActivity) next(login);
    }

    /** Selects the More tab and returns its fragment once the member details are shown. */
    public static MoreFragment openMore(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.home_menu_more);
        ShadowLooper.idleMainLooper();
        MoreFragment[] more = new MoreFragment[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                Fragment content = f instanceof HostFragment ? f.getChildFragmentManager().findFragmentById(R.id.container) : null;
                if (content instanceof MoreFragment && content.isResumed()) {
                    more[0] = (MoreFragment) content;
                }
            }
            return more[0] != null && more[0].getViewModel().getMemberProduct().getValue() != null;
        });
        return more[0];
    }

    /** Opens the profile menu and returns its content. */
    public static View profileMenu(MoreFragment more) {
        more.getView().findViewById(R.id.profile_icon).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The fragment now shown in the More tab's host. */
    public static Fragment shownInTab(MoreFragment more) {
        ShadowLooper.idleMainLooper();
        return more.getParentFragment().getChildFragmentManager().findFragmentById(R.id.container);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
