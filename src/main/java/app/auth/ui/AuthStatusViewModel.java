package app.auth.ui;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.AuthStatus;

import androidx.lifecycle.s_2;

import app.base.BaseViewModel;
import app.data.DataManager;

public final class AuthStatusViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final s_2<AuthStatus> authStatus;

    /**
     * Called when a success response is received.
     */
    @Override
    public void onSuccess(BaseModel responseObject) {
        // Responses of any other BaseModel type are ignored, leaving authStatus untouched.
        if (responseObject instanceof AuthStatus) {
            this.authStatus.h((AuthStatus) responseObject);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors pass null to authStatus, so readers of getAuthStatus must handle a null status.
        this.authStatus.h(null);
    }

    public final s_2<AuthStatus> getAuthStatus() {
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
        this.authStatus = new s_2<>();

        // This instance registers itself as the callback, so results from refreshAuthStatus are
        // expected to arrive in onSuccess or onError.
        dataManager.setCallback(this);

    }
}
