package util

import com.google.gson.Gson
import retrofit2.HttpException

object ApiErrorParser {
    /** The ApiError in the failed response's body; null when there is none or it doesn't parse. */
    @JvmStatic
    fun parse(exception: HttpException): ApiError? = try {
        Gson().fromJson(exception.response()?.errorBody()?.string(), ApiError::class.java)
    } catch (e: Exception) {
        null
    }
}
