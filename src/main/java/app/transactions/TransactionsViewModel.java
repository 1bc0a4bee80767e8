/*
 * Holds the transactions screen state as LiveData and routes work through a DataManager. The
 * constructor registers the view model as the DataManager's listener, and the fetch and refresh
 * methods show the loading state and start a request. onResponse sorts each returned model by type
 * into transactions, balance, account types or the logged-out flag. Values are published with
 * postValue, which hands them to the main thread, so responses may arrive on any thread.
 */
package app.transactions;

import android.app.com.cbus.features.transactions.TransactionsRepository;
import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AccountResponse;
import android.app.com.cbus.model.account.Balance;
import android.app.com.cbus.model.auth.LogoutSuccess;
import android.app.com.cbus.model.transactions.Transaction;
import android.app.com.cbus.model.transactions.TransactionsResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.DataManager;

import app.core.NumberFormats;

import kotlin.math.MathKt;

import java.text.DecimalFormat;
import java.util.List;

public final class TransactionsViewModel extends BaseViewModel {
    private final MutableLiveData<List<String>> accountTypes;
    private final MutableLiveData<List<Transaction>> transactions;
    private final MutableLiveData<String> balance;
    private final MutableLiveData<Boolean> loggedOut;
    private final DataManager dataManager;

    static {
        new TransactionsViewModel.ConstructorMarker((DefaultConstructorMarker)null);
    }

    public TransactionsViewModel(DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        this.accountTypes = new MutableLiveData<>();
        this.transactions = new MutableLiveData<>();

        MutableLiveData<String> balanceData = new MutableLiveData<>();
        // The balance starts as an empty string, so observers see "" rather than null until an
        // account response arrives.
        balanceData.setValue("");
        this.balance = balanceData;
        this.loggedOut = new MutableLiveData<>();
        new MutableLiveData<String>().setValue("Welcome");

        this.dataManager = dataManager;

        // Registration comes last so that every field is assigned before the DataManager can call
        // back into onResponse.
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        if (responseObject instanceof LogoutSuccess) {
            this.loggedOut.postValue(Boolean.TRUE);
        } else if (responseObject instanceof TransactionsResponse) {
            // The loading state set by fetchTransactions is cleared here, before the list is
            // published.
            this.hideLoading();
            this.transactions.postValue(((TransactionsResponse)responseObject).getTransactions());
        } else if (responseObject instanceof AccountResponse) {
            AccountResponse response = (AccountResponse)responseObject;

            // Amount of the balance for the current effective year, if any.
            String amount = null;
            Iterable<Balance> balances = response.getBalances();
            if (balances != null) {
                for (Balance item : balances) {
                    // The first balance whose effective year is "current" wins; later ones are
                    // ignored.
                    if (Intrinsics.areEqual(item.getEffectiveYear(), "current")) {
                        amount = item.getAmount();
                        break;
                    }
                }
            }

            // A current amount of "NO_DATA" shows as "$0" without any parsing.
            if (Intrinsics.areEqual(amount, "NO_DATA")) {
                this.balance.postValue("$0");
            } else {
                DecimalFormat format = NumberFormats.INSTANCE.getDecimalFormat();
                Balance current = null;
                Iterable<Balance> balances1 = response.getBalances();
                if (balances1 != null) {
                    for (Balance item : balances1) {
                        if (Intrinsics.areEqual(item.getEffectiveYear(), "current")) {
                            current = item;
                            break;
                        }
                    }
                }
                // With no balance for the current year the header shows "$0", as for NO_DATA.
                if (current == null) {
                    this.balance.postValue("$0");
                    return;
                }
                Intrinsics.checkNotNull(current);
                // The amount string is parsed, rounded half up to a whole number and then
                // formatted. For example, "1234.5" becomes 1234.5, then 1235, then whatever the
                // shared DecimalFormat makes of 1235. A non-numeric or null amount makes
                // parseDouble throw, and that exception leaves onResponse.
                this.balance.postValue(format.format(Integer.valueOf(MathKt.roundToInt(Double.parseDouble(current.getAmount())))));
            }
        } else if (responseObject instanceof TransactionsRepository.Filters) {
            // The filter values become the account type list.
            this.accountTypes.postValue(((TransactionsRepository.Filters)responseObject).getValues());
        }
    }

    public final MutableLiveData<String> getBalance() {
        return this.balance;
    }

    /**
     * Only records the choice on the DataManager; no fetch is started here.
     */
    public final void selectAccountType(String accountType) {
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        this.dataManager.setAccountType(accountType);
    }

    public final MutableLiveData<List<String>> getAccountTypes() {
        return this.accountTypes;
    }

    /**
     * Passes the flag straight to the DataManager; the view model keeps no copy.
     */
    public final void setRefreshEnabled(boolean refreshEnabled) {
        this.dataManager.setRefreshEnabled(refreshEnabled);
    }

    public final MutableLiveData<Boolean> getLoggedOut() {
        return this.loggedOut;
    }

    public final MutableLiveData<List<Transaction>> getTransactions() {
        return this.transactions;
    }

    /**
     * All filter arguments go to the DataManager unchanged, and the results come back through
     * onResponse.
     */
    public final void fetchTransactions(int page, String startDate, String endDate, String type, String status, boolean hasAppliedFilter) {
        this.showLoading();
        this.dataManager.fetchTransactions(page, startDate, endDate, type, status, hasAppliedFilter);
    }

    public final void refreshAccount() {
        // The resulting account response reaches onResponse, which updates balance.
        this.showLoading();
        this.dataManager.fetchAccount();
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
