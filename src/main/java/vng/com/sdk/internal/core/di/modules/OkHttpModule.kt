/*
 * Supplies an OkHttpClient; because it is unscoped, each injection gets a new client.
 */
package vng.com.sdk.internal.core.di.modules

import android.os.Build
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import vng.com.sdk.internal.core.socket.CertificateTrustManager
import vng.com.sdk.internal.core.socket.TlsSocketFactory

@Module
internal class OkHttpModule {
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // Below API 21 the client is built with TlsSocketFactory and CertificateTrustManager;
        // newer versions use OkHttp's defaults.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            OkHttpClient.Builder()
                .sslSocketFactory(TlsSocketFactory(), CertificateTrustManager(null)).build()
        else
            OkHttpClient()
    }
}
