/*
 * Connects the passcode screen to DataManager and registers itself as that manager's listener when
 * constructed. submitPasscode and enableFingerprint show the loading state and hand the work to
 * DataManager. onResponse hides loading and posts TRUE to passcodeSuccess or fingerprintSuccess
 * according to the response type. Any other response type only hides loading.
 */
package app.auth.ui;

import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.auth.FingerprintSuccess;
import android.app.com.cbus.model.auth.PasscodeSuccess;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.data.DataManager;

import kotlin.jvm.internal.Intrinsics;

public final class PasscodeViewModel extends BaseViewModel {
  private final DataManager dataManager;

  private final MutableLiveData<Boolean> passcodeSuccess;

  private final MutableLiveData<Boolean> fingerprintSuccess;

  @Override
  public void onResponse(BaseModel responseObject) {
    Intrinsics.checkNotNullParameter(responseObject, "responseObject");
    hideLoading();
    if (responseObject instanceof PasscodeSuccess) {
      // postValue may be called off the main thread, and observers receive the value later on the
      // main thread. Nothing here resets either value to false.
      this.passcodeSuccess.postValue(Boolean.TRUE);
    } else if (responseObject instanceof FingerprintSuccess) {
      this.fingerprintSuccess.postValue(Boolean.TRUE);
    }
  }

  public final MutableLiveData<Boolean> getFingerprintSuccess() {
    return this.fingerprintSuccess;
  }

  public final MutableLiveData<Boolean> getPasscodeSuccess() {
    return this.passcodeSuccess;
  }

  public final void enableFingerprint() {
    showLoading();
    this.dataManager.enableFingerprint();
  }

  public final void submitPasscode(String passcode) {
    Intrinsics.checkNotNullParameter(passcode, "passcode");
    showLoading();
    // The confirmed passcode is stored first, so the check below finds it (a first setup has none).
    this.dataManager.enablePasscode(passcode);
    this.dataManager.verifyPasscode(passcode);
  }

  public PasscodeViewModel(DataManager dataManager) {
    super();
    this.dataManager = dataManager;
    this.passcodeSuccess = new MutableLiveData<>();
    this.fingerprintSuccess = new MutableLiveData<>();
    dataManager.setListener(this);
  }
}
