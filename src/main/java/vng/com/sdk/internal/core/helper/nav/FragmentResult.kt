package vng.com.sdk.internal.core.helper.nav

import android.os.Bundle
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.extensions.validate

internal data class FragmentResult(
    val requestKey: String,
    val callback: (String, Bundle) -> Unit,
) {
    /**
     * Construction fails with a PassException of type REQUEST_KEY when validate rejects the key.
     */
    init {
        requestKey.validate { throw PassException.create(SdkErrorType.REQUEST_KEY, "requestKey not empty") }
    }
}
