package vng.com.sdk.internal.core.helper.nav

import android.os.Bundle
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException

data class FragmentResult(
    val requestKey: String,
    val callback: (String, Bundle) -> Unit,
) {
    /**
     * Construction fails with a PassException of type REQUEST_KEY when the key is empty.
     */
    init {
        if (requestKey.isEmpty()) throw PassException.create(SdkErrorType.REQUEST_KEY, "requestKey not empty")
    }
}
