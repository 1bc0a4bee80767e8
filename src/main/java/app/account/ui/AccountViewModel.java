/*
 * Holds the account screen's state as LiveData. fetchMemberDetails and logout each show loading
 * and then hand off to the data manager. The data manager reports back through onResponse, because
 * the constructor registers this model as its listener. onResponse hides loading and routes each
 * result by its type: a logout success sets loggedOut, and member details fill the name, id and
 * product.
 */
package app.account.ui;

import android.app.com.cbus.features.login.AccountPreferences;
import android.app.com.cbus.model.BaseModel;
import android.app.com.cbus.model.account.MemberDetails;
import android.app.com.cbus.model.auth.LogoutSuccess;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import app.core.StringResolver;

import app.data.DataManager;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final StringResolver resourceProvider;
    private final MutableLiveData<Boolean> loggedOut = new MutableLiveData();
    private final MutableLiveData<String> memberName;
    private final MutableLiveData<String> memberId = new MutableLiveData();
    private final MutableLiveData<String> memberProduct = new MutableLiveData();

    public AccountViewModel(DataManager dataManager, StringResolver resourceProvider) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.dataManager = dataManager;
        this.resourceProvider = resourceProvider;
        this.memberName = new MutableLiveData<>();
        // Until details arrive, the name shows the resolved "more" string. setValue must run on
        // the main thread, unlike postValue, so the model has to be built there.
        this.memberName.setValue(this.resourceProvider.getString(R.string.more));
        // Registration comes after every field is set up, because any response delivered from then
        // on goes to onResponse and writes to these fields.
        this.dataManager.setListener(this);
    }

    public final MutableLiveData<Boolean> getLoggedOut() {
        return this.loggedOut;
    }

    public final MutableLiveData<String> getMemberName() {
        return this.memberName;
    }

    public final MutableLiveData<String> getMemberId() {
        return this.memberId;
    }

    public final MutableLiveData<String> getMemberProduct() {
        return this.memberProduct;
    }

    public final void fetchMemberDetails(AccountPreferences.AccountCategory accountType) {
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        showLoading();
        this.dataManager.fetchMemberDetails(accountType);
    }

    public final void logout() {
        showLoading();
        this.dataManager.logout();
    }

    @Override
    public void onResponse(BaseModel responseObject) {
        Intrinsics.checkNotNullParameter(responseObject, "responseObject");
        // Loading is hidden for every response, including types that neither branch below handles;
        // those are otherwise ignored.
        hideLoading();
        if (responseObject instanceof LogoutSuccess) {
            // postValue lets the data manager call back from a background thread, and observers
            // then receive the value on the main thread.
            this.loggedOut.postValue(true);
        } else if (responseObject instanceof MemberDetails) {
            this.memberName.postValue(((MemberDetails) responseObject).getName());
            this.memberId.postValue(((MemberDetails) responseObject).getId());
            this.memberProduct.postValue(((MemberDetails) responseObject).getProduct());
        }
    }
}
