/*
 * Sends a passcode to DataManager and turns its callbacks into LiveData. Each request calls
 * showLoading first, and either callback calls hideLoading. loginSuccess becomes true only for a
 * LoginResponse, and errors go to the inherited error LiveData. postValue lets the callbacks run
 * off the main thread.
 */
package app.login;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.LoginResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import app.data.DataManager;

public final class LoginPasscodeViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loginSuccess;
    private final DataManager dataManager;

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    public final void login(String passcode) {
        this.showLoading();
        this.dataManager.loginWithPasscode(passcode);
    }

    @Override
    public void onError(Throwable error) {
        this.hideLoading();
        this.getError().postValue(error);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        this.hideLoading();
        // Other BaseModel responses stop the loading state but emit nothing.
        if (responseObject instanceof LoginResponse) {
            loginSuccess.postValue(Boolean.TRUE);
        }

    }

    public LoginPasscodeViewModel(DataManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.loginSuccess = new MutableLiveData<>();
        // Registering here routes the result of loginWithPasscode to onResponse or onError.
        this.dataManager.setListener(this);
    }
}
