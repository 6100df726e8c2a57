/*
 * Turns a response body into the object parsed by the Gson adapter, or into the raw body text when
 * parsing throws. A null parse result becomes an empty string, and the body is always closed.
 */
package vng.com.sdk.internal.core.helper.converter

import com.google.gson.TypeAdapter
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseConverter internal constructor(private val gsonAdapter: TypeAdapter<*>) :
    Converter<ResponseBody, Any> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any {
        val bodyString = value.string()
        var convert: Any = bodyString
        try {
            convert = gsonAdapter.fromJson(bodyString) ?: ""
        } catch (e: Exception) {
            //ignore
        } finally {
            value.close()
        }
        return convert
    }
}
