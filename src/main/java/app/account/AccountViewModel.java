/*
 * Drives the account home screen: a view model that turns data-manager responses into LiveData for
 * names, balances, account ids, card visibility flags, labels and error messages. The constructor
 * seeds defaults and registers the instance as the data manager's listener. Results of reload,
 * fetchMemberDetails and logout come back through onResponse, which hides the loading state and
 * dispatches on the response class. Balance responses go to applyRecords, which relies on the
 * account items stored by loadAccountItems, so that call should come first; until then the item
 * list is empty. Updates use postValue, which may be called from any thread.
 */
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

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import app.core.NumberFormats;
import app.core.StringResolver;

import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccountViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final StringResolver resourceProvider;
    private final MutableLiveData<Boolean> logoutSuccess;
    private final MutableLiveData<String> welcomeTitle;
    private final MutableLiveData<String> greeting;
    private final MutableLiveData<String> superLabel;
    private final MutableLiveData<String> incomeStreamLabel;
    private final MutableLiveData<Boolean> pensionUnavailable;
    private final MutableLiveData<Boolean> accumUnavailable;
    private final MutableLiveData<Boolean> pensionDbsVisible;
    private final MutableLiveData<Boolean> accumLpVisible;
    private final MutableLiveData<Boolean> pensionLpVisible;
    private final MutableLiveData<Boolean> accumDbsVisible;
    private final MutableLiveData<CharSequence> accumErrorMessage;
    private final MutableLiveData<CharSequence> pensionErrorMessage;
    private final MutableLiveData<String> accumBalance;
    private final MutableLiveData<String> pensionBalance;
    private final MutableLiveData<String> accumAccountId;
    private final MutableLiveData<String> pensionAccountId;
    /**
     * Replaced wholesale by loadAccountItems; applyRecords reads it to find an lpMember item and
     * to match records to items by id.
     */
    private List<AccountItem> accountItems;
    /**
     * Set by applyRecords when a record of that type is matched, and cleared at the start of every
     * call.
     */
    private boolean accumFound;
    private boolean pensionFound;

    public AccountViewModel(DataManager dataManager, StringResolver resourceProvider) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.dataManager = dataManager;
        this.resourceProvider = resourceProvider;
        this.logoutSuccess = new MutableLiveData<>();
        // Fixed placeholders shown until a MemberDetails response replaces the title and greeting.
        this.welcomeTitle = new MutableLiveData<String>();
        this.welcomeTitle.setValue("Welcome");
        this.greeting = new MutableLiveData<String>();
        this.greeting.setValue("Hello");
        this.superLabel = new MutableLiveData<String>();
        this.superLabel.setValue("Super");
        this.incomeStreamLabel = new MutableLiveData<String>();
        // Starts from the resource string and may be replaced by a subtype label in applyRecords.
        this.incomeStreamLabel.setValue(resourceProvider.getString(R.string.income_stream));
        this.pensionUnavailable = new MutableLiveData<Boolean>();
        // All visibility and unavailable flags start false until applyRecords posts otherwise.
        this.pensionUnavailable.setValue(Boolean.FALSE);
        this.accumUnavailable = new MutableLiveData<Boolean>();
        this.accumUnavailable.setValue(Boolean.FALSE);
        this.pensionDbsVisible = new MutableLiveData<Boolean>();
        this.pensionDbsVisible.setValue(Boolean.FALSE);
        this.accumLpVisible = new MutableLiveData<Boolean>();
        this.accumLpVisible.setValue(Boolean.FALSE);
        this.pensionLpVisible = new MutableLiveData<Boolean>();
        this.pensionLpVisible.setValue(Boolean.FALSE);
        this.accumDbsVisible = new MutableLiveData<Boolean>();
        this.accumDbsVisible.setValue(Boolean.FALSE);
        this.accumErrorMessage = new MutableLiveData<>();
        // Default error texts come from resources; output of buildUnsupportedMessage replaces them
        // for unsupported subtypes.
        this.accumErrorMessage.setValue(resourceProvider.getString(R.string.error_sis_card));
        this.pensionErrorMessage = new MutableLiveData<>();
        this.pensionErrorMessage.setValue(resourceProvider.getString(R.string.error_super_card));
        this.accumBalance = new MutableLiveData<>();
        // Balances and account ids have no initial value, so observers receive nothing until a
        // matching record is posted.
        this.pensionBalance = new MutableLiveData<>();
        this.accumAccountId = new MutableLiveData<>();
        this.pensionAccountId = new MutableLiveData<>();
        this.accountItems = new ArrayList<>();
        // Registering last means every LiveData already exists before any callback can reach
        // onResponse.
        dataManager.setListener(this);
    }

    /**
     * Set only when a record typed accum is matched in applyRecords.
     */
    public final MutableLiveData<String> getAccumAccountId() {
        return this.accumAccountId;
    }

    public final MutableLiveData<String> getWelcomeTitle() {
        return this.welcomeTitle;
    }

    public final MutableLiveData<Boolean> getPensionDbsVisible() {
        return this.pensionDbsVisible;
    }

    public final MutableLiveData<Boolean> getAccumDbsVisible() {
        return this.accumDbsVisible;
    }

    public final MutableLiveData<Boolean> getPensionLpVisible() {
        return this.pensionLpVisible;
    }

    public final MutableLiveData<Boolean> getAccumLpVisible() {
        return this.accumLpVisible;
    }

    /**
     * Must run before a balance response is applied; with the empty starting list no lpMember item
     * is found and the item loop in applyRecords does nothing.
     */
    public final void loadAccountItems() {
        this.accountItems = this.dataManager.getAccountItems();
    }

    public final void reload() {
        // Shows loading before the request; onResponse hides it when any response arrives.
        showLoading();
        this.dataManager.fetchAccountBalances();
    }

    /**
     * There are two paths. With more than one record and no lpMember item, records map straight to
     * accum or pension by type. Otherwise records are matched to account items by id, and
     * unmatched items decide which cards show and which error text is used.
     */
    public final void applyRecords(List<Records> records) {
        Intrinsics.checkNotNullParameter(records, "records");
        // Each response is matched afresh, so an account missing from a reload counts as not found.
        this.accumFound = false;
        this.pensionFound = false;
        AccountItem lpMember = null;
        // Takes the first item whose subtype is lpMember; later ones are ignored.
        for (AccountItem item : accountItems) {
            if (Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                lpMember = item;
                break;
            }
        }
        // For example, two records typed accum and pension with no lpMember item take this path
        // and fill both balances; a single record always takes the else branch.
        if (records.size() > 1 && lpMember == null) {
            for (Records record : records) {
                if (Intrinsics.areEqual(record.getAccount().getType(), "accum")) {
                    // Double.parseDouble throws if the amount text is not numeric, which aborts the
                    // rest of this method.
                    this.accumBalance.postValue(NumberFormats.instance.getDecimalFormat().format(Double.valueOf(Double.parseDouble(record.getAccount().getAmount()))));
                    this.accumAccountId.postValue(record.getAccount().getId());
                    this.accumFound = true;
                }
                if (Intrinsics.areEqual(record.getAccount().getType(), "pension")) {
                    this.pensionBalance.postValue(NumberFormats.instance.getDecimalFormat().format(Double.valueOf(Double.parseDouble(record.getAccount().getAmount()))));
                    this.pensionAccountId.postValue(record.getAccount().getId());
                    this.pensionFound = true;
                }
            }
            // A type with no record in this response is marked unavailable; for example, two accum
            // records leave pensionFound false and post pensionUnavailable true.
            if (!this.accumFound) {
                this.accumUnavailable.postValue(true);
            }
            if (!this.pensionFound) {
                this.pensionUnavailable.postValue(true);
            }
        } else {
            // With no records no account type is known, so no item changes.
            if (records.isEmpty()) {
                return;
            }
            // The type of the first record, or, when an lpMember item exists, of the first record
            // whose id differs from that item's id; for example, records for id 7 (the lpMember
            // item) then id 9 typed pension give pension.
            String poolBAccountType = CollectionsKt.first(records).getAccount().getType();
            if (lpMember != null) {
                List<Records> poolARecords = new ArrayList<>();
                for (Records record : records) {
                    if (!Intrinsics.areEqual(record.getAccount().getId(), lpMember.getId())) {
                        poolARecords.add(record);
                    }
                }
                poolBAccountType = CollectionsKt.first(poolARecords).getAccount().getType();
            }
            // Items are handled in list order, so when several items reach the branches below, the
            // last posted values win.
            for (AccountItem item : accountItems) {
                // lpMember accounts never get a balance record here
                Records record = null;
                for (Records rec : records) {
                    // The first record with the same id is used, unless the item itself is
                    // lpMember.
                    if (Intrinsics.areEqual(rec.getAccount().getId(), item.getId()) && !Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        record = rec;
                        break;
                    }
                }
                // A matched record fills the balance and id for its type exactly as in the
                // multi-record path.
                if (record != null) {
                    if (Intrinsics.areEqual(record.getAccount().getType(), "accum")) {
                        this.accumBalance.postValue(NumberFormats.instance.getDecimalFormat().format(Double.valueOf(Double.parseDouble(record.getAccount().getAmount()))));
                        this.accumAccountId.postValue(record.getAccount().getId());
                        this.accumFound = true;
                    }
                    if (Intrinsics.areEqual(record.getAccount().getType(), "pension")) {
                        this.pensionBalance.postValue(NumberFormats.instance.getDecimalFormat().format(Double.valueOf(Double.parseDouble(record.getAccount().getAmount()))));
                        this.pensionAccountId.postValue(record.getAccount().getId());
                        this.pensionFound = true;
                    }
                } else {
                    // Unmatched items pick one of four cases from the pool type (accum or pension)
                    // and the item subtype (dbsMember or rsMember, or lpMember); other
                    // combinations post nothing.
                    if (Intrinsics.areEqual(poolBAccountType, "accum") && (Intrinsics.areEqual(item.getSubtype(), "dbsMember") || Intrinsics.areEqual(item.getSubtype(), "rsMember"))) {
                        // Accum pool with a dbs or rs item: shows both accum cards, hides the
                        // pension DBS card and marks pension unavailable.
                        this.accumDbsVisible.postValue(true);
                        this.accumLpVisible.postValue(true);
                        this.pensionDbsVisible.postValue(false);
                        this.pensionUnavailable.postValue(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        // The label from the data manager becomes both the visible label and the
                        // bold start of the error message.
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.incomeStreamLabel.postValue(incomeStreamType);
                        this.accumErrorMessage.postValue(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "accum") && Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        // Same as the case above except that accumDbsVisible is left unchanged.
                        this.accumLpVisible.postValue(true);
                        this.pensionDbsVisible.postValue(false);
                        this.pensionUnavailable.postValue(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.incomeStreamLabel.postValue(incomeStreamType);
                        this.accumErrorMessage.postValue(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "pension") && (Intrinsics.areEqual(item.getSubtype(), "dbsMember") || Intrinsics.areEqual(item.getSubtype(), "rsMember"))) {
                        // In the pension pool cases the label goes to superLabel instead of
                        // incomeStreamLabel, and accum is marked unavailable.
                        this.pensionDbsVisible.postValue(true);
                        this.accumLpVisible.postValue(false);
                        this.accumUnavailable.postValue(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.superLabel.postValue(incomeStreamType);
                        this.pensionErrorMessage.postValue(buildUnsupportedMessage(incomeStreamType));
                    } else if (Intrinsics.areEqual(poolBAccountType, "pension") && Intrinsics.areEqual(item.getSubtype(), "lpMember")) {
                        this.pensionDbsVisible.postValue(true);
                        this.accumLpVisible.postValue(false);
                        this.accumUnavailable.postValue(true);
                        // Only this case sets pensionLpVisible.
                        this.pensionLpVisible.postValue(true);
                        String subtype = item.getSubtype();
                        Intrinsics.checkNotNull(subtype);
                        String incomeStreamType = this.dataManager.getSubtypeLabel(subtype);
                        this.superLabel.postValue(incomeStreamType);
                        this.pensionErrorMessage.postValue(buildUnsupportedMessage(incomeStreamType));
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        // Loading is hidden for every response, including types not handled below.
        hideLoading();
        if (responseObject instanceof LogoutSuccess) {
            this.logoutSuccess.postValue(true);
        } else if (responseObject instanceof MemberDetails) {
            this.welcomeTitle.postValue(((MemberDetails) responseObject).getName());
            // substringBefore returns the text before the first space, or the whole name when
            // there is none: "First Last" gives "Hello First!" and "Solo" gives "Hello Solo!".
            String hello = "Hello " + kotlin.text.StringsKt.substringBefore(((MemberDetails) responseObject).getName(), " ", ((MemberDetails) responseObject).getName());
            this.greeting.postValue(hello + "!");
        } else if (responseObject instanceof DualAccountBalance) {
            // Balance responses carry the records applied to the accum and pension cards.
            applyRecords(((DualAccountBalance) responseObject).getRecords());
        }
    }

    public final void logout() {
        // Shows loading; a later LogoutSuccess response hides it and posts logoutSuccess true.
        showLoading();
        this.dataManager.logout();
    }

    public final CharSequence buildUnsupportedMessage(String poolBType) {
        Intrinsics.checkNotNullParameter(poolBType, "poolBType");
        // The two line breaks separate the explanation from the call to action.
        String message = poolBType + " is not supported in the mobile app. You can log into the member portal via a browser to access your account.\n\n";

        message = message + "Tap to Proceed.";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
        // Bolds the subtype name at the start, for example characters 0 to 6 for a six-character
        // type.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, poolBType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last 15 characters are exactly "Tap to Proceed.", so the call to action is bold as
        // well; this offset is tied to that text.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - 15, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    public final MutableLiveData<CharSequence> getAccumErrorMessage() {
        return this.accumErrorMessage;
    }

    public final MutableLiveData<CharSequence> getPensionErrorMessage() {
        return this.pensionErrorMessage;
    }

    public final MutableLiveData<Boolean> getPensionUnavailable() {
        return this.pensionUnavailable;
    }

    public final MutableLiveData<Boolean> getAccumUnavailable() {
        return this.accumUnavailable;
    }

    public final MutableLiveData<String> getGreeting() {
        return this.greeting;
    }

    public final MutableLiveData<Boolean> getLogoutSuccess() {
        return this.logoutSuccess;
    }

    /**
     * accountCategory is null when called through fetchMemberDetails$default with bit 0 set.
     */
    public final void fetchMemberDetails(AccountPreferences.AccountCategory accountCategory) {
        showLoading();
        // The category is passed through unchanged, including null; the MemberDetails response
        // sets the title and greeting.
        this.dataManager.fetchMemberDetails(accountCategory);
    }

    // Default-argument bridge: bit 0 of mask means accountCategory was omitted
    public static void fetchMemberDetails$default(AccountViewModel viewModel, AccountPreferences.AccountCategory accountCategory, int mask, Object marker) {
        // For example, mask 1 passes null whatever accountCategory holds, while mask 0 passes it
        // through.
        viewModel.fetchMemberDetails((mask & 1) != 0 ? null : accountCategory);
    }

    /**
     * Holds the pension amount parsed as a double and formatted with the shared decimal format.
     */
    public final MutableLiveData<String> getPensionBalance() {
        return this.pensionBalance;
    }

    /**
     * Posted only in the accum pool cases of applyRecords.
     */
    public final MutableLiveData<String> getIncomeStreamLabel() {
        return this.incomeStreamLabel;
    }

    public final MutableLiveData<String> getPensionAccountId() {
        return this.pensionAccountId;
    }

    public final MutableLiveData<String> getAccumBalance() {
        return this.accumBalance;
    }

    /**
     * Starts as "Super" and is replaced by a subtype label only in the pension pool cases.
     */
    public final MutableLiveData<String> getSuperLabel() {
        return this.superLabel;
    }
}
