package app.webauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.com.cbus.features.home.HomeActivity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web view: the investments and income tabs, links that leave the page, downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    private static ShadowWebView web(WebViewFragment fragment) {
        return shadowOf((WebView) fragment.getView().findViewById(R.id.web_view));
    }

    private static void assertLoadedWithTokens(WebViewFragment tab, String page) {
        ShadowWebView web = web(tab);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(page + "?"));
        String cookie = web.getLastAdditionalHttpHeaders().get("Cookie");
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
        shadowOf(home).getNextStartedActivity();

        assertTrue(follow(tab, "tel:131234"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:131234", dial.getDataString());

        assertTrue(follow(tab, "mailto:help@fund.example?subject=Hello&body=Question"));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Question", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(follow(tab, "https://elsewhere.example/page"));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://elsewhere.example/page", view.getDataString());
    }

    @Test
    public void aDownloadIsOfferedUnderTheDownloadUrlsName() {
        HomeActivity home = Member.home("10000001", "Super123");
        WebViewFragment tab = Member.tab(home, R.id.home_menu_investments, InvestmentsFragment.class);
        shadowOf(home).getNextStartedActivity();
        String download = server.url() + "sso/insurance?requestType=MBR_CLAIM";
        tab.onDownloadStart(download, "agent", null, "application/pdf", 10);
        Intent save = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("insurance.pdf", save.getStringExtra(Intent.EXTRA_TITLE));
        // The member picks where to save it; the file then downloads and the app says so.
        File file = new File(home.getCacheDir(), "insurance.pdf");
        tab.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Member.await(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);
    }
}
