/*
 * Fetches the member's account overview JSON straight from the server with the same credentials,
 * and derives the expected balance, latest contribution and bar years from it. It then logs in
 * through the app and compares the home window's texts and bar chart with them. The last balances
 * entry is taken as the current one.
 */
package app.account.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.home.HomeSession;

import app.core.DateUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import host.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance overview (job A9): what the super member's home page shows from the account overview. */
@RunWith(RobolectricTestRunner.class)
public class BalanceOverviewFragmentTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void showsTheBalanceLatestContributionAndYearlyBalances() throws Exception {
        JsonObject overview = HomeSession.api("10000001", "Super123", "member-accounts/accum:me/account-overview");
        JsonArray balances = overview.getAsJsonArray("balances");
        JsonObject latest = overview.getAsJsonObject("latestContribution");
        // The last entry's amount is rounded and grouped, so 161842.9 gives "161,843" in a locale
        // that groups with commas.
        String balance = String.format("%,d", Math.round(balances.get(balances.size() - 1).getAsJsonObject().get("amount").getAsDouble()));

        HomeActivity home = HomeSession.logIn("10000001", "Super123").get();
        // The chart's data arrives after the login. Waiting for it makes sure the overview has
        // been drawn before the texts are read.
        HomeSession.await(() -> HomeSession.find(home.getWindow().getDecorView(), BarChart.class).getBarData() != null);
        String texts = HomeSession.texts(home.getWindow().getDecorView());
        // The texts are joined by newlines, so a label directly followed by its value forms one
        // substring.
        assertTrue(texts, texts.contains("Current balance\n" + balance + "\n"));
        // The employer's trading name is followed by the amount with two decimals, so 512.5 gives
        // "512.50".
        assertTrue(texts, texts.contains("Latest contribution\n" + latest.getAsJsonObject("contribution").get("tradingName").getAsString()
                + "\n" + String.format("%,.2f", latest.get("amount").getAsDouble()) + "\n"));

        IBarDataSet bars = HomeSession.find(home.getWindow().getDecorView(), BarChart.class).getBarData().getDataSetByIndex(0);
        // One bar per balance entry, in the same order, so the index i maps to entry i.
        assertEquals(balances.size(), bars.getEntryCount());
        for (int i = 0; i < balances.size(); i++) {
            String year = balances.get(i).getAsJsonObject().get("effectiveYear").getAsString();
            // The entry "current" maps to the fiscal year from DateUtils. Any other value is a
            // year number, so "2021" gives 2021 on the x axis.
            int expected = year.equals("current") ? DateUtils.instance.getFiscalYear() : Integer.parseInt(year);
            assertEquals(expected, (int) bars.getEntryForIndex(i).getX());
        }
    }
}
