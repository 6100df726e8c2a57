/*
 * Shows a crash dialog for the message passed in the CRASH_MESSAGE extra, then crashes once the
 * dialog is acknowledged. The message is wrapped in a SpannableBuilder2, and bold styled texts are
 * added for the PassException class name, every SdkErrorType name and a "[PassException]" entry.
 * Pressing OK throws a RuntimeException carrying the original message. With no usable message the
 * activity just finishes.
 */
package vng.com.sdk.internal.core.ui.activities.exception

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableBuilder
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableBuilder2
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableText

internal class ExceptionActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val msg = intent.getStringExtra("CRASH_MESSAGE")
        // A null, empty or whitespace-only message such as "  " yields a null alert, which makes
        // the activity finish below.
        val alert = msg?.takeUnless { it.trim().isEmpty() }?.let { childMessage ->
            val stringBuilder = SpannableBuilder2.create(
                this, SpannableText(
                    SpannableBuilder.create(childMessage)
                )
            ).addText(
                SpannableText(
                    SpannableBuilder.create(PassException::class.java.name)
                        .setTextColor(Color.BLACK)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                )
            )

            // One red bold entry is added per SdkErrorType constant, so adding a constant adds an
            // entry here without other changes.
            for (error in SdkErrorType.values()) {
                stringBuilder.addText(SpannableText(
                    SpannableBuilder.create(error.name)
                        .setTextColor(Color.RED)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                ))
            }

            stringBuilder.addText(SpannableText(
                SpannableBuilder.create("[PassException]")
                    .setFindTextBetween(true)
                    .setTextColor(Color.RED)
                    .setTypeface(Typeface.DEFAULT_BOLD)
            ))

            AlertDialog.Builder(this)
                .setTitle("CRASH")
                .setMessage(stringBuilder.build())
                .setPositiveButton("OK") { _, _ ->
                    throw RuntimeException(childMessage)
                }
                .show()
        }

        if (alert == null) {
            finish()
        }
    }
}
