/*
 * Backs the fingerprint screen by listening to DataManager: retry shows loading and repeats the
 * request, a LoginResponse posts TRUE to loginSuccess, and a failure posts to the error LiveData.
 */
package app.login;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.LoginResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

public final class FingerprintViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loginSuccess;
    private final DataManager dataManager;

    public FingerprintViewModel(DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.loginSuccess = new MutableLiveData<>();
        // Registers this view model as DataManager's listener, so that onResponse and onError here
        // receive the request results.
        dataManager.setListener(this);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        hideLoading();
        // postValue lets the callback come from a background thread; observers get the error later
        // on the main thread.
        getError().postValue(error);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        hideLoading();
        // Other response types only clear loading and post nothing, so the screen does not move
        // on.
        if (responseObject instanceof LoginResponse) {
            this.loginSuccess.postValue(Boolean.TRUE);
        }
    }

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    /**
     * Loading is shown before the retry so the onResponse or onError path can clear it.
     */
    public final void retry() {
        showLoading();
        this.dataManager.retry();
    }
}
