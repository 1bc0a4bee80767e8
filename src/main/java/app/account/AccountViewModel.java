package app.account;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AccountItem;
import android.app.com.cbus.model.account.DualAccountBalance;
import android.app.com.cbus.model.account.MemberDetails;
import android.app.com.cbus.model.account.Records;
import android.app.com.cbus.model.auth.LogoutSuccess;
import android.app.com.cbus.features.login.AccountPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.lifecycle.s_2;

import app.base.BaseViewModel;

import app.core.NumberFormats;
import app.core.StringResolver;

import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.ArrayList;
import java.util.List;

import s5.j_2;

/**
 * Exposes account labels, balances and card visibility as observable fields, filled from the
 * models that dataManager hands to onResponse.
 */
public final class AccountViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final StringResolver resourceProvider;
    private final s_2<Boolean> logoutSuccess;
    private final s_2<String> welcomeTitle;
    private final s_2<String> greeting;
    private final s_2<String> superLabel;
    private final s_2<String> incomeStreamLabel;
    private final s_2<Boolean> pensionUnavailable;
    private final s_2<Boolean> accumUnavailable;
    private final s_2<Boolean> pensionDbsVisible;
    private final s_2<Boolean> accumLpVisible;
    private final s_2<Boolean> pensionLpVisible;
    private final s_2<Boolean> accumDbsVisible;
    private final s_2<CharSequence> accumErrorMessage;
    private final s_2<CharSequence> pensionErrorMessage;
    private final s_2<String> accumBalance;
    private final s_2<String> pensionBalance;
    private final s_2<String> accumAccountId;
    private final s_2<String> pensionAccountId;
    private List<AccountItem> accountItems;
    private boolean accumFound;
    private boolean pensionFound;

    public AccountViewModel(DataManager dataManager, StringResolver resourceProvider) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.dataManager = dataManager;
        this.resourceProvider = resourceProvider;
        this.logoutSuccess = new s_2<>();
        this.welcomeTitle = new s_2<String>();
        // "Welcome", "Hello" and "Super" are placeholders shown until member details or an
        // unsupported subtype label replace them.
        this.welcomeTitle.k("Welcome");
        this.greeting = new s_2<String>();
        this.greeting.k("Hello");
        this.superLabel = new s_2<String>();
        this.superLabel.k("Super");
        this.incomeStreamLabel = new s_2<String>();
        this.incomeStreamLabel.k(resourceProvider.getString(R.string.income_stream));
        // Every availability and visibility flag starts false; only applyRecords changes them.
        this.pensionUnavailable = new s_2<Boolean>();
        this.pensionUnavailable.k(Boolean.FALSE);
        this.accumUnavailable = new s_2<Boolean>();
        this.accumUnavailable.k(Boolean.FALSE);
        this.pensionDbsVisible = new s_2<Boolean>();
        this.pensionDbsVisible.k(Boolean.FALSE);
        this.accumLpVisible = new s_2<Boolean>();
        this.accumLpVisible.k(Boolean.FALSE);
        this.pensionLpVisible = new s_2<Boolean>();
        this.pensionLpVisible.k(Boolean.FALSE);
        this.accumDbsVisible = new s_2<Boolean>();
        this.accumDbsVisible.k(Boolean.FALSE);
        // These default error texts stay until an account item without a matching record replaces
        // them with buildUnsupportedMessage.
        this.accumErrorMessage = new s_2<>();
        this.accumErrorMessage.k(resourceProvider.getString(R.string.error_sis_card));
        this.pensionErrorMessage = new s_2<>();
        this.pensionErrorMessage.k(resourceProvider.getString(R.string.error_super_card));
        this.accumBalance = new s_2<>();
        this.pensionBalance = new s_2<>();
        this.accumAccountId = new s_2<>();
        this.pensionAccountId = new s_2<>();
        // Starts empty so applyRecords can run before loadAccountItems. With no items, only the
        // multi-record branch sets anything.
        this.accountItems = new ArrayList<>();
        // Registered last, after every field exists, because onResponse writes to those fields.
        dataManager.setResponseListener(this);
    }

    public final s_2<String> getAccumAccountId() {
        return this.accumAccountId;
    }

    public final s_2<String> getWelcomeTitle() {
        return this.welcomeTitle;
    }

    public final s_2<Boolean> getPensionDbsVisible() {
        return this.pensionDbsVisible;
    }

    public final s_2<Boolean> getAccumDbsVisible() {
        return this.accumDbsVisible;
    }

    public final s_2<Boolean> getPensionLpVisible() {
        return this.pensionLpVisible;
    }

    public final s_2<Boolean> getAccumLpVisible() {
        return this.accumLpVisible;
    }

    /**
     * Must run before applyRecords, because lpMember detection and per-item matching both read
     * this list.
     */
    public final void loadAccountItems() {
        this.accountItems = this.dataManager.getAccountItems();
    }

    /**
     * The loading state is cleared in onResponse, so it stays up until dataManager delivers a
     * response.
     */
    public final void reload() {
        showLoading();
        this.dataManager.refresh();
    }

    /**
     * With more than one record and no lpMember item, balances are matched by account type alone.
     * Otherwise each account item is matched to a record by id, and items without a record drive
     * the unsupported-account state.
     */
    public final void applyRecords(List<Records> records) {
        Intrinsics.checkNotNullParameter(records, "records");
        AccountItem lpMember = null;
        for (AccountItem item : accountItems) {
            // Only the first item with subtype "lpMember" is used.
            if (Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                lpMember = item;
                break;
            }
        }
        // On a fresh view model, records [accum, pension] set both balances. Records [accum,
        // accum] leave pensionFound false and mark pension unavailable, and the later accum
        // record's balance and id win.
        if (records.size() > 1 && lpMember == null) {
            for (Records record : records) {
                if (Intrinsics.areEqual(record.getAccount().getType(), "accum")) {
                    // Float.parseFloat throws if the amount text is not numeric, which aborts the
                    // rest of this method.
                    this.accumBalance.h(NumberFormats.instance.getDecimalFormat().format(Float.valueOf(Float.parseFloat(record.getAccount().getAmount()))));
                    this.accumAccountId.h(record.getAccount().getId());
                    this.accumFound = true;
                }
                if (Intrinsics.areEqual(record.getAccount().getType(), "pension")) {
                    this.pensionBalance.h(NumberFormats.instance.getDecimalFormat().format(Float.valueOf(Float.parseFloat(record.getAccount().getAmount()))));
                    this.pensionAccountId.h(record.getAccount().getId());
                    this.pensionFound = true;
                }
            }
            if (!this.accumFound) {
                this.accumUnavailable.h(true);
            }
            if (!this.pensionFound) {
                this.pensionUnavailable.h(true);
            }
        } else {
            String poolBAccountType = j_2.p(records).getAccount().getType();
            if (lpMember != null) {
                List<Records> poolARecords = new ArrayList<>();
                for (Records record : records) {
                    if (!Intrinsics.areEqual(record.getAccount().getId(), lpMember.getId())) {
                        poolARecords.add(record);
                    }
                }
                // Records with the lpMember item's id are excluded, so the type comes from the
                // remaining accounts.
                poolBAccountType = j_2.p(poolARecords).getAccount().getType();
            }
            for (AccountItem item : accountItems) {
                // lpMember accounts never get a balance record here
                Records record = null;
                for (Records rec : records) {
                    if (Intrinsics.areEqual(rec.getAccount().getId(), item.getId()) && !Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        record = rec;
                        break;
                    }
                }
                // A matched record whose type is neither "accum" nor "pension" changes nothing.
                if (record != null) {
                    if (Intrinsics.areEqual(record.getAccount().getType(), "accum")) {
                        this.accumBalance.h(NumberFormats.instance.getDecimalFormat().format(Float.valueOf(Float.parseFloat(record.getAccount().getAmount()))));
                        this.accumAccountId.h(record.getAccount().getId());
                        this.accumFound = true;
                    }
                    if (Intrinsics.areEqual(record.getAccount().getType(), "pension")) {
                        this.pensionBalance.h(NumberFormats.instance.getDecimalFormat().format(Float.valueOf(Float.parseFloat(record.getAccount().getAmount()))));
                        this.pensionAccountId.h(record.getAccount().getId());
                        this.pensionFound = true;
                    }
                } else {
                    // Each item without a record writes into the same shared fields, so with
                    // several such items the last one in accountItems decides the final state. A
                    // type or subtype outside these four cases changes nothing.
                    if (Intrinsics.areEqual(poolBAccountType, "accum") && (Intrinsics.areEqual(item.getSubtype(), "dbsMember") || Intrinsics.areEqual(item.getSubtype(), "rsMember"))) {
                        this.accumDbsVisible.h(true);
                        this.accumLpVisible.h(true);
                        this.pensionDbsVisible.h(false);
                        this.pensionUnavailable.h(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.incomeStreamLabel.h(incomeStreamType);
                        this.accumErrorMessage.h(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "accum") && Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        this.accumLpVisible.h(true);
                        this.pensionDbsVisible.h(false);
                        this.pensionUnavailable.h(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.incomeStreamLabel.h(incomeStreamType);
                        this.accumErrorMessage.h(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "pension") && (Intrinsics.areEqual(item.getSubtype(), "dbsMember") || Intrinsics.areEqual(item.getSubtype(), "rsMember"))) {
                        this.pensionDbsVisible.h(true);
                        this.accumLpVisible.h(false);
                        this.accumUnavailable.h(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.superLabel.h(incomeStreamType);
                        this.pensionErrorMessage.h(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "pension") && Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        this.pensionDbsVisible.h(true);
                        this.accumLpVisible.h(false);
                        this.accumUnavailable.h(true);
                        this.pensionLpVisible.h(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.superLabel.h(incomeStreamType);
                        this.pensionErrorMessage.h(buildUnsupportedMessage(incomeStreamType));
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        // Cleared before dispatch, so any response, including a type not handled below, ends the
        // loading state.
        hideLoading();
        if (responseObject instanceof LogoutSuccess) {
            this.logoutSuccess.h(true);
        } else if (responseObject instanceof MemberDetails) {
            this.welcomeTitle.h(((MemberDetails) responseObject).getName());
            String res = "Hello " + k6.j_2.L(((MemberDetails) responseObject).getName(), " ", ((MemberDetails) responseObject).getName());
            this.greeting.h(res + "!");
        } else if (responseObject instanceof DualAccountBalance) {
            applyRecords(((DualAccountBalance) responseObject).getRecords());
        }
    }

    public final void logout() {
        showLoading();
        this.dataManager.logout();
    }

    /**
     * Builds "<label> is not supported…", then a blank line, then "Tap to Proceed.", with the
     * label and the final prompt in bold.
     */
    public final CharSequence buildUnsupportedMessage(String poolBType) {
        Intrinsics.checkNotNullParameter(poolBType, "poolBType");
        String message = poolBType + " is not supported in the mobile app. You can log into the member portal via a browser to access your account.\n\n";

        message = message + "Tap to Proceed.";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
        // Bolds the leading label: for a poolBType of length n, characters 0 up to n.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, poolBType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 15 is the length of "Tap to Proceed.", so only that suffix is bold. Changing the suffix
        // text needs this count changed too.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - 15, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    public final s_2<CharSequence> getAccumErrorMessage() {
        return this.accumErrorMessage;
    }

    public final s_2<CharSequence> getPensionErrorMessage() {
        return this.pensionErrorMessage;
    }

    public final s_2<Boolean> getPensionUnavailable() {
        return this.pensionUnavailable;
    }

    public final s_2<Boolean> getAccumUnavailable() {
        return this.accumUnavailable;
    }

    public final s_2<String> getGreeting() {
        return this.greeting;
    }

    public final s_2<Boolean> getLogoutSuccess() {
        return this.logoutSuccess;
    }

    /**
     * accountCategory is null when called through login$default with bit 0 set.
     */
    public final void login(AccountPreferences.AccountCategory accountCategory) {
        showLoading();
        this.dataManager.login(accountCategory);
    }

    // Default-argument bridge: bit 0 of mask means accountCategory was omitted
    public static void login$default(AccountViewModel viewModel, AccountPreferences.AccountCategory accountCategory, int mask, Object marker) {
        viewModel.login((mask & 1) != 0 ? null : accountCategory);
    }

    public final s_2<String> getPensionBalance() {
        return this.pensionBalance;
    }

    public final s_2<String> getIncomeStreamLabel() {
        return this.incomeStreamLabel;
    }

    public final s_2<String> getPensionAccountId() {
        return this.pensionAccountId;
    }

    public final s_2<String> getAccumBalance() {
        return this.accumBalance;
    }

    public final s_2<String> getSuperLabel() {
        return this.superLabel;
    }
}
