/*
 * Turns passcode submissions into LiveData for PasscodeFragment. submitPasscode shows loading and
 * calls DataManager.verifyPasscode. The outcome returns through onResponse or onError, which the
 * constructor routes here by registering the view model as the manager's listener.
 */
package app.passcode;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.auth.PasscodeSuccess;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

public final class PasscodeViewModel extends BaseViewModel {
    private final DataManager dataManager;
    /**
     * Set to true only for a PasscodeSuccess response; the fragment resets it to false after
     * navigating.
     */
    private final MutableLiveData<Boolean> passcodeResult;

    public PasscodeViewModel(DataManager dataManager){
        super();

        this.dataManager = dataManager;
        this.passcodeResult = new MutableLiveData<>();
        // Registers this view model so verifyPasscode outcomes arrive at onResponse and onError.
        this.dataManager.setListener(this);
    }

    public final MutableLiveData<Boolean> getPasscodeResult() {
        return passcodeResult;
    }

    /**
     * Returns at once; loading stays visible until onResponse or onError hides it.
     */
    public final void submitPasscode(String enteredPasscode){
        showLoading();
        dataManager.verifyPasscode(enteredPasscode);
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        hideLoading();

        // Any other response type only hides loading and leaves the result unchanged.
        if (responseObject instanceof PasscodeSuccess) {
            passcodeResult.postValue(true);
        }
    }

    @Override
    public void onError(Throwable error) {
        hideLoading();
        // postValue can be called from any thread, so a callback on a background thread still
        // reaches the observers.
        getError().postValue(error);
    }
}
