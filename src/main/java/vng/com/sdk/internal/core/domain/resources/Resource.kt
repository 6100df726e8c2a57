/*
 * Models the states a request can report: loading, success with status code, message and payload,
 * three kinds of ServiceError failure, cancellation with optional text, and no connection.
 * Non-success states use Nothing as their type, so through the covariant T they fit a Resource of
 * any payload type. Every state prints itself as pretty JSON through GsonUtils.
 */
package vng.com.sdk.internal.core.domain.resources

import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * A sealed class for the states of the view
 */
sealed class Resource<out T> {
    data object LoadingResult : Resource<Nothing>() {
        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    /**
     * Only this state carries a payload of type T; statusCode and messageText come with it, and
     * messageText may be null.
     */
    data class SuccessResult<T>(
        val statusCode: Int,
        val messageText: String?,
        val payload: T
    ) : Resource<T>() {

        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    data class ErrorResult(val errorDetail: ServiceError) : Resource<Nothing>() {

        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    data class CancelWithMessage(val description: String? = null) : Resource<Nothing>() {

        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }

        /**
         * When description is null, Kotlin's nullable hashCode gives 0, so two cancellations
         * without text hash and compare equal.
         */
        override fun hashCode(): Int {
            return description.hashCode()
        }

        /**
         * Equality depends only on description, matching hashCode above.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelWithMessage) return false
            if (description != other.description) return false
            return true
        }
    }

    data class ClientErrorResult(val errorDetail: ServiceError) : Resource<Nothing>() {

        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    data object NoInternetResult : Resource<Nothing>() {
        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    data class ValidationErrorResult(val errorDetail: ServiceError) : Resource<Nothing>() {

        override fun toString(): String {
            return GsonUtils.toJsonPretty(this)
        }
    }

    override fun toString(): String {
        return GsonUtils.toJsonPretty(this)
    }
}
