package vng.com.sdk.internal.core.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import vng.com.sdk.internal.core.helper.extensions.logIfDebug

/**
 * Fetches advertising ID from Google Play Services without requiring the Play Services library.
 *
 * Binds to the GMS AdIdService and calls the AIDL interface to retrieve
 * the advertising ID and limit_ad_tracking flag.
 *
 * Must be called from a background thread (blocks on service bind).
 */
object AdvertisingIdFetcher {
    private const val GMS_PACKAGE = "com.google.android.gms"
    private const val PLAY_STORE_PACKAGE = "com.android.vending"
    private const val AD_ID_SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START"

    class AdvertisingIdInfo(
        val id: String,
        val isLimitAdTrackingEnabled: Boolean
    )

    @Throws(Exception::class)
    fun fetchAdvertisingId(context: Context): AdvertisingIdInfo {
        /**
         * takeBinder blocks until onServiceConnected, which is delivered on the main thread.
         * Calling from there would wait forever, so this throws IllegalStateException instead.
         */
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "Cannot be called from the main thread"
        }
        /**
         * A missing Play Store is only logged; the bind is still attempted.
         */
        try {
            context.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
        } catch (e: Exception) {
            e.logIfDebug()
        }

        val binderConnection = BinderConnection()
        val intent = Intent(AD_ID_SERVICE_ACTION)
        /**
         * Restricting the intent to the GMS package makes it explicit, which service binding
         * requires on newer Android.
         */
        intent.setPackage(GMS_PACKAGE)

        val bound = context.bindService(intent, binderConnection, Context.BIND_AUTO_CREATE)
        /**
         * Only a failed bind throws. After a successful bind, failures return an empty id and
         * false.
         */
        if (!bound) {
            SdkLogger.error(SdkLogger.LogType.core, "Google Play connection failed")
            throw IOException("Google Play connection failed")
        }

        try {
            // takeBinder has no timeout; this waits until the service connects. The finally block
            // unbinds on every path after a successful bind.
            val adIdService = AdIdServiceProxy(binderConnection.takeBinder())
            return AdvertisingIdInfo(
                id = adIdService.getAdvertisingId(),
                isLimitAdTrackingEnabled = adIdService.queryLimitAdTracking(true)
            )
        } catch (e: Exception) {
            SdkLogger.warn(SdkLogger.LogType.core, "Failed to retrieve advertising ID: ${e.message}")
            // Fall back to an empty ID when the service query fails
            return AdvertisingIdInfo(id = "", isLimitAdTrackingEnabled = false)
        } finally {
            context.unbindService(binderConnection)
        }
    }

    /**
     * ServiceConnection that captures the IBinder for further processing.
     */
    class BinderConnection : ServiceConnection {
        /**
         * Capacity 1 hands a single binder (or the failure to get one) from the callback thread
         * to the waiting caller.
         */
        private val binderQueue = LinkedBlockingQueue<Result<IBinder>>(1)
        var consumed = false

        // A connection without a binder (no such service) fails the waiting takeBinder.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                binderQueue.put(service?.let { Result.success(it) }
                    ?: Result.failure(IOException("The advertising ID service gave no binder")))
            } catch (e: InterruptedException) {
                // ignore
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // ignore
        }

        @Throws(InterruptedException::class)
        fun takeBinder(): IBinder {
            check(!consumed)
            // A second takeBinder call on the same connection throws IllegalStateException.
            consumed = true
            return binderQueue.take().getOrThrow()
        }
    }

    /**
     * Lightweight AIDL proxy for com.google.android.gms.ads.identifier.internal.IAdvertisingIdService.
     * Calls transaction code 1 (getId) and code 2 (isLimitAdTrackingEnabled).
     */
    class AdIdServiceProxy(private val binder: IBinder) : IInterface {

        override fun asBinder(): IBinder = binder

        @Throws(RemoteException::class)
        fun getAdvertisingId(): String {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                binder.transact(1, data, reply, 0)
                reply.readException()
                // A null reply string becomes an empty id.
                return reply.readString() ?: ""
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        @Throws(RemoteException::class)
        fun queryLimitAdTracking(flag: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                // Booleans cross the binder as ints: 1 for true, and any nonzero reply counts as
                // true.
                data.writeInt(if (flag) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                return reply.readInt() != 0
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}
