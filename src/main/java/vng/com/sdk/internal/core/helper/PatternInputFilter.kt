package vng.com.sdk.internal.core.helper

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 *
 * Hỗ trợ tạo một object InputFilter từ pattern string, đơn giản hóa việc khai báo.
 *
 */
class PatternInputFilter(private val pattern: Pattern) : InputFilter {

    constructor(pattern: String) : this(Pattern.compile(pattern, Pattern.UNICODE_CASE))

    /**
     * Loại bỏ tất cả các ký tự nhập vào nếu không khớp với pattern, bất kể vị trí nào trong source.
     * Chỉ chấp nhận toàn bộ input nếu khớp hoàn toàn với pattern.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Checks only source, ignoring start, end and dest, so the pattern must accept each
        // inserted chunk on its own.
        val matcher = pattern.matcher(source)

        // null keeps the inserted text, and "" drops all of it. With "[0-9]*", pasting "12a"
        // inserts nothing.
        return if (matcher.matches()) {
            // Nếu khớp hoàn toàn với pattern, giữ nguyên toàn bộ input
            null
        } else {
            // Nếu input không khớp với pattern, xóa toàn bộ input
            ""
        }
    }
}
