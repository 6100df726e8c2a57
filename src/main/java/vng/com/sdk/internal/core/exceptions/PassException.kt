/*
 * Defines the SDK's runtime exception, built only through create. create wraps the SdkErrorType
 * name, an optional message, the SDK-package frames of the current call stack and the cause's full
 * stack trace between two [PassException] markers. The private constructor then passes that text
 * through buildMessage, which appends the cause's own message on a new line, and hands the result
 * to RuntimeException.
 */
package vng.com.sdk.internal.core.exceptions

import java.io.PrintWriter
import java.io.StringWriter
import vng.com.sdk.internal.core.enums.SdkErrorType

/**
 * Exception dành riêng cho SDK, chỉ nhận exception type dạng [SdkErrorType]
 * Thực hiện định dạng stack trace để dễ dàng phân tích lỗi.
 */
class PassException private constructor(
    exceptionType: SdkErrorType,
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(buildMessage(message, cause), cause) {
    companion object {

        /**
         * Blank or null parts become empty: message A with cause message B gives A, a newline,
         * then B, while no cause gives just A.
         */
        private fun buildMessage(message: String?, cause: Throwable?): String {
            val messageNotNull = message.takeIf { !it.isNullOrBlank() } ?: ""
            val causeNotNull = cause?.message.takeIf { !it.isNullOrBlank() }?.let {
                "\n$it"
            } ?: ""
            return messageNotNull + causeNotNull
        }

        fun create(
            exceptionType: SdkErrorType,
            message: String? = null,
            cause: Throwable? = null
        ): PassException {
            // Capture stack trace of the app
            val appStackTrace = formatStackTrace(captureAppStackTrace())

            val exceptionMessage = buildString {
                append("\n[PassException]\n")

                append(exceptionType.name)

                append(message
                    .takeIf { !it.isNullOrBlank() }?.let { "\n$it" } ?: ""
                )

                append(appStackTrace
                    .takeIf { it.trim().isNotEmpty() }?.let { "\n$it" } ?: ""
                )

                // The cause's full trace goes inside the markers, while buildMessage adds its bare
                // message again after the closing marker.
                append(cause
                    ?.takeIf { !it.stackTraceToString().isNullOrBlank() }
                    ?.let {
                        "\n${it.stackTraceToString()}"
                    } ?: ""
                )

                append("\n[PassException]\n")
            }
            return PassException(exceptionType, exceptionMessage, cause)
        }

        private fun captureAppStackTrace(): List<StackTraceElement> {
            // A fresh Throwable records the stack at this point. Only frames from classes whose
            // name contains vng.com.sdk are kept, minus those in PassException.kt, so create and
            // this helper do not appear.
            return Throwable().stackTrace
                .filter { stackTraceElement ->
                    stackTraceElement.fileName != "PassException.kt" &&
                            stackTraceElement.className.contains("vng.com.sdk")
                }
        }

        private fun formatStackTrace(elements: List<StackTraceElement>): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            elements.forEach { element ->
                printWriter.println("\tat $element")
            }

            printWriter.flush()
            return stringWriter.toString()
        }
    }
}
