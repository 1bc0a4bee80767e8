package app.insurance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ProfileBindingBase;

import host.ApiServer;
import host.Member;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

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
}
