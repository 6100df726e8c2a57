package vng.com.sdk.internal.core.socket

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Every check is delegated to the trust manager built from the given keystore, so only that
 * keystore's certificates decide trust; a null keystore means the system's default one.
 */
class CertificateTrustManager(keystore: KeyStore?) : X509TrustManager {
    private var delegate: X509TrustManager

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        delegate.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        delegate.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return delegate.acceptedIssuers
    }

    init {
        val tmf = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        tmf.init(keystore)
        val tms = tmf.trustManagers
        // An empty factory result is turned into NoSuchAlgorithmException. The first entry is cast
        // to X509TrustManager, which throws ClassCastException if it is another type.
        if (tms.isEmpty()) {
            throw NoSuchAlgorithmException("no trust manager found")
        }
        delegate = tms[0] as X509TrustManager
    }
}
