/*
 * Checks the after-tax contributions ring against the server's own numbers. The test first asks
 * the API directly for the member's summary from the fiscal-year start and works out the expected
 * total and cap. It then logs the same member in through the real screens and reads the ring that
 * BeforeTaxFragmentTest.openPage returns for index 2. After the text and angle checks, it taps the
 * ring and reads the dialog that opens.
 */
package aftertax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.com.cbus.custom.circleview.CustomProgress;
import android.app.com.cbus.features.home.HomeSession;

import app.beforetax.BeforeTaxFragmentTest;
import app.core.DateUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import host.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After-tax contributions (job A11): the ring, its texts and the cap dialog follow the server's summary. */
@RunWith(RobolectricTestRunner.class)
public class AfterTaxFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void ringAndTextsFollowTheContributionsAndCap() throws Exception {
        JsonObject summary = HomeSession.api("10000001", "Super123",
                "member-accounts/accum:me/contributions?fromDate=" + DateUtils.instance.getFiscalYearStart());
        double total = 0;
        for (JsonElement e : summary.getAsJsonArray("memberDailyMATSSummary")) {
            String code = e.getAsJsonObject().getAsJsonObject("contributionType").get("code").getAsString();
            // Only PER, SPS and RES entries add to the total; entries with any other contribution
            // code are left out.
            if (code.equals("PER") || code.equals("SPS") || code.equals("RES")) {
                total += e.getAsJsonObject().get("contributionTypeTotalAmount").getAsDouble();
            }
        }
        double cap = summary.get("nonConcessionalCap").getAsDouble();

        CustomProgress ring = BeforeTaxFragmentTest.openPage(HomeSession.logIn("10000001", "Super123").get(), 2);
        // String.format uses the default locale, so the expected text has grouping and no
        // decimals: a total of 30000.4 gives $30,000.
        assertEquals(String.format("$%,.0f", total), ring.getCenterText());
        assertEquals(String.format("$%,.0f cap", cap), ring.getFooterText());
        // The dark sweep is the unused share of the cap in degrees. A total of 30,000 against a
        // cap of 120,000 uses 25%, which leaves 75%, or 270 degrees.
        assertEquals((100 - total / cap * 100) * 360 / 100, ring.getRemSweepAngleDark(), 0.01);

        ring.performClick();
        HomeSession.idle();
        String message = HomeSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(message, message.contains(String.format("$%,.0f", cap)) && message.contains("You can still add"));
    }
}
