package app.data

import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.transactions.TransactionsRepository
import android.app.com.cbus.model.BaseModel
import android.app.com.cbus.model.account.AccountItem
import android.app.com.cbus.model.account.LoginResponse
import android.app.com.cbus.model.insurance.InsuranceRequestType
import app.account.AccountRepository
import app.auth.ui.AuthRepository
import app.base.BaseViewModel
import app.core.DateUtils
import app.insurance.InsuranceRepository
import app.token.TokenStore
import callback.ResultCallback

/**
 * Starts the view models' calls on the repositories and hands each result or error to the view
 * model that registered last. A login's token is kept in the TokenStore.
 */
class DataManager(
    private val accountRepository: AccountRepository,
    private val transactionsRepository: TransactionsRepository,
    private val insuranceRepository: InsuranceRepository,
    private val authRepository: AuthRepository,
    private val tokenStore: TokenStore
) : ResultCallback {

    /** Results arrive on background threads, so the current view model is read from any thread. */
    @Volatile
    private var currentViewModel: BaseViewModel? = null

    /** The account ("accum" or "pension") that transactions and the balance are fetched for. */
    private var accountType = AccountPreferences.AccountCategory.ACCUM.value

    private var refreshEnabled = false

    init {
        accountRepository.setCallback(this)
        transactionsRepository.callback = this
        insuranceRepository.callback = this
        authRepository.setCallbackValue(this)
    }

    fun setListener(viewModel: BaseViewModel) {
        currentViewModel = viewModel
    }

    fun getCurrentViewModel(): BaseViewModel? = currentViewModel

    override fun onSuccess(responseObject: BaseModel) {
        if (responseObject is LoginResponse) {
            tokenStore.accessToken = responseObject.authToken
        }
        currentViewModel?.onResponse(responseObject)
    }

    override fun onError(error: Throwable) {
        currentViewModel?.onError(error)
    }

    fun login(username: String, password: String) = authRepository.login(username, password)

    fun loginWithPasscode(passcode: String) = authRepository.unlockWithPasscode(passcode)

    /** Logs in again with the stored refresh token. */
    fun retry() = authRepository.refresh()

    /** Revokes the session's refresh token and clears what is stored. */
    fun logout() {
        val refreshToken = tokenStore.accessToken?.refresh ?: ""
        tokenStore.deleteAndSave(null)
        authRepository.logout(refreshToken)
    }

    fun fetchAuthStatus() = authRepository.syncFingerprintState()

    fun isLoggedIn() = authRepository.isAuthenticated()

    fun verifyPasscode(passcode: String) = authRepository.verifyPasscode(passcode)

    fun enablePasscode(passcode: String) = authRepository.enablePasscode(passcode)

    fun enableFingerprint() = authRepository.enableFingerprint()

    fun disableFingerprint() = authRepository.disableFingerprint()

    fun restorePasscode() = authRepository.restorePasscode()

    fun disablePasscode() = authRepository.disablePasscode()

    fun getAccountItems(): List<AccountItem> = authRepository.getAccountsList()

    fun getSubtypeLabel(subtype: String): String? = authRepository.describeSubtype(subtype)

    /** The member details of the given account, or of the stored account when null. */
    fun fetchMemberDetails(accountCategory: AccountPreferences.AccountCategory?) =
        accountRepository.getMemberDetails((accountCategory ?: authRepository.getCategory()).value)

    /** The balances of a member's accounts. */
    fun fetchAccountBalances() = accountRepository.getAccountBalanceForDualAccounts()

    fun fetchAccount(accountType: String) = accountRepository.getAccount(accountType)

    /** The overview of the account set by setAccountType. */
    fun fetchAccount() = accountRepository.getAccount(accountType)

    /** Contributions since the start of the current fiscal year. */
    fun fetchContributionSummary() =
        accountRepository.getContributionSummary(DateUtils.instance.fiscalYearStart, null)

    fun setAccountType(accountType: String) {
        this.accountType = accountType
    }

    /** While on, each fetchTransactions also fetches the account's overview (its balance). */
    fun setRefreshEnabled(refreshEnabled: Boolean) {
        this.refreshEnabled = refreshEnabled
    }

    /**
     * A page of the account's transactions (dates as dd/MM/yyyy, null for no bound); with no filter
     * applied, the transaction types the filter offers are fetched too.
     */
    fun fetchTransactions(page: Int, startDate: String?, endDate: String?, type: String?, status: String?, hasAppliedFilter: Boolean) {
        val isSis = accountType == AccountPreferences.AccountCategory.PENSION.value
        transactionsRepository.getTransactions(page, startDate, endDate, type, status, isSis)
        if (!hasAppliedFilter) {
            transactionsRepository.getFilters(isSis)
        }
        if (refreshEnabled) {
            fetchAccount()
        }
    }

    fun fetchInsurance() = insuranceRepository.loadInsurance()

    fun fetchInsuranceDestination(requestType: InsuranceRequestType) = insuranceRepository.fetchUpdateUrl(requestType)
}
