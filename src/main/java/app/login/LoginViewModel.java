/*
 * Holds the state of the user ID and password login screen. login shows loading and sends the
 * credentials to DataManager, which is listening to this view model. A LoginResponse then posts
 * its isFirstLogin flag to firstLogin. updateUserID stores the entered ID and a masked copy, shows
 * the mask and turns canSubmit off.
 */
package app.login;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.LoginResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends BaseViewModel {
    private final DataManager dataManager;
    /**
     * Stays empty until a LoginResponse arrives; other responses leave it unchanged.
     */
    private final MutableLiveData<Boolean> firstLogin;
    private final MutableLiveData<Boolean> canSubmit;
    private final MutableLiveData<String> maskedUserID;
    private final MutableLiveData<String> userID;
    private final MutableLiveData<Boolean> maskVisible;
    private final MutableLiveData<Boolean> loading;

    public LoginViewModel(DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.firstLogin = new MutableLiveData<>();
        this.maskedUserID = new MutableLiveData<>();
        MutableLiveData<Boolean> canSubmitData = new MutableLiveData<>();
        // canSubmit starts TRUE and only updateUserID changes it, to FALSE.
        canSubmitData.setValue(Boolean.TRUE);
        this.canSubmit = canSubmitData;
        this.userID = new MutableLiveData<>();
        MutableLiveData<Boolean> maskVisible = new MutableLiveData<>();
        maskVisible.setValue(Boolean.FALSE);
        this.maskVisible = maskVisible;
        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        loading.setValue(Boolean.FALSE);
        this.loading = loading;
        dataManager.setListener(this);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        hideLoading();
        if (responseObject instanceof LoginResponse) {
            this.firstLogin.postValue(Boolean.valueOf(((LoginResponse) responseObject).isFirstLogin()));
        }
    }

    public final void logout() {
        this.dataManager.logout();
    }

    public final MutableLiveData<String> getMaskedUserID() {
        return this.maskedUserID;
    }

    public final MutableLiveData<String> getUserID() {
        return this.userID;
    }

    public final MutableLiveData<Boolean> getMaskVisible() {
        return this.maskVisible;
    }

    public final void updateUserID(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        // userID, maskVisible and canSubmit are posted and reach observers later. maskedUserID
        // uses setValue, which must run on the main thread and updates at once, so observers see
        // the masked value first.
        this.userID.postValue(userID);
        // Masks every character except the last three
        kotlin.text.Regex maskPattern = new kotlin.text.Regex(".(?=.{3})");
        // For example "12345678" becomes "*****678"; an ID of three characters or fewer, such as
        // "123", is left unchanged because no character has three after it.
        String maskedValue = maskPattern.replace(userID, "*");
        this.maskedUserID.setValue(maskedValue);
        this.maskVisible.postValue(Boolean.TRUE);
        this.canSubmit.postValue(Boolean.FALSE);
    }

    public final MutableLiveData<Boolean> getFirstLogin() {
        return this.firstLogin;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Neither argument may be null, and checkNotNullParameter throws before loading is shown.
     */
    public final void login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // Loading is shown before the request starts, so the onResponse path can hide it again.
        showLoading();
        this.dataManager.login(username, password);
    }
}
