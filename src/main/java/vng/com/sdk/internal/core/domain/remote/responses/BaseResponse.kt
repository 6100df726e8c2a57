/*
 * Maps a JSON API reply onto a status code, message and HTTP code. Gson reads the code from
 * returnCode or flag, and the message from any of three keys. Subclasses add payload fields and
 * override getData, and sometimes isSuccess. Callers check isSuccess, and on failure they turn the
 * reply into an ErrorResult category through resolveError. The three status fields can also be
 * written to and read from a Parcel.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.security.GeneralSecurityException
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe

/**
 * Base object of API Response
 */
open class BaseResponse<T>(
    @SerializedName(value = "returnCode", alternate = ["flag"]) var returnCode: Int = -1000,
    @SerializedName(
        value = "message",
        alternate = ["returnMessage", "error_description"]
    ) var msg: String = "",
    @SerializedName(value = "httpCode") var httpCode: Int = 0
) : ResponseContract<T>, Parcelable {

    override val message: String
        get() = msg

    /**
     * The base form has no payload and always throws, so every subclass whose data is read must
     * override it.
     */
    @Throws(GeneralSecurityException::class)
    override fun getData(): T? {
        throw PassException.create(
            SdkErrorType.NOT_ALLOW_PARSE,
            message = "Please implement getData() in $this"
        )
    }

    /**
     * Only a positive code counts as success, so the default -1000 and a code of 0 both fail.
     */
    override fun isSuccess(): Boolean = returnCode > 0

    override val code: Int
        get() = returnCode

    /**
     * Branch order matters because -1000 is also negative, so the CLIENT case must come first. A
     * blank message with -1000, meaning the body had no code, gives CLIENT. Any other negative
     * code with a blank message gives GENERIC. A negative code with text, such as -5 with
     * "Expired", gives SERVER keyed "-5". A code of 0 or above gives UNDEFINED.
     */
    override fun resolveError(errorCodeType: ErrorSource): ErrorResult =
        when {
            returnCode == -1000 && msg.isNullOrBlankSafe() -> ErrorResult.CLIENT(
                ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApiError))
                )
            )
            returnCode < 0 && msg.isNullOrBlankSafe() -> ErrorResult.GENERIC(
                ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApiError))
                )
            )
            returnCode < 0 && msg.isNotBlankSafe() -> ErrorResult.SERVER(
                ServiceError.create(
                    key = returnCode.toString(),
                    message = msg,
                    type = errorCodeType,
                    httpCode = httpCode
                )
            )
            else -> ErrorResult.UNDEFINED(
                ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ApiError))
                )
            )
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read the fields back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(returnCode)
        dest.writeString(msg)
        dest.writeInt(httpCode)
    }

    companion object CREATOR : Parcelable.Creator<BaseResponse<*>> {
        override fun createFromParcel(parcel: Parcel): BaseResponse<*> {
            // Builds a plain BaseResponse from the three status fields, whatever subclass was
            // written.
            return BaseResponse<Any>(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BaseResponse<*>?> {
            return arrayOfNulls(size)
        }
    }
}
