package app.account.viewmodel;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AccountResponse;
import android.app.com.cbus.model.account.Balance;
import android.app.com.cbus.model.account.Contribution;

import androidx.lifecycle.s_2;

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
    private final s_2<List<Balance>> balances;

    private final s_2<Integer> contributionVisibility;
    private final s_2<Integer> nextPaymentVisibility;

    private final s_2<String> totalBalance;
    private final s_2<String> amountText;
    private final s_2<String> tradingName;
    private final s_2<String> nextPaymentText;

    private boolean contributionMode;

    static {
        new Companion(null);
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The listener is registered last, after every field is set, so a callback on this object
     * finds them ready.
     */
    public AccountViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
        this.contributionVisibility = new s_2<Integer>();
        // contributionVisibility starts at 8 and nextPaymentVisibility at 0 until a response
        // arrives.
        contributionVisibility.k(8);
        this.totalBalance = new s_2<String>();
        this.amountText = new s_2<String>();
        this.tradingName = new s_2<String>();
        this.balances = new s_2<List<Balance>>();
        this.nextPaymentText = new s_2<String>();
        this.nextPaymentVisibility = new s_2<Integer>();
        nextPaymentVisibility.k(0);

        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel baseModel) {
        // Runs for every response, so loading ends even when the model is not an AccountResponse.
        hideLoading();

        if (baseModel instanceof AccountResponse) {
            final List<Balance> balanceList;
            // contributionMode is read only here, so setContributionMode must be called before the
            // response arrives.
            if (contributionMode && ((AccountResponse) baseModel).getLatestContribution() != null) {

                contributionVisibility.h(0);

                final Contribution contribution = ((AccountResponse) baseModel)
                        .getLatestContribution()
                        .getContribution();

                // Falls back to the registered name when no trading name is set.
                tradingName.h(contribution.getTradingName() != null
                        ? contribution.getTradingName()
                        : contribution.getRegisteredName());

                DecimalFormat decimalFormat = NumberFormats.instance.getDecimalFormat();
                amountText.h(decimalFormat.format(((AccountResponse) baseModel).getLatestContribution().getAmount()));

            } else if (!contributionMode && ((AccountResponse) baseModel).getNextPayment() != null) {

                contributionVisibility.h(0);

                nextPaymentText.h("Payment date: " + DateUtils.instance.reformatDate(k6.j_2.N(((AccountResponse) baseModel).getNextPayment().getPayableDate(), "T", null, 2, null)));

                DecimalFormat decimalFormat2 = NumberFormats.instance.getDecimalFormat();
                amountText.h(decimalFormat2.format(((AccountResponse) baseModel).getNextPayment().getNetInstallment()));

            } else if (contributionMode) {

                // Contribution mode without a latest contribution. The other mode shows "Not
                // available" in the branch below.
                contributionVisibility.h(8);

            } else {

                contributionVisibility.h(0);

                nextPaymentVisibility.h(8);

                amountText.h("Not available");
                nextPaymentText.h("Not available");
            }

            String currentFiscalYear = String.valueOf(DateUtils.instance.getCurrentYear());

            double finalBalance = 0.0;

            if (((AccountResponse) baseModel).getBalances() == null) {
                balanceList = null;
            } else {
                // At most the first five balances are kept.
                Iterable itemList = s5.j_2.x(((AccountResponse) baseModel).getBalances(), 5);

                if (itemList == null) {
                    balanceList = null;
                } else {
                    Iterable itemList2 = itemList;
                    Collection collection = new ArrayList(s5.j_2.j(itemList, 10));

                    for (Object item : itemList2) {
                        final Balance balance = (Balance) item;

                        // Only a "current" entry sets finalBalance, and with several such entries
                        // the last one wins. "NO_DATA" counts as 0. Any other non-numeric amount
                        // makes parseDouble throw.
                        if (Intrinsics.areEqual(balance.getEffectiveYear(), "current")) {
                            if (Intrinsics.areEqual(balance.getAmount(), "NO_DATA")) {
                                finalBalance = 0.0;
                            } else {
                                finalBalance = Double.parseDouble(balance.getAmount());
                            }
                            // Renaming the year changes the Balance itself, and this is what lets
                            // the check below find the current year.
                            balance.setEffectiveYear(currentFiscalYear);
                        }

                        collection.add(balance);
                    }

                    balanceList = s5.j_2.B(collection);
                }
            }

            if (balanceList == null) {
                balances.h(balanceList);
                totalBalance.h("0");
            } else {
                // An empty list skips the check and shows a total built from 0.0.
                if (balanceList.size() > 0) {
                    boolean currentBalanceAmount = false;
                    for (Balance element : balanceList) {
                        if (Intrinsics.areEqual(element.getEffectiveYear(), currentFiscalYear)) {
                            currentBalanceAmount = true;
                            break;
                        }
                    }

                    // A non-empty list with no current-year entry reports an error and leaves
                    // balances and the total unchanged.
                    if (!currentBalanceAmount) {
                        getError().h(new RuntimeException());
                        return;
                    }
                }

                balances.h(balanceList);
                totalBalance.h(NumberFormats.instance.getIntegerFormat().format(e6.b_2.b(finalBalance)));
            }
        }
    }

    public final void loadAccount(String accountType) {
        Collection collection = balances.d();

        // Fetches only when balances.d() gives null or an empty collection, so a loaded list is
        // not fetched again.
        if (collection == null || collection.isEmpty()) {
            showLoading();
            dataManager.fetchAccount(accountType);
        }
    }

    public final s_2<List<Balance>> getBalances2() {
        return balances;
    }

    public final s_2<Integer> getContributionVisibility() {
        return contributionVisibility;
    }

    public final s_2<String> getTotalBalance() {
        return totalBalance;
    }

    public final s_2<Integer> getNextPaymentVisibility() {
        return nextPaymentVisibility;
    }

    public final s_2<String> getTradingName() {
        return tradingName;
    }

    public final s_2<String> getAmountText() {
        return amountText;
    }

    public final s_2<String> getNextPaymentText() {
        return nextPaymentText;
    }

    public final void setContributionMode(boolean contributionMode) {
        this.contributionMode = contributionMode;
    }
}
