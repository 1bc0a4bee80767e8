/*
 * Turns an account response into display values for an account screen: visibility flags, a
 * formatted amount, a trading name or payment date, up to five balances and a rounded total.
 * loadAccount shows the loading state and asks the DataManager to fetch, and onResponse hides it
 * and posts the results; the constructor registers this object as the DataManager's listener.
 * setContributionMode has to be set before a response is handled, because onResponse reads the
 * flag then to choose between the latest contribution and the next payment. The balances LiveData
 * is both an output and the guard loadAccount uses to skip a fetch once data is loaded.
 */
package app.account.viewmodel;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AccountResponse;
import android.app.com.cbus.model.account.Balance;
import android.app.com.cbus.model.account.Contribution;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import app.data.DataManager;

import app.core.DateUtils;
import app.core.NumberFormats;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends BaseViewModel {    
    private final DataManager dataManager;
    private final MutableLiveData<List<Balance>> balances;

    private final MutableLiveData<Integer> contributionVisibility;
    private final MutableLiveData<Integer> nextPaymentVisibility;

    private final MutableLiveData<String> totalBalance;
    private final MutableLiveData<String> amountText;
    private final MutableLiveData<String> tradingName;
    private final MutableLiveData<String> nextPaymentText;

    /**
     * Read only inside onResponse; false, the default, selects the next-payment branches and true
     * the latest-contribution branches.
     */
    private boolean contributionMode;

    static {
        // The companion has no members and the instance made here is not stored, so nothing
        // depends on it.
        new Companion(null);
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AccountViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
        // Initial values use setValue so they are in place at once, while onResponse uses
        // postValue, which delivers its values on the main thread later.
        this.contributionVisibility = new MutableLiveData<Integer>();
        // contributionVisibility starts GONE and nextPaymentVisibility VISIBLE until a response
        // arrives.
        contributionVisibility.setValue(View.GONE);
        this.totalBalance = new MutableLiveData<String>();
        this.amountText = new MutableLiveData<String>();
        this.tradingName = new MutableLiveData<String>();
        this.balances = new MutableLiveData<List<Balance>>();
        this.nextPaymentText = new MutableLiveData<String>();
        this.nextPaymentVisibility = new MutableLiveData<Integer>();
        nextPaymentVisibility.setValue(View.VISIBLE);

        // Registering here means the view model is already the listener before loadAccount can
        // start a fetch.
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel baseModel) {
        // Runs for every response, including ones that are not an AccountResponse, so the loading
        // state set by loadAccount is cleared before any type check.
        hideLoading();

        if (baseModel instanceof AccountResponse) {
            final List<Balance> balanceList;
            // Four cases: contribution mode with a latest contribution, payment mode with a next
            // payment, contribution mode without one, and payment mode without one.
            if (contributionMode && ((AccountResponse) baseModel).getLatestContribution() != null) {

                contributionVisibility.postValue(View.VISIBLE);

                final Contribution contribution = ((AccountResponse) baseModel)
                        .getLatestContribution()
                        .getContribution();

                // Falls back to the registered name when the trading name is null.
                tradingName.postValue(contribution.getTradingName() != null
                        ? contribution.getTradingName()
                        : contribution.getRegisteredName());

                DecimalFormat decimalFormat = NumberFormats.instance.getDecimalFormat();
                amountText.postValue(decimalFormat.format(((AccountResponse) baseModel).getLatestContribution().getAmount()));

            } else if (!contributionMode && ((AccountResponse) baseModel).getNextPayment() != null) {

                contributionVisibility.postValue(View.VISIBLE);

                // The payable date is cut at its first "T" before reformatting, so "abcTdef"
                // becomes "abc"; a value with no "T" is passed on whole.
                nextPaymentText.postValue("Payment date: " + DateUtils.instance.reformatDate(kotlin.text.StringsKt.substringBefore(((AccountResponse) baseModel).getNextPayment().getPayableDate(), "T", ((AccountResponse) baseModel).getNextPayment().getPayableDate())));

                DecimalFormat decimalFormat = NumberFormats.instance.getDecimalFormat();
                amountText.postValue(decimalFormat.format(((AccountResponse) baseModel).getNextPayment().getNetInstallment()));

            } else if (contributionMode) {

                // Hides the whole section; amountText and tradingName keep whatever they held
                // before.
                contributionVisibility.postValue(View.GONE);

            } else {

                // The section stays visible but the payment row is hidden and both texts read "Not
                // available"; nothing in this class sets nextPaymentVisibility back to VISIBLE
                // afterwards.
                contributionVisibility.postValue(View.VISIBLE);

                nextPaymentVisibility.postValue(View.GONE);

                amountText.postValue("Not available");
                nextPaymentText.postValue("Not available");
            }

            // Compared as a string with each balance's effective year below.
            String currentFiscalYear = String.valueOf(DateUtils.instance.getFiscalYear());

            // Stays 0.0 unless a "current" balance is found; if several are found, the last one
            // wins.
            double finalBalance = 0.0;

            if (((AccountResponse) baseModel).getBalances() == null) {
                balanceList = null;
            } else {
                // At most the first five balances are kept.
                Iterable itemList = kotlin.collections.CollectionsKt.take(((AccountResponse) baseModel).getBalances(), 5);

                if (itemList == null) {
                    balanceList = null;
                } else {
                    // Sized from the iterable's size when it is a collection, else 10.
                    Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(itemList, 10));

                    for (Object item : itemList) {
                        final Balance balance = (Balance) item;

                        // The Balance object from the response is changed in place: its "current"
                        // year becomes the fiscal year string. An amount of "NO_DATA" counts as
                        // 0.0, and any other non-numeric amount makes parseDouble throw
                        // NumberFormatException.
                        if (Intrinsics.areEqual(balance.getEffectiveYear(), "current")) {
                            if (Intrinsics.areEqual(balance.getAmount(), "NO_DATA")) {
                                finalBalance = 0.0;
                            } else {
                                finalBalance = Double.parseDouble(balance.getAmount());
                            }
                            balance.setEffectiveYear(currentFiscalYear);
                        }

                        collection.add(balance);
                    }

                    balanceList = kotlin.collections.CollectionsKt.toMutableList(collection);
                }
            }

            // No balances in the response: null is posted and the total shows "0".
            if (balanceList == null) {
                balances.postValue(balanceList);
                totalBalance.postValue("0");
            } else {
                if (balanceList.size() > 0) {
                    boolean hasCurrentYear = false;
                    for (Balance element : balanceList) {
                        if (Intrinsics.areEqual(element.getEffectiveYear(), currentFiscalYear)) {
                            hasCurrentYear = true;
                            break;
                        }
                    }

                    // A non-empty list with no balance for the current fiscal year posts a
                    // RuntimeException to the error LiveData and returns before balances and total
                    // are posted; the visibility and text values posted above stay as they are.
                    if (!hasCurrentYear) {
                        getError().postValue(new RuntimeException());
                        return;
                    }
                }

                balances.postValue(balanceList);
                // Example: a current amount of "1234.6" rounds to 1235 and is then formatted with
                // the integer format; an empty list gives the formatted 0.
                totalBalance.postValue(NumberFormats.instance.getIntegerFormat().format(kotlin.math.MathKt.roundToInt(finalBalance)));
            }
        }
    }

    public final void loadAccount(String accountType) {
        Collection collection = balances.getValue();

        // Fetches only when balances.getValue() gives null or an empty collection, so a loaded list is
        // not fetched again.
        if (collection == null || collection.isEmpty()) {
            // Pairs with hideLoading at the start of onResponse. After the error return there,
            // balances is left unchanged, so a list that is still null or empty lets the next call
            // fetch again.
            showLoading();
            dataManager.fetchAccount(accountType);
        }
    }

    /**
     * The getters hand out the MutableLiveData objects themselves, so other classes can also set
     * values on them.
     */
    public final MutableLiveData<List<Balance>> getBalances() {
        return balances;
    }

    public final MutableLiveData<Integer> getContributionVisibility() {
        return contributionVisibility;
    }

    public final MutableLiveData<String> getTotalBalance() {
        return totalBalance;
    }

    public final MutableLiveData<Integer> getNextPaymentVisibility() {
        return nextPaymentVisibility;
    }

    public final MutableLiveData<String> getTradingName() {
        return tradingName;
    }

    public final MutableLiveData<String> getAmountText() {
        return amountText;
    }

    public final MutableLiveData<String> getNextPaymentText() {
        return nextPaymentText;
    }

    /**
     * Affects only responses handled after this call; it neither refetches nor recomputes values
     * already posted.
     */
    public final void setContributionMode(boolean contributionMode) {
        this.contributionMode = contributionMode;
    }
}
