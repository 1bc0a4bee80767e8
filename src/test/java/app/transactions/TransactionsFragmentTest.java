/*
 * Drives the transactions tab of a Robolectric-run HomeActivity and checks its rows against text
 * built from the API answer for the same query. The two rows helpers must format a row the same
 * way, so the adapter's bound views and the raw JSON can be compared as whole strings. open logs
 * in, switches the bottom navigation to the tab and waits for the first page. filter opens
 * FilterFragment, picks dates through DatePickerDialogs, picks a type in the spinner and applies.
 * Each test then waits, polling through HomeSession, for the list to match the server's answer.
 */
package app.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.com.cbus.features.home.HomeActivity;
import android.app.com.cbus.features.home.HomeSession;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterFragment;
import app.ui.HostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import host.ApiServer;
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Transactions (job A12) and their filter (job A13) against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsFragmentTest {
    /**
     * JUnit wraps each test method in this rule, so each test gets its own server around it.
     */
    @Rule
    public final ApiServer server = new ApiServer();

    /** Logs in and opens the Transactions tab once its first page has arrived. */
    private static TransactionsFragment open(String member, String password) {
        HomeActivity home = HomeSession.logIn(member, password).get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.home_menu_transactions);
        // Takes the second fragment in the activity's manager as the HostFragment whose content is
        // the transactions tab, so this depends on the order the activity adds its fragments.
        TransactionsFragment fragment = (TransactionsFragment) ((HostFragment) home.getSupportFragmentManager().getFragments().get(1)).getContentFragment();
        // Waits for at least one row so callers compare a loaded first page rather than an empty
        // list.
        HomeSession.await(() -> adapter(fragment).getItemCount() > 0);
        return fragment;
    }

    private static TransactionsAdapter adapter(TransactionsFragment fragment) {
        // Looked up from the view on each call, so it always returns whatever adapter the list
        // holds at that moment.
        return (TransactionsAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.transactionsList)).getAdapter();
    }

    /** Each shown row (date, type, amount, names) through the adapter's own holder, one a line. */
    private static String rows(TransactionsFragment fragment, int from) {
        TransactionsAdapter adapter = adapter(fragment);
        // One holder is created and rebound for each position; its text is read right after each
        // bind, before the next bind overwrites it.
        TransactionsAdapter.TransactionViewHolder holder = adapter.onCreateViewHolder(fragment.getView().findViewById(R.id.transactionsList), 0);
        StringBuilder out = new StringBuilder();
        // from lets a caller compare only the rows appended by a later page, such as from 20 after
        // Show more.
        for (int i = from; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
            out.append(holder.getEffectiveDateView().getText()).append(' ').append(holder.getTransactionTypeView().getText())
                    .append(' ').append(holder.getAmountView().getText()).append(' ').append(holder.getTradingNameView().getText()).append('\n');
        }
        return out.toString();
    }

    /** The same lines made from the server's answer. */
    private static String rows(JsonObject answer) {
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement e : answer.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            String d = t.get("effectiveDate").getAsString();
            double amount = t.get("amount").getAsDouble();
            JsonObject c = t.getAsJsonObject("contribution");
            // Characters 8–10, 5–7 and 0–4 of a yyyy-MM-dd date become dd/MM/yyyy; an amount of
            // -12.5 becomes "-$12.50" and 1234.5 becomes "$1,234.50", the sign written before the
            // dollar sign.
            out.append(d, 8, 10).append('/').append(d, 5, 7).append('/').append(d, 0, 4).append(' ')
                    .append(t.get("transactionType").getAsString()).append(' ')
                    .append(amount < 0 ? "-" : "").append(String.format("$%,.2f", Math.abs(amount))).append(' ')
                    .append(c == null ? "" : c.get("registeredName").getAsString() + "-" + c.get("tradingName").getAsString()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void superMembersTransactionsShowAsTheServerHoldsThemAndShowMoreLoadsTheNextPage() throws Exception {
        TransactionsFragment fragment = open("10000001", "Super123");
        // The first page is the offset-0, limit-20 query, compared from row 0.
        assertEquals(rows(HomeSession.api("10000001", "Super123", "member-accounts/accum:me/transactions?offset=0&limit=20")), rows(fragment, 0));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.showMoreContainer).getVisibility());

        fragment.getView().findViewById(R.id.showMoreContainer).performClick();
        // More than 20 rows means the second page has been appended after the Show more click.
        HomeSession.await(() -> adapter(fragment).getItemCount() > 20);
        // Rows from index 20 are compared with the offset-20 page, so this relies on the first
        // page holding exactly 20 rows.
        assertEquals(rows(HomeSession.api("10000001", "Super123", "member-accounts/accum:me/transactions?offset=20&limit=20")), rows(fragment, 20));
    }

    private static DatePickerDialog picker(View filter, int layout) {
        // The dialog taken is the latest one shown, so it must be the one this click opened.
        filter.findViewById(layout).performClick();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(View filter, int layout, LocalDate date) {
        DatePickerDialog dialog = picker(filter, layout);
        // DatePicker months run from 0, so January is passed as 0.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handlers finish before the next picker is opened.
        HomeSession.idle();
    }

    private static void assertShows(DatePickerDialog dialog, LocalDate date) {
        DatePicker picker = dialog.getDatePicker();
        // The picker's zero-based month is shifted back by one to compare with a LocalDate.
        assertEquals(date, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        dialog.dismiss();
    }

    /** Opens the filter, picks the range and the type (null: all), and applies it. */
    private static void filter(TransactionsFragment fragment, LocalDate from, LocalDate to, String type, boolean checkPresets) {
        fragment.getView().findViewById(R.id.filterBtn).performClick();
        HomeSession.idle();
        View filter = ((FilterFragment) fragment.getChildFragmentManager().findFragmentByTag("FilterFragment")).getView();
        pick(filter, R.id.fromDateLayout, from);
        if (checkPresets) {
            // Reopening the from picker must show the date just picked.
            assertShows(picker(filter, R.id.fromDateLayout), from);
        }
        pick(filter, R.id.toDateLayout, to);
        if (checkPresets) {
            assertShows(picker(filter, R.id.toDateLayout), to);
            // Once a to-date is picked, the from picker is expected to open on that to-date.
            assertShows(picker(filter, R.id.fromDateLayout), to);
        }
        Spinner spinner = filter.findViewById(R.id.spinner);
        // Only an entry equal to type is selected; a null type matches none, so the spinner keeps
        // its current entry.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(type)) {
                spinner.setSelection(i);
                // The listener is called directly, with no view, so the fragment's selection
                // handler runs at once.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        }
        filter.findViewById(R.id.applyBtn).performClick();
    }

    @Test
    public void aDateRangeAndTypeGiveTheServerFilteredListAndAnEmptyRangeTheNoTransactionsView() throws Exception {
        LocalDate today = LocalDate.now();
        // The latest January the data covers: the pickers must open on January dates as picked.
        int year = today.getMonthValue() == 1 && today.getDayOfMonth() < 31 ? today.getYear() - 1 : today.getYear();
        TransactionsFragment fragment = open("10000001", "Super123");
        filter(fragment, LocalDate.of(year, 1, 1), LocalDate.of(year, 1, 31), "Contribution", true);
        JsonObject expected = HomeSession.api("10000001", "Super123", "member-accounts/accum:me/transactions?fromDate="
                + year + "-01-01&toDate=" + year + "-01-31&transactionTypes=Contribution");
        // Guards against a vacuous pass: the filtered answer must hold at least one transaction.
        assertTrue(expected.getAsJsonArray("transactions").size() > 0);
        // The list refreshes after Apply asynchronously, so this waits for a match rather than
        // asserting at once.
        HomeSession.await(() -> rows(fragment, 0).equals(rows(expected)));

        filter(fragment, LocalDate.of(year, 1, 20), LocalDate.of(year, 1, 25), null, false);
        JsonArray none = HomeSession.api("10000001", "Super123", "member-accounts/accum:me/transactions?fromDate="
                + year + "-01-20&toDate=" + year + "-01-25").getAsJsonArray("transactions");
        // The narrower range with no type must hold nothing on the server for the empty view to be
        // checked.
        assertEquals(0, none.size());
        HomeSession.await(() -> adapter(fragment).getItemCount() == 0);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.noTransactionsContainer).getVisibility());
        // The empty state swaps visibility: the no-transactions view shows and the list is gone.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.transactionsList).getVisibility());

        // Reopened, the applied from-date still bounds the to-date
        fragment.getView().findViewById(R.id.filterBtn).performClick();
        HomeSession.idle();
        View reopened = ((FilterFragment) fragment.getChildFragmentManager().findFragmentByTag("FilterFragment")).getView();
        long min = picker(reopened, R.id.toDateLayout).getDatePicker().getMinDate();
        // getMinDate is in epoch milliseconds; it is turned into a local date in the device's zone
        // to compare with the picked from-date.
        assertEquals(LocalDate.of(year, 1, 20), Instant.ofEpochMilli(min).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    @Test
    public void incomeStreamMemberGetsItsOwnTransactionsAndTypes() throws Exception {
        TransactionsFragment fragment = open("20000002", "Pension123");
        // The income-stream member's list comes from the pension account path rather than the
        // accum one.
        assertEquals(rows(HomeSession.api("20000002", "Pension123", "member-accounts/pension:me/transactions?offset=0&limit=20")), rows(fragment, 0));

        fragment.getView().findViewById(R.id.filterBtn).performClick();
        HomeSession.idle();
        Spinner spinner = ((FilterFragment) fragment.getChildFragmentManager().findFragmentByTag("FilterFragment")).getView().findViewById(R.id.spinner);
        StringBuilder types = new StringBuilder();
        // Starts at position 1, so the entry at position 0 is left out of the list of types.
        for (int i = 1; i < spinner.getCount(); i++) {
            types.append(spinner.getItemAtPosition(i)).append(',');
        }
        // Each type is followed by a comma, so the expected text ends with one.
        assertEquals("Fee,Investment return,Pension payment,Rollover,Tax,", types.toString());
    }
}
