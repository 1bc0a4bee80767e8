/*
 * Connects the security settings screen to DataManager. Each action method forwards to exactly one
 * DataManager call, and results come back through onResponse because the constructor registers
 * this view model as DataManager's listener. Only AuthStatus responses are published, to the
 * LiveData returned by getAuthStatus.
 */
package app.passcode;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AuthStatus;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

/**
 * Security settings: the stored auth status and the passcode and fingerprint switches.
 */
public final class SettingsViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final MutableLiveData<AuthStatus> authStatus;

    public SettingsViewModel(DataManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.authStatus = new MutableLiveData<>();
        // The listener is registered before any call can be made, so even the first loadAuthStatus
        // result reaches onResponse.
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        // Loading is hidden for every response, including responses of other types that are then
        // dropped.
        hideLoading();
        if (responseObject instanceof AuthStatus) {
            // postValue accepts the response on any thread, and LiveData delivers it on the main
            // thread. If several values are posted before delivery, observers see only the last
            // one.
            this.authStatus.postValue((AuthStatus) responseObject);
        }
    }

    public final MutableLiveData<AuthStatus> getAuthStatus() {
        return this.authStatus;
    }

    public final void loadAuthStatus() {
        this.dataManager.fetchAuthStatus();
    }

    /** Restores the passcode turned off earlier; with none, the error is InvalidPasscodeException. */
    public final void enablePasscode() {
        this.dataManager.restorePasscode();
    }

    public final void disablePasscode() {
        this.dataManager.disablePasscode();
    }

    public final void enableFingerprint() {
        this.dataManager.enableFingerprint();
    }

    public final void disableFingerprint() {
        this.dataManager.disableFingerprint();
    }
}
