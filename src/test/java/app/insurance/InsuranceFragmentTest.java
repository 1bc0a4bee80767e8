/*
 * Each test logs in a member, opens the insurance tab and waits for the cover text, because
 * loading is asynchronous. The first two tests talk to the ApiServer rule directly. The last two
 * put a MockWebServer proxy in front of it, which forwards each request and lets the test fail or
 * rewrite the answer, with counters captured in one-element arrays. pages drains the activities
 * the home screen started, so each call sees only pages opened since the previous call.
 */
package app.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import app.account.HomeFragment;
import app.ui.binding.ProfileBindingBase;

import host.ApiServer;
import host.Member;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The insurance tab against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void showsTheServersCoverAndPremium() {
        HomeActivity home = Member.home("10000001", "Super123");
        InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
        // Waits for a cover amount, because the tab fills in after the request returns.
        Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
        String texts = Member.texts(insurance.getView());
        // The texts come one per line in view order, so each check also fixes which labels sit
        // next to each other.
        assertTrue(texts, texts.contains("Your current insurance cover\n"));
        assertTrue(texts, texts.contains("Death cover\n250,000\nTPD cover\n250,000\n"));
        assertTrue(texts, texts.contains("Income protection up to\n"));
        assertTrue(texts, texts.contains("4,200\n"));
        assertTrue(texts, texts.contains("90 days\n2 years\n"));
        assertTrue(texts, texts.contains("Monthly premium $45.20\n"));
    }

    @Test
    public void updateOpensTheSsoRedirectUrl() {
        HomeActivity home = Member.home("10000001", "Super123");
        InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
        Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
        // Reaches the update button through the tab view's data binding.
        ProfileBindingBase binding = DataBindingUtil.getBinding(insurance.getView());
        binding.updateButton.performClick();
        List<String> opened = new ArrayList<>();
        // Each poll drains the started activities, so whatever it finds is kept across polls.
        Member.await(() -> {
            opened.addAll(pages(home));
            return !opened.isEmpty();
        });
        // The page opened is the server's SSO insurance address with this request type.
        assertTrue(opened.get(0), opened.get(0).startsWith(server.url() + "sso/insurance?requestType=MBR_UNDERWRITING"));

        // Back on the tab after the home tab re-created its view: the page is not opened again
        Member.tab(home, R.id.home_menu_home, HomeFragment.class);
        Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
        Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
        assertEquals(Collections.emptyList(), pages(home));
    }

    /** The pages opened outside the app since the last call. */
    private static List<String> pages(HomeActivity home) {
        List<String> pages = new ArrayList<>();
        // Each call removes the started intents; only ACTION_VIEW intents are kept, as their data
        // strings.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                pages.add(i.getDataString());
            }
        }
        return pages;
    }

    /** Answers a request the proxy forwarded, from the replacement's answer. */
    private interface Answer {
        /**
         * Gets the proxied request plus the code and body the real server gave for it.
         */
        MockResponse of(RecordedRequest request, int code, String body);
    }

    /** Points the app at a proxy to the API replacement whose answers go through answer. */
    private MockWebServer proxy(Answer answer) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MockWebServer proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The recorded path starts with '/', and server.url() already ends with one, so
                // one slash is dropped. GET forwards no body.
                Request.Builder forward = new Request.Builder().url(server.url() + request.getPath().substring(1))
                        .headers(request.getHeaders()).method(request.getMethod(), "GET".equals(request.getMethod())
                                ? null : RequestBody.create(null, request.getBody().readByteArray()));
                // Try-with-resources closes the forwarded response.
                try (Response r = client.newCall(forward.build()).execute()) {
                    return answer.of(request, r.code(), r.body().string());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
        });
        proxy.start();
        // Sends the app's requests to the proxy instead of straight to the replacement.
        System.setProperty("api.base.url", proxy.url("/").toString());
        return proxy;
    }

    /** The first load of the cover answers 503 once: "Try again" loads the cover and opens no page. */
    @Test
    public void tryAgainAfterAFailedLoadLoadsTheCover() throws Exception {
        // One-element arrays, so the lambda can change values it captures.
        boolean[] failed = {false};
        int[] ssoCalls = {0};
        MockWebServer proxy = proxy((request, code, body) -> {
            // The first cover request is forwarded, but its answer is replaced by a single 503.
            // Every later request passes through unchanged.
            if (request.getPath().contains("current-insurance") && !failed[0]) {
                failed[0] = true;
                return new MockResponse().setResponseCode(503);
            }
            // Counts SSO redirect calls, which must stay at zero after "Try again".
            ssoCalls[0] += request.getPath().contains("sso-redirects") ? 1 : 0;
            return new MockResponse().setResponseCode(code).setBody(body);
        });
        try {
            HomeActivity home = Member.home("10000001", "Super123");
            InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
            Member.await(() -> insurance.getView().findViewById(R.id.try_again) != null);
            insurance.getView().findViewById(R.id.try_again).performClick();
            Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
            assertEquals(Collections.emptyList(), pages(home));
            assertEquals(0, ssoCalls[0]);
        } finally {
            // Shut down even when an assertion fails.
            proxy.shutdown();
        }
    }

    /** The cover is loaded again with no premium: the premium shown before goes. */
    @Test
    public void aPremiumThatDropsToNothingIsNoLongerShown() throws Exception {
        int[] loads = {0};
        // Post-increment lets the first cover load (count 0) through unchanged. Every later load
        // gets a premium of 0.
        MockWebServer proxy = proxy((request, code, body) -> new MockResponse().setResponseCode(code).setBody(
                request.getPath().contains("current-insurance") && loads[0]++ > 0
                        ? body.replace("\"monthlyPremium\":45.2", "\"monthlyPremium\":0") : body));
        try {
            HomeActivity home = Member.home("10000001", "Super123");
            InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
            Member.await(() -> Member.texts(insurance.getView()).contains("Monthly premium $45.20"));
            Member.tab(home, R.id.home_menu_home, HomeFragment.class);
            Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
            // Waits for the second load and its cover before checking that the premium line has
            // gone.
            Member.await(() -> loads[0] > 1 && Member.texts(insurance.getView()).contains("250,000"));
            Member.await(() -> !Member.texts(insurance.getView()).contains("Monthly premium"));
        } finally {
            proxy.shutdown();
        }
    }
}
