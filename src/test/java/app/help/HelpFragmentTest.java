/*
 * The test logs in through the API replacement, opens the insurance tab, taps Help in the profile
 * popup and waits until HostFragment shows a resumed HelpFragment. It then checks that FAQ leaves
 * the app through an ACTION_VIEW intent, while Contact us replaces the content with a
 * WebViewFragment holding its page address.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.com.cbus.features.home.HomeActivity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.insurance.InsuranceFragment;
import app.ui.HostFragment;
import app.webauth.WebViewFragment;
import host.ApiServer;
import host.Member;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help, opened from the insurance tab's profile menu. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    /**
     * A fresh API replacement for each test.
     */
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void contactUsOpensInTheAppAndFaqOutside() {
        HomeActivity home = Member.home("10000001", "Super123");
        InsuranceFragment insurance = Member.tab(home, R.id.home_menu_insurance, InsuranceFragment.class);
        insurance.getView().findViewById(R.id.profile_icon).performClick();
        // The profile menu is a PopupWindow, found as the application's most recent popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.help).performClick();
        // Help is shown inside the host that contains the insurance tab.
        HostFragment host = (HostFragment) insurance.getParentFragment();
        // Waits until the fragment is resumed, so its view exists before the clicks below.
        Member.await(() -> host.getContentFragment() instanceof HelpFragment && host.getContentFragment().isResumed());
        Fragment help = host.getContentFragment();

        help.getView().findViewById(R.id.faq).performClick();
        // The FAQ leaves the app, so it shows up as a started activity rather than a new fragment.
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertTrue(faq.getDataString(), faq.getDataString().startsWith("https://www.memberfund.example/support/faqs?"));

        help.getView().findViewById(R.id.contact_us).performClick();
        // Contact us stays in the app and puts a WebViewFragment in the same host, with its page
        // address in the "arg_url" argument.
        Member.await(() -> host.getContentFragment() instanceof WebViewFragment);
        assertEquals("https://www.memberfund.example/portals/super-account/contact-us.mobile",
                host.getContentFragment().getArguments().getString("arg_url"));
    }
}
