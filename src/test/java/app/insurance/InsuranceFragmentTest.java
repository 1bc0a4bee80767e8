package app.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ProfileBindingBase;

import host.ApiServer;
import host.Member;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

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
        Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
        String texts = Member.texts(insurance.getView());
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
        ProfileBindingBase binding = DataBindingUtil.getBinding(insurance.getView());
        binding.updateButton.performClick();
        Member.await(() -> insurance.viewModel.getDestinationUrl().getValue() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(opened.getDataString(),
                opened.getDataString().startsWith(server.url() + "sso/insurance?requestType=MBR_UNDERWRITING"));
    }

    /** The first load of the cover answers 503 once: "Try again" loads the cover and opens no page. */
    @Test
    public void tryAgainAfterAFailedLoadLoadsTheCover() throws Exception {
        OkHttpClient client = new OkHttpClient();
        boolean[] failed = {false};
        int[] ssoCalls = {0};
        MockWebServer proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("current-insurance") && !failed[0]) {
                    failed[0] = true;
                    return new MockResponse().setResponseCode(503);
                }
                ssoCalls[0] += request.getPath().contains("sso-redirects") ? 1 : 0;
                Request.Builder forward = new Request.Builder().url(server.url() + request.getPath().substring(1))
                        .headers(request.getHeaders()).method(request.getMethod(), "GET".equals(request.getMethod())
                                ? null : RequestBody.create(null, request.getBody().readByteArray()));
                try (Response r = client.newCall(forward.build()).execute()) {
                    return new MockResponse().setResponseCode(r.code()).setBody(r.body().string());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
        });
        proxy.start();
        System.setProperty("api.base.url", proxy.url("/").toString());
        try {
            HomeActivity home = Member.home("10000001", "Super123");
            InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
            Member.await(() -> insurance.getView().findViewById(R.id.try_again) != null);
            insurance.getView().findViewById(R.id.try_again).performClick();
            Member.await(() -> Member.texts(insurance.getView()).contains("250,000"));
            Intent opened;
            while ((opened = shadowOf(home).getNextStartedActivity()) != null) {
                assertTrue(opened.toString(), !Intent.ACTION_VIEW.equals(opened.getAction()));
            }
            assertEquals(0, ssoCalls[0]);
        } finally {
            proxy.shutdown();
        }
    }
}
