package app.login;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.LoginResponse;

import androidx.lifecycle.s_2;

import app.base.BaseViewModel;
import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final s_2<Boolean> firstLogin;
    private final s_2<Boolean> canSubmit;
    private final s_2<String> maskedUserID;
    private final s_2<String> userID;
    private final s_2<Boolean> maskVisible;
    private final s_2<Boolean> loading;

    public LoginViewModel(DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.firstLogin = new s_2<>();
        this.maskedUserID = new s_2<>();
        // The submit flag starts true and the mask starts hidden. Both only change when a user ID
        // is entered.
        s_2<Boolean> canSubmitData = new s_2<>();
        canSubmitData.k(Boolean.TRUE);
        this.canSubmit = canSubmitData;
        this.userID = new s_2<>();
        s_2<Boolean> maskVisible = new s_2<>();
        maskVisible.k(Boolean.FALSE);
        this.maskVisible = maskVisible;
        s_2<Boolean> loading = new s_2<>();
        loading.k(Boolean.FALSE);
        this.loading = loading;
        // Registration is the last step, so no dataManager callback can reach this model before
        // its fields are set.
        dataManager.register(this);
    }

    @Override
    public void onSuccess(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        // Loading is cleared for every success, including responses that are not a LoginResponse.
        hideLoading();
        if (responseObject instanceof LoginResponse) {
            // firstLogin is only published for a LoginResponse. Other success types leave it
            // unchanged.
            this.firstLogin.h(Boolean.valueOf(((LoginResponse) responseObject).isFirstLogin()));
        }
    }

    public final void logout() {
        this.dataManager.logout();
    }

    public final s_2<String> getMaskedUserID() {
        return this.maskedUserID;
    }

    public final s_2<String> getUserID() {
        return this.userID;
    }

    public final s_2<Boolean> getMaskVisible() {
        return this.maskVisible;
    }

    public final void updateUserID(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        this.userID.h(userID);
        // Masks every character except the last three
        k6.h_2 maskPattern = new k6.h_2(".(?=.{3})");
        // For example, "12345678" becomes "*****678". An ID of three characters or fewer is left
        // unmasked.
        String maskedValue = maskPattern.b(userID, "*");
        this.maskedUserID.k(maskedValue);
        this.maskVisible.h(Boolean.TRUE);
        // Entering an ID shows the mask and turns submit off. Nothing in this class turns submit
        // back on.
        this.canSubmit.h(Boolean.FALSE);
    }

    public final s_2<Boolean> getFirstLogin() {
        return this.firstLogin;
    }

    public final s_2<Boolean> getLoading() {
        return this.loading;
    }

    public final void login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // Loading is shown before the request starts, so the onSuccess path can hide it again.
        showLoading();
        this.dataManager.login(username, password);
    }
}
