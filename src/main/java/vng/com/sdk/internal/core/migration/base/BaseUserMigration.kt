/*
 * Moves legacy preference data into encrypted DataStore configs and a log database, then hands
 * control back through a callback. migrate injects the config stores and runs the legacy
 * login-type and guest-counter steps when the stored version is old. It then either goes straight
 * to the callback, since the data is already on DataStore (first copying DataStore files to the
 * no-backup directory if that has not been done), or starts runMigration on an IO coroutine.
 * runMigration fills user, game, Zalo, tracking and payment data in that order, sets the
 * completion flags, emits true on migrationState and runs the callback on the main thread.
 */
package vng.com.sdk.internal.core.migration.base

import android.content.Context
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.data.models.PassLogData
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.data.models.SecureSessionInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.data.models.ZaloConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.social.models.ZaloAccessToken

/**
 * needEncryptPref is passed to both legacy stores built below; pref is the store that receives the
 * migrated keys and every migration flag.
 */
abstract class BaseUserMigration (
    private val pref: PreferenceStore,
    private val context: Context,
    needEncryptPref: Boolean
){
    /**
     * The inject(this) call at the start of migrate fills every lateinit field here, so reading
     * any of them before migrate throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    @Inject
    lateinit var zaloConfig: EncryptedDataStoreSerializer<ZaloConfig>

    @Inject
    lateinit var trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>

    @Inject
    lateinit var paymentConfig: EncryptedDataStoreSerializer<PaymentConfig>

    @Inject
    lateinit var sdkLogDatabase: SDKLogDatabase

    /**
     * Reset at the start of each migration path; each timing log divides elapsed milliseconds by
     * 1000 with integer division, so 1999 ms prints as 1s.
     */
    private var migrationStartTime = 0L
    var secretKey = ".3382743"

    /**
     * Each entry at or above the stored version, compared as strings, triggers the legacy
     * login-type and guest-counter steps in migrate.
     */
    private val supportedVersions = arrayOf("1.0.0")

    /**
     * Legacy stores read only by migrateGuestCounter and saveLastLoginType; in both, plainPref is
     * checked before encryptedPref.
     */
    var encryptedPref: PreferenceStore = PreferenceStore(context, ".315f915464392a8c35b8a59b84166667", null, needEncryptPref)
    var plainPref: PreferenceStore = PreferenceStore(context, ".338273", null, needEncryptPref)

    /**
     * A replay of 2 lets a collector that subscribes after completion still receive the emitted
     * true value.
     */
    private val migrationStateFlow = MutableSharedFlow<Boolean>(replay = 2)
    val migrationState: SharedFlow<Boolean> = migrationStateFlow.asSharedFlow()

    private val countryCodes = mapOf(
        "malaysia" to "ML",
        "singapore" to "SG",
        "thailand" to "TH",
        "vietnam" to "VN",
        "indo" to "INDO",
        "other" to "OT"
    )

    fun migrate(callback: () -> Unit) {
        // Must run first: it fills the lateinit configs and the database that runMigration uses.
        SdkCore.getInstance().passSDKComponent.serviceBuilder().build().inject(this)

        // A missing or blank stored version becomes "0.0.0", which sorts below the entry in
        // supportedVersions and so triggers the legacy steps.
        val latestVersion = pref.getString("mto_latest_version")?.let {
            it.takeIf { it.trim().isNotEmpty() }
        } ?: "0.0.0"
        supportedVersions.forEach {
            // This is a string comparison: "0.0.0" <= "1.0.0" holds, while "3.17.0" <= "1.0.0"
            // does not, so once the value below is stored the legacy steps are skipped.
            if (latestVersion <= it) {
                // old
                migrateGuestCounter()
                val legacyLoginType = getLegacyLoginTypes()
                // The legacy name array is used to map the stored last-login name to a code before
                // the subclass applies it.
                saveLastLoginType(legacyLoginType)
                applyMigratedLoginTypes(legacyLoginType)
            }
        }
        pref.putValue("mto_latest_version", "3.17.0")

        // Set only at the end of runMigration, so any launch where runMigration did not finish
        // takes the else branch and repeats the whole migration.
        if (pref.getBoolean("using_data_store", false)) {
            // datastore
            migrationStartTime = System.currentTimeMillis()
            // The emission runs in its own coroutine, so it has no fixed order relative to the
            // callback below.
            CoroutineScope(Dispatchers.IO).launch {
                migrationStateFlow.emit(true)
            }
            SdkLogger.info(SdkLogger.LogType.migration, "No migration needed, completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")
            // Check if migration completed but files weren't copied
            val migrationCompletedNoBackup = pref.getBoolean("using_data_store_no_backup", false)
            // An install that reached DataStore without the file copy copies once here; the
            // callback waits for the copy and then runs on the main thread.
            if (!migrationCompletedNoBackup) {
                CoroutineScope(Dispatchers.IO).launch {
                    copyDataStoreFiles()
                    pref.putValue("using_data_store_no_backup", true)
                    // Migration completed, proceed with authentication
                    withContext(Dispatchers.Main) {
                        callback()
                    }
                }
            } else {
                // Migration already completed, proceed immediately
                callback()
            }
        }
        else {
            // runMigration delivers the callback itself, on Dispatchers.Main, after all sections
            // are written.
            CoroutineScope(Dispatchers.IO).launch {
                runMigration(callback)
            }
        }
    }

    /**
     * Copies the legacy guest counter into counter_guest_login. A plain-store value that parses as
     * an Int wins, otherwise the encrypted store's value is used, and if neither parses nothing is
     * written.
     */
    open fun migrateGuestCounter() {
        val numberPlain = plainPref.getString("counter", null)?.toIntOrNull()
        if (numberPlain != null) {
            pref.putValue("counter_guest_login", numberPlain)
            return
        }

        val numberEncrypted = encryptedPref.getString("counter", null)?.toIntOrNull()
        if (numberEncrypted != null) {
            pref.putValue("counter_guest_login", numberEncrypted)
            return
        }
    }

    /**
     * Copies DataStore files from filesDir to noBackupFilesDir after migration
     */
    private fun copyDataStoreFiles() {
        // Only regular files at the top level are copied, subdirectories are skipped and existing
        // destination files are overwritten. A failure is logged in debug and swallowed, so the
        // caller still sets its no-backup flag.
        val backupDataStoreDir = File(context.filesDir, "datastore")
        val noBackupDataStoreDir = File(context.noBackupFilesDir, "datastore")

        try {
            if (backupDataStoreDir.exists() && backupDataStoreDir.isDirectory) {
                // Create noBackupFilesDir if it doesn't exist
                if (!noBackupDataStoreDir.exists()) {
                    noBackupDataStoreDir.mkdirs()
                }

                // Copy all files from backup directory to no-backup directory
                backupDataStoreDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        val destinationFile = File(noBackupDataStoreDir, file.name)
                        file.copyTo(destinationFile, overwrite = true)
                    }
                }
            }
        } catch (e: Throwable) {
            e.logIfDebug()
        }
    }

    /**
     * Each section writes its own DataStore and logs the seconds elapsed since migrationStartTime,
     * so the logged times add up from one section to the next.
     */
    private suspend fun runMigration(callback: () -> Unit) {
        migrationStartTime = System.currentTimeMillis()
        SdkLogger.debug(SdkLogger.LogType.migration, "Starting data migration")

        // Migrate user info
        userConfig.updateDataStoreAsync {
            // Initialize session storage
            val sessionInfos = HashMap<String, UserInfo?>()
            val secureSessionInfos = HashMap<String, String>()
            val p13Logs = HashMap<String, Boolean>()

            // Loop through all the application's social types
            val socialTypes = SocialType.values()
            // For every SocialType, legacy values are read under keys built from loginType.code,
            // but the new maps store them under loginType.key.
            for (socialType in socialTypes) {
                // Existing User
                val dataStore: UserInfo? = pref.getObject("GTUserInfo" + socialType.loginType.code, UserInfo::class.java)
                if (dataStore != null) {
                    sessionInfos[socialType.loginType.key] = dataStore
                    // CHECK P13 LOG
                    val isLoggedP13 = pref.getBoolean("P13_${dataStore.userId}")
                    // save new
                    val userId = dataStore.userId
                    // A user's P13 acceptance carries over only with a non-blank userId and a true
                    // P13_<userId> flag; for example, userId "42" with P13_42 true gives
                    // p13Logs["42"] = true.
                    if(!userId.isNullOrBlank() && isLoggedP13) {
                        p13Logs[userId] = true
                    }
                }

                val secureSessionStore: SecureSessionInfo? = pref.getObject("${socialType.loginType.code}_SecureAccount", SecureSessionInfo::class.java)
                if (secureSessionStore != null) {
                    val secureSessionID = secureSessionStore.secureSessionID
                    if (!secureSessionID.isNullOrBlank()) {
                        // Blank or missing secure session ids are dropped, so that login type gets
                        // no entry in secureSessionMap.
                        secureSessionInfos[socialType.loginType.key] = secureSessionID
                    }
                }
            }
            // Reads the code that saveLastLoginType wrote into pref when the legacy steps ran.
            val lastLoginType = LoginType.fromCode(pref.getInt("lastLoginType"))
            val rateActionEmailKey = pref.getString("Email")
            val rateActionZaloNameKey = pref.getString("ZingUserName")
            val rateActionUserKey = pref.getObject("USER_GAME_KEY", GameUser::class.java)
            val guestCounter = pref.getInt("counter_guest_login")
            UserConfig(
                lastLoginType = lastLoginType.key,
                userInfoMap = sessionInfos,
                secureSessionMap = secureSessionInfos,
                emailLastLogin = rateActionEmailKey,
                zingUserNameLastLogin = rateActionZaloNameKey,
                gameUser = rateActionUserKey,
                guestLoginCount = guestCounter,
                userAcceptP13 = p13Logs
            )
        }

        SdkLogger.info(SdkLogger.LogType.migration, "User migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")

        // Migrate SDK config
        gameConfig.updateDataStoreAsync {
            val infoIP = pref.getObject("RESPONSEIP", IPInfo::class.java)
            val bootInfo = pref.getObject("BOOTSTRAP", BootInfo::class.java)
            val deviceToken = pref.getString("DEVICE_TOKEN")
            val gaid = pref.getString("GAID")
            val firebaseToken = pref.getString("FirebaseAppInstanceId")
            val localPusher = pref.getString("local_push", "")
            val localPushList = ArrayList<Int>()
            // Stored as a comma-separated list of ints, so "3,7" becomes [3, 7]; a blank or
            // missing value leaves the list empty.
            if (!localPusher.isNullOrBlank()) {
                val ids = localPusher.split(",")
                ids.forEach {
                    localPushList.add(it.toInt())
                }
            }
            val rejectPermission = HashMap<String, ArrayList<String>>()
            val keyDeniedPermission = "DENIED_PERMISSIONS"
            // Both permission lists fall back to empty, so denyPermissionsMap always holds both
            // keys.
            val deniedPermissions: ArrayList<String> = pref.getObject(keyDeniedPermission, object : TypeToken<List<String>>() {}.type)
                ?: ArrayList()
            rejectPermission[keyDeniedPermission] = deniedPermissions
            val keyDeniedGamePermission = "GAME_DENIED_PERMISSIONS"
            val deniedGamePermissions: ArrayList<String> = pref.getObject(keyDeniedGamePermission, object : TypeToken<List<String>>() {}.type)
                ?: ArrayList()
            rejectPermission[keyDeniedGamePermission] = deniedGamePermissions
            val defaultLanguage = pref.getString("USER_LANGUAGE")
            val selectLanguage = pref.getString("Locale.Helper.Selected.Language")
            val migratedWorkManager = pref.getBoolean("MIGRATE_WORK_MANAGER", false)
            GameConfig(
                country = infoIP,
                bootInfo = bootInfo,
                deviceToken = deviceToken,
                googleAdsID = gaid,
                firebaseAppInstanceId = firebaseToken,
                localPush = localPushList,
                denyPermissionsMap = rejectPermission,
                userLanguage = defaultLanguage,
                sdkLanguage = selectLanguage,
                isMigrateWorker = migratedWorkManager
            )
        }

        SdkLogger.info(SdkLogger.LogType.migration, "SDK config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")

        // Migrate Zalo config
        zaloConfig.updateDataStoreAsync {
            val zaloOAuthCodeChannel = pref.getString("APP_ZALO_SDK_OAUTH_CODE_CHANNEL")
            val loginChannelName = pref.getString("APP_LOGIN_CHANNEL_NAME")
            val zaloGuestCounter = pref.getInt("APP_IS_GUEST_CERT")
            val zaloOAuthCodeVerifier = pref.getString("APP_OAUTH_CODE_VERIFIER")
            val zaloOAuthCodeChallenge = pref.getString("APP_OAUTH_CODE_CHALLENGE")
            val zaloAccessToken = pref.getObject("ZALO_ACCESS_TOKEN", ZaloAccessToken::class.java)
            ZaloConfig(
                codeVerifier = zaloOAuthCodeVerifier,
                oauthCode = zaloOAuthCodeChannel,
                loginChannelName = loginChannelName,
                isGuestCert = zaloGuestCounter,
                codeChallenge = zaloOAuthCodeChallenge,
                zaloAccessToken = zaloAccessToken
            )
        }

        SdkLogger.info(SdkLogger.LogType.migration, "Zalo config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")

        // Migrate tracking config
        val passLogQueue = pref.getObject<ArrayList<ArrayList<PassLogData>>>("PASS_LOG_REQUESTS", object : TypeToken<ArrayList<ArrayList<PassLogData>>?>() {}.type)
            ?: arrayListOf()

        val p13RequestList = ArrayList<AcceptPolicyTrackingRequest>()
        val listPolicy: List<HashMap<String, Any>>? = pref.getObject(
            "P13_REQUESTS",
            object : TypeToken<List<HashMap<String, Any>>>() {}.type
        )

        listPolicy?.forEach { p13Request ->
            p13RequestList.add(AcceptPolicyTrackingRequest(p13Request))
        }

        // Each P13 request becomes its own pending log row, whose params are the JSON of the
        // request body.
        val p13Logs = p13RequestList.map { request ->
            SdkLogEntity(
                params = GsonUtils.toJson(request.getBody()),
                status = RequestStatus.PENDING,
                type = LogType.P13
            )
        }
        SdkLogger.info(logType = SdkLogger.LogType.database, message = "Migrated ${p13Logs.size} P13 logs from TrackingConfig")
        // The flag is set whether or not any P13 requests were found.
        pref.putValue("p13_log_migrated", true)
        if (p13Logs.isNotEmpty()) {
            sdkLogDatabase.getLogDao().insertLogs(p13Logs)
        }

        // Inner lists are keyed by random UUIDs, so the order in which they are flattened below
        // follows the hash map's iteration, not their stored order; order inside each list is
        // kept.
        val clonePassQueue = ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>()
        passLogQueue.forEach { cloneQueue ->
            clonePassQueue[UUID.randomUUID().toString()] = ConcurrentLinkedQueue(cloneQueue)
        }
        val newQueue = mutableListOf<PassLogData>()
        clonePassQueue.forEach {
            newQueue.addAll(it.value)
        }
        val passLogs = newQueue.map { it.toMap() }
        SdkLogger.info(logType = SdkLogger.LogType.database, message = "Migrated ${passLogs.size} PASS logs from TrackingConfig")
        pref.putValue("pass_log_migrated", true)

        // All PASS entries go into one pending row: stored lists of 2 and 3 entries give a single
        // row whose params is a JSON array of 5 maps.
        if (passLogs.isNotEmpty()) {
            val passLog = SdkLogEntity(
                params = GsonUtils.toJson(passLogs),
                status = RequestStatus.PENDING,
                type = LogType.PASS
            )
            sdkLogDatabase.getLogDao().insertLog(passLog)
        }

        SdkLogger.info(SdkLogger.LogType.migration, "Tracking config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")

        // Migrate payment config
        paymentConfig.updateDataStoreAsync {
            val gtVerifyData: ArrayList<ReceiptInfo>? = pref.getObject("gtverifydata", object : TypeToken<ArrayList<ReceiptInfo>?>() {}.type)
            val pendingData: ArrayList<ReceiptInfo>? = pref.getObject("gtPendingReceipt", object : TypeToken<ArrayList<ReceiptInfo>?>() {}.type)
            val verifyData: ArrayList<ReceiptInfo>? = pref.getObject("gtVerifyReceipt", object : TypeToken<ArrayList<ReceiptInfo>?>() {}.type)
            val receiptQueue = ArrayList<ReceiptInfo>()
            // pendingVerifyList joins gtverifydata and then gtPendingReceipt; gtVerifyReceipt
            // alone becomes verifyingList, and a missing list counts as empty.
            receiptQueue.addAll(gtVerifyData ?: arrayListOf())
            receiptQueue.addAll(pendingData ?: arrayListOf())
            PaymentConfig(
                pendingVerifyList = receiptQueue,
                verifyingList = verifyData ?: arrayListOf()
            )
        }
        SdkLogger.info(SdkLogger.LogType.migration, "Payment config migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")

        // Notify completion
        CoroutineScope(Dispatchers.IO).launch {
            migrationStateFlow.emit(true)
        }

        // Both flags are set together, so later launches take the direct path in migrate and skip
        // the file copy.
        pref.putValue("using_data_store", true)
        pref.putValue("using_data_store_no_backup", true)

        // The callback runs on the main thread after every section above has been reached.
        withContext(Dispatchers.Main) {
            SdkLogger.info(SdkLogger.LogType.migration, "Migration completed in ${(System.currentTimeMillis() - migrationStartTime) / 1000}s")
            callback()
        }
    }

    /**
     * Order matters here: saveLastLoginType turns a name's position in this array into the
     * LoginType code.
     */
    abstract fun getLegacyLoginTypes(): Array<String>
    /**
     * Applies the migrated login types.
     */
    abstract fun applyMigratedLoginTypes(listType: Array<String>)


    /**
     * Looks up the stored legacy name in listType and passes its index to LoginType.fromCode; with
     * ["a","b"] and a stored "b", index 1 is passed. A blank or missing name, or a null result
     * from fromCode, stores the code of UNKNOWN.
     */
    private fun saveLastLoginType(listType: Array<String>) {
        val tmpLastLoginType = plainPref.getString("THE_LASTEST_LOGIN_TYPE", null) ?: encryptedPref.getString("THE_LASTEST_LOGIN_TYPE", null)
        val loginKey = if (!tmpLastLoginType.isNullOrBlank()) LoginType.fromCode(indexOfLoginType(listType, tmpLastLoginType)) ?: LoginType.UNKNOWN else LoginType.UNKNOWN
        pref.putValue("lastLoginType", loginKey.code)
    }

    private fun indexOfLoginType(listType: Array<String>, textFind: String): Int {
        return listType.indexOf(textFind)
    }

    abstract fun parseUserInfo(data: String, type: Int): UserInfo?
}
