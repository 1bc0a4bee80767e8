/*
 * Checks WebViewFragment tabs under Robolectric: each tab loads its page with the member's tokens
 * in a Cookie header, links are routed by scheme and host, a logout opens the splash once, and
 * downloads go through a create-document request. Member logs in and switches tabs; ShadowWebView
 * records what each web view loaded, and the activity's shadow records started intents, which
 * tests drain before each check.
 */
package app.webauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.login.SplashActivity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.account.HomeFragment;
import host.ApiServer;
import host.Member;
import investments.InvestmentsFragment;
import profile.ProfileMenuFragment;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.io.File;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web view: the investments and income tabs, links that leave the page, downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    private static ShadowWebView web(WebViewFragment fragment) {
        // The shadow records the last URL loaded and the extra headers sent with it.
        return shadowOf((WebView) fragment.getView().findViewById(R.id.web_view));
    }

    private static void assertLoadedWithTokens(WebViewFragment tab, String page) {
        ShadowWebView web = web(tab);
        // The page must carry a query, so the loaded URL starts with the page followed by '?'.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(page + "?"));
        String cookie = web.getLastAdditionalHttpHeaders().get("Cookie");
        // The Cookie header must hold access_token, id_token and a numeric member_id in that
        // order, each with path=/.
        assertTrue(cookie, cookie.matches("access_token=[^;]+; path=/; id_token=[^;]+; path=/; member_id=\\d+; path=/.*"));
    }

    @Test
    public void investmentsAndIncomeTabsLoadTheirPagesWithTheMembersTokens() {
        HomeActivity superHome = Member.home("10000001", "Super123");
        assertLoadedWithTokens(Member.tab(superHome, R.id.home_menu_investments, InvestmentsFragment.class),
                "https://www.fund.example/portals/super-account/investment-choices.mobile");
        HomeActivity sisHome = Member.home("20000002", "Pension123");
        assertLoadedWithTokens(Member.tab(sisHome, R.id.home_menu_income, ProfileMenuFragment.class),
                "https://www.fund.example/portals/income-stream/income-details.mobile");
    }

    /**
     * Builds a main-frame GET request with a user gesture and hands it to the fragment's
     * WebViewClient; true means the client handled the link itself.
     */
    private static boolean follow(WebViewFragment fragment, String url) {
        WebView view = fragment.getView().findViewById(R.id.web_view);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        return web(fragment).getWebViewClient().shouldOverrideUrlLoading(view, request);
    }

    @Test
    public void phoneMailAndOutsideLinksLeaveThePage() {
        HomeActivity home = Member.home("10000001", "Super123");
        WebViewFragment tab = Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        // Drains the one intent left from opening the tab so later checks see only link intents.
        shadowOf(home).getNextStartedActivity();

        assertTrue(follow(tab, "tel:131234"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:131234", dial.getDataString());

        // The subject and body query parameters must come through as intent extras.
        assertTrue(follow(tab, "mailto:help@fund.example?subject=Hello&body=Question"));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Question", mail.getStringExtra(Intent.EXTRA_TEXT));

        // An in-app link is loaded once, by the app with the member's tokens
        assertTrue(follow(tab, "https://www.fund.example/portals/super-account/contact-us.mobile"));
        // The app loads the in-app link itself, with the member's tokens, instead of letting the
        // web view follow it.
        assertEquals("https://www.fund.example/portals/super-account/contact-us.mobile", web(tab).getLastLoadedUrl());
        assertTrue(web(tab).getLastAdditionalHttpHeaders().get("Cookie").contains("access_token="));

        assertTrue(follow(tab, "https://elsewhere.example/page"));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://elsewhere.example/page", view.getDataString());

        // On a device with no mail app the mail link leaves the page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(follow(tab, "mailto:help@fund.example"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Back on the investments tab after the home tab: a logout opens the splash once. */
    @Test
    public void afterReturningToTheTabALogoutOpensTheSplashOnce() {
        HomeActivity home = Member.home("10000001", "Super123");
        Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        Member.tab(home, R.id.home_menu_home, HomeFragment.class);
        InvestmentsFragment tab = Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        // Drains every intent started by the tab switches so only the logout's intent remains.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        tab.viewModel.getLogoutState().setValue(true);
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second intent would mean the logout was acted on more than once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aDownloadIsOfferedUnderTheDownloadUrlsName() throws Exception {
        HomeActivity home = Member.home("10000001", "Super123");
        WebViewFragment tab = Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        shadowOf(home).getNextStartedActivity();
        String download = server.url() + "sso/insurance?requestType=MBR_CLAIM";
        // The expected title is the URL's last path segment with the .pdf extension.
        tab.onDownloadStart(download, "agent", null, "application/pdf", 10);
        Intent save = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("insurance.pdf", save.getStringExtra(Intent.EXTRA_TITLE));
        // The member picks where to save it; the file then downloads and the app says so.
        File file = new File(home.getCacheDir(), "insurance.pdf");
        // Request code 101 must match the one the fragment uses for its create-document request.
        tab.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Member.await(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);

        // A download the server refuses is not reported as complete
        tab.onDownloadStart(server.url() + "no-such-file.pdf", "agent", null, "application/pdf", 10);
        shadowOf(home).getNextStartedActivity();
        tab.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "none.pdf"))));
        // No condition marks a failed download, so the looper is idled for a fixed time, about a
        // second.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The latest toast stays the in-progress one, so no completion message replaced it.
        assertEquals("Downloading..", ShadowToast.getTextOfLatestToast());
    }
}
