package callback

import android.app.com.cbus.model.BaseModel

/**
 * Where a repository reports the outcome of a call: the response model, or the error. DataManager
 * is the one implementation.
 */
interface ResultCallback {
    fun onSuccess(responseObject: BaseModel)

    fun onError(error: Throwable)
}
