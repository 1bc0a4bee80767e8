/*
 * Reads the member's contribution summary for the current fiscal year straight from the server and
 * works out the expected totals. It then logs in, opens the home tab's before-tax page and
 * compares the ring's texts, arc angles, legend amounts and cap dialog with those numbers. The
 * helpers summary and openPage are static, so other tests can use them.
 */
package app.beforetax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.com.cbus.custom.circleview.CustomProgress;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.home.HomeSession;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.DateUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.ApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Before-tax contributions (job A10): the rings, their texts and the cap dialog follow the server's summary. */
@RunWith(RobolectricTestRunner.class)
public class BeforeTaxFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    /** The contribution totals by type code since the fiscal year began, and the caps, as the server holds them. */
    static Map<String, Double> summary(String member, String password) throws Exception {
        // fromDate is the fiscal year start, so the totals cover only this fiscal year.
        JsonObject summary = HomeSession.api(member, password,
                "member-accounts/accum:me/contributions?fromDate=" + DateUtils.instance.getFiscalYearStart());
        Map<String, Double> totals = new HashMap<>();
        // Each row is keyed by its type code. A code that occurs twice keeps the last row's
        // amount.
        for (JsonElement e : summary.getAsJsonArray("memberDailyMATSSummary")) {
            totals.put(e.getAsJsonObject().getAsJsonObject("contributionType").get("code").getAsString(),
                    e.getAsJsonObject().get("contributionTypeTotalAmount").getAsDouble());
        }
        // The caps share the map under names that are not type codes, so one lookup serves both.
        totals.put("concessionalCap", summary.get("concessionalCap").getAsDouble());
        totals.put("nonConcessionalCap", summary.get("nonConcessionalCap").getAsDouble());
        return totals;
    }

    /** Opens the home tab's page and returns the page's ring once it shows a total. */
    public static CustomProgress openPage(HomeActivity home, int page) {
        // The home activity's first fragment is taken to be the home tab that holds the pager.
        View homeTab = home.getSupportFragmentManager().getFragments().get(0).getView();
        ViewPager pager = homeTab.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        CustomProgress[] ring = new CustomProgress[1];
        HomeSession.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager keeps neighbouring pages as children, so the page is picked by its
                // content. Only page 1 has an employer legend, and every other page must lack one.
                if ((pager.getChildAt(i).findViewById(R.id.employer_legend) != null) == (page == 1)) {
                    ring[0] = HomeSession.find(pager.getChildAt(i), CustomProgress.class);
                }
            }
            // Done only once the ring shows a centre total, which means the data has been bound.
            return ring[0] != null && !android.text.TextUtils.isEmpty(ring[0].getCenterText());
        });
        return ring[0];
    }

    @Test
    public void ringsAndTextsFollowTheContributionsAndCap() throws Exception {
        Map<String, Double> s = summary("10000001", "Super123");
        // A type missing from the summary counts as zero. Other is VOL plus OTP.
        double employer = s.getOrDefault("ESG", 0.0);
        double sacrifice = s.getOrDefault("SS", 0.0);
        double other = s.getOrDefault("VOL", 0.0) + s.getOrDefault("OTP", 0.0);
        double cap = s.get("concessionalCap");
        double total = employer + sacrifice + other;

        CustomProgress ring = openPage(HomeSession.logIn("10000001", "Super123").get(), 1);
        // Whole dollars with grouping, so a total of 12345.6 gives "$12,346".
        assertEquals(String.format("$%,.0f", total), ring.getCenterText());
        assertEquals(String.format("$%,.0f cap", cap), ring.getFooterText());
        // Angles are shares of 360 degrees. With a total of 13750 and a cap of 27500, the dark
        // remainder is 360 - 180 = 180, and 5500 of salary sacrifice gives a light arc of 72.
        assertEquals(360 - total / cap * 360, ring.getRemSweepAngleDark(), 0.01);
        assertEquals(sacrifice / cap * 360, ring.getLightAngle(), 0.01);
        assertEquals(other / cap * 360, ring.getGrayAngle(), 0.01);
        String texts = HomeSession.texts(ring.getRootView());
        for (double amount : new double[] {employer, sacrifice, other}) {
            assertTrue(texts, texts.contains(String.format("$%,.0f", amount)));
        }

        ring.performClick();
        HomeSession.idle();
        String message = HomeSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicking the ring opens a dialog that must name the cap and the fiscal year.
        assertTrue(message, message.contains(String.format("$%,.0f", cap)) && message.contains(String.valueOf(DateUtils.instance.getFiscalYear())));
        // A total below the cap expects "You can still add". Reaching or passing the cap expects
        // "You have reached".
        assertTrue(message, message.contains(total < cap ? "You can still add" : "You have reached"));
    }
}
