/*
 * Fetches the contribution summary through DataManager and publishes it on summaryLiveData. The
 * constructor registers this object as DataManager's listener, refresh shows loading and starts a
 * fetch, and onResponse hides loading and posts any ContributionSummaryResponse it receives.
 */
package app.beforetax;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.ContributionSummaryResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

public final class BeforeTaxViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final MutableLiveData<ContributionSummaryResponse> summaryLiveData;

    public BeforeTaxViewModel(DataManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.summaryLiveData = new MutableLiveData<>();
        // Registers this view model for DataManager's results, which arrive in onResponse.
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        // Loading is hidden for every response, including responses of other types, which are
        // otherwise dropped.
        hideLoading();
        if (responseObject instanceof ContributionSummaryResponse) {
            // postValue can be called from any thread and delivers on the main thread.
            this.summaryLiveData.postValue((ContributionSummaryResponse) responseObject);
        }
    }

    public final MutableLiveData<ContributionSummaryResponse> getSummaryLiveData() {
        return this.summaryLiveData;
    }

    /**
     * Shows loading before starting the fetch; onResponse hides it again.
     */
    public final void refresh() {
        showLoading();
        this.dataManager.fetchContributionSummary();
    }
}
