package util

/** One entry of an ApiError's details. */
class ApiErrorDetail(val code: ApiError.ErrorCode?)
