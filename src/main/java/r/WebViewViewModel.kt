/*
 * Serves the web view screens with two LiveData flags: one set when the data manager reports a
 * logout success, and one posted when a PDF download finishes. On creation it registers itself as
 * the data manager's listener, so every response reaches onResponse.
 */
package r

import android.app.com.cbus.model.BaseModel
import android.app.com.cbus.model.auth.LogoutSuccess
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.DataManager
import app.core.FileDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewViewModel(private val dataManager: DataManager) : BaseViewModel() {
    private val downloadState: MutableLiveData<Boolean> = MutableLiveData()
    private val logoutState: MutableLiveData<Boolean> = MutableLiveData()

    init {
        this.dataManager.setListener(this)
    }

    /**
     * Only LogoutSuccess sets a value; other responses are ignored. Assigning value directly must
     * happen on the main thread.
     */
    override fun onResponse(responseObject: BaseModel) {
        if (responseObject is LogoutSuccess) {
            logoutState.value = true
        }
    }

    /**
     * Each call creates its own scope on the main dispatcher and runs the download on the IO
     * dispatcher. Success posts true, and a failure is only logged.
     */
    fun downloadPdf(context: Context?, fileUrl: String?, uri: Uri, cookiesForPdf: String) {
        clearState()
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
            .launch {
                withContext(Dispatchers.IO) {
                    try {
                        FileDownloader.downloadToUri(context, uri, fileUrl, cookiesForPdf)
                        // Uses postValue because this line runs on an IO thread.
                        getDownloadState().postValue(true)
                    } catch (e: Exception) {
                        Log.e("fund..", "error:${e.message}")
                    }
                }
            }
    }

    fun getLogoutState(): MutableLiveData<Boolean> {
        return logoutState
    }

    fun getDownloadState(): MutableLiveData<Boolean> {
        return downloadState
    }

    /**
     * The result comes back through onResponse, not as a return value.
     */
    fun logout() {
        clearState()
        dataManager.logout()
    }
}
