package app.base

import android.app.com.cbus.model.BaseModel
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The base of every view model. DataManager hands it the results and errors of the calls it
 * starts; those arrive on background threads, so every value here is posted.
 */
abstract class BaseViewModel : ViewModel() {
    /** View.VISIBLE while a call is running, else View.GONE. */
    val progressVisibility = MutableLiveData<Int>(View.GONE)

    /** The last error a call reported. */
    val error = MutableLiveData<Throwable>()

    /** A successful call's response. */
    abstract fun onResponse(responseObject: BaseModel)

    /** A failed call's error: loading ends and the error is published. */
    open fun onError(error: Throwable) {
        hideLoading()
        this.error.postValue(error)
    }

    fun showLoading() {
        progressVisibility.postValue(View.VISIBLE)
    }

    fun hideLoading() {
        progressVisibility.postValue(View.GONE)
    }

    /** Ends the loading state before a new call. */
    fun clearState() {
        hideLoading()
    }
}
