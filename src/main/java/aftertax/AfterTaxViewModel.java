/*
 * Loads the contribution summary through DataManager and publishes it on summaryLiveData for the
 * after-tax screen. refresh() shows loading and starts a fetch; the answer arrives through
 * onResponse, which hides loading and posts the summary.
 */
package aftertax;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.ContributionSummaryResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.data.DataManager;

public final class AfterTaxViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final MutableLiveData<ContributionSummaryResponse> summaryLiveData;

    public AfterTaxViewModel(DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.summaryLiveData = new MutableLiveData<>();
        // The view model registers itself as the listener of the data manager, so onResponse
        // receives that manager's results.
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        this.hideLoading();
        // Any other response type only hides loading.
        if (responseObject instanceof ContributionSummaryResponse) {
            this.summaryLiveData.postValue((ContributionSummaryResponse) responseObject);
        }
    }

    public final MutableLiveData<ContributionSummaryResponse> getSummaryLiveData() {
        return this.summaryLiveData;
    }

    public final void refresh() {
        this.showLoading();
        this.dataManager.fetchContributionSummary();
    }
}
