/*
 * Drives the home activity after a real login through HomeSession. It covers which bottom tabs
 * each account type gets and how Back walks first the tab's own stack and then the tabs. It also
 * covers how five idle minutes send the member back to the splash and how each home page reacts to
 * an ended session. Leaving the screen is detected through the activities Robolectric records as
 * started.
 */
package android.app.com.cbus.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.com.cbus.features.login.SplashActivity;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import aftertax.AfterTaxFragment;
import app.account.HomeFragment;
import app.account.viewmodel.BalanceOverviewFragment;
import app.beforetax.BeforeTaxFragment;
import app.ui.HostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.ApiServer;
import host.Member;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.time.Duration;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Home tabs (job A8): the tab set by account type, Back, and the five-minute idle log-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final ApiServer server = new ApiServer();

    /**
     * Joins the bottom menu titles in order, with commas between them and none at the end: with
     * five items, only indices 0 to 3 add a comma.
     */
    private static String titles(HomeActivity home) {
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getMenu();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            out.append(menu.getItem(i).getTitle()).append(i < menu.size() - 1 ? "," : "");
        }
        return out.toString();
    }

    @Test
    public void superMemberGetsTheSuperTabs() {
        HomeActivity home = HomeSession.logIn("10000001", "Super123").get();
        assertEquals("Home,Transactions,Insurance,Investments,More", titles(home));
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void incomeStreamMemberGetsItsTabsAndNextPayment() throws Exception {
        HomeActivity home = HomeSession.logIn("20000002", "Pension123").get();
        assertEquals("Home,Transactions,Income,Investments,More", titles(home));
        // The expected date comes from the API rather than a fixed value. Its first ten characters
        // are read as year-month-day and reordered into the day/month/year form the screen shows.
        String payable = HomeSession.api("20000002", "Pension123", "member-accounts/pension:me/account-overview")
                .getAsJsonObject("nextPayment").get("payableDate").getAsString();
        String date = payable.substring(8, 10) + "/" + payable.substring(5, 7) + "/" + payable.substring(0, 4);
        // Polls because the overview arrives from the network on another thread.
        HomeSession.await(() -> HomeSession.texts(home.getWindow().getDecorView()).contains("Payment date: " + date));
        assertTrue(HomeSession.texts(home.getWindow().getDecorView()).contains("3,200.00"));
    }

    @Test
    public void backPopsTheTabStackThenReturnsToTheFirstTabThenLeaves() {
        HomeActivity home = HomeSession.logIn("10000001", "Super123").get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        HostFragment homeTab = (HostFragment) home.getSupportFragmentManager().getFragments().get(0);
        // The home tab's host starts with one entry on its child back stack, so opening the
        // add-to-super page makes two.
        homeTab.getView().findViewById(R.id.addToSuper).performClick();
        HomeSession.idle();
        assertEquals(2, homeTab.getChildFragmentManager().getBackStackEntryCount());

        home.onBackPressed();
        HomeSession.idle();
        assertEquals(1, homeTab.getChildFragmentManager().getBackStackEntryCount());
        assertEquals(0, pager.getCurrentItem());

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.home_menu_transactions);
        HomeSession.idle();
        assertEquals(1, pager.getCurrentItem());
        // From another tab, Back selects the first tab instead of leaving the activity.
        home.onBackPressed();
        HomeSession.idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(!home.isFinishing());

        // Back on the first tab with nothing left to pop finishes the activity; isFinishing is
        // already true, so no idle is needed.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the class name of the next activity the application recorded as started, or null
     * when none is left; each call takes one entry off the list.
     */
    private static String nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A single ACTION_DOWN at (1,1) stands for member activity, which the test expects to restart
     * the idle count.
     */
    private static void touch(HomeActivity home) {
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void fiveIdleMinutesLogOutWhileActivityResetsTheCount() {
        HomeActivity home = HomeSession.logIn("10000001", "Super123").get();
        // Clearing drops the starts from logging in, so only a later log-out can show up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.MINUTES);
        touch(home);
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.MINUTES);
        assertNull(nextStarted());
        // Timeline: 4 idle minutes, a touch, then 4 more minutes is only 4 minutes since the
        // touch, so nothing has started yet. Another 61 seconds makes 5 minutes 1 second, and the
        // splash must start.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void aStartCountsFromTheLastActivity() {
        ActivityController<HomeActivity> controller = HomeSession.logIn("10000001", "Super123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.MINUTES);
        touch(controller.get());
        controller.pause().stop();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.MINUTES);
        controller.restart().resume();
        assertNull(nextStarted());
        // The resume above did not reset the count. The earlier 4 minutes plus these 2 make 6
        // minutes since the touch, past five, so the restart below must go to the splash.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        controller.restart();
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    /** Back from the add-to-super page re-creates the home tab's pages: each handles an ended session once. */
    @Test
    public void afterBackFromAPageEachHomePageHandlesAnEndedSessionOnce() {
        HomeActivity home = HomeSession.logIn("10000001", "Super123").get();
        HomeFragment homeTab = Member.tab(home, R.id.home_menu_home, HomeFragment.class);
        List<Fragment> pages = homeTab.getChildFragmentManager().getFragments();
        HomeSession.await(() -> pages.get(1).getView() != null && pages.get(1).getView().findViewById(R.id.addToSuper) != null);
        pages.get(1).getView().findViewById(R.id.addToSuper).performClick();
        HomeSession.idle();
        home.onBackPressed();
        HomeSession.await(() -> homeTab.getView() != null && pages.get(1).getView() != null);
        // Drains every start recorded so far, so each check below sees only the starts caused by
        // its own error.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // A 401 answer with an empty body is the ended session that each page's view model
        // receives through its error value.
        HttpException ended = new HttpException(Response.error(401, ResponseBody.create(null, "")));
        ((BalanceOverviewFragment) pages.get(0)).viewModel.getError().setValue(ended);
        // One splash start is read and then none may remain, so a page that reacted twice after
        // being re-created would fail here.
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        ((BeforeTaxFragment) pages.get(1)).getViewModel().getError().setValue(ended);
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        ((AfterTaxFragment) pages.get(2)).getViewModel().getError().setValue(ended);
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
