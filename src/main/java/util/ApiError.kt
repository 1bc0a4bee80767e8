package util

/**
 * The error body the API sends with a failed call, e.g.
 * {"code":"LockedOut","details":[{"code":"LockedOut"}]}. A code this app doesn't know reads as null.
 */
class ApiError(val code: ErrorCode?, val details: List<ApiErrorDetail>?) {

    enum class ErrorCode {
        LockedOut,
        Unauthorized
    }
}
