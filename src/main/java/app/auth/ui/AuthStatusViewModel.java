package app.auth.ui;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AuthStatus;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

public final class AuthStatusViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final MutableLiveData<AuthStatus> authStatus;

    /**
     * Called when a success response is received.
     */
    @Override
    public void onResponse(BaseModel responseObject) {
        // Responses of any other BaseModel type are ignored, leaving authStatus untouched.
        if (responseObject instanceof AuthStatus) {
            this.authStatus.postValue((AuthStatus) responseObject);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors pass null to authStatus, so readers of getAuthStatus must handle a null status.
        this.authStatus.postValue(null);
    }

    public final MutableLiveData<AuthStatus> getAuthStatus() {
        return this.authStatus;
    }

    public final void refreshAuthStatus() {
        this.dataManager.fetchAuthStatus();
    }

    public final boolean isLoggedIn() {
        return this.dataManager.isLoggedIn();
    }

    public AuthStatusViewModel(DataManager dataManager) {
        super();

        this.dataManager = dataManager;
        this.authStatus = new MutableLiveData<>();

        // This instance registers itself as the callback, so results from refreshAuthStatus are
        // expected to arrive in onResponse or onError.
        dataManager.setListener(this);

    }
}
