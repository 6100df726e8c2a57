/*
 * Builds the singleton GameInfo and derives the account key and game id strings from it.
 * provideGameInfo first asks an optional GameInfoInitializer class, through reflection, for a JSON
 * string. If that class or string is missing, or the string does not parse, it parses the bundled
 * asset named by provideAssetFileName instead. Each successful parse also reads the stored
 * GameConfig and applies its language through LocaleManager. If both sources fail, injection
 * throws a PassException.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.InAppMessageQueue
import vng.com.sdk.internal.core.di.qualifier.AccountKey
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.AssetFile
import vng.com.sdk.internal.core.di.qualifier.GameId
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.StorageHelper
import vng.com.sdk.internal.core.helper.extensions.callClassMethod
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.locale.LocaleManager

@Module
internal open class GameInfoModule {
    @Provides
    @Singleton
    @AssetFile
    fun provideAssetFileName(): String = "GTSDK.json"

    @Provides
    @Singleton
    @AccountKey
    fun provideGameId(gameInfo: GameInfo): String = gameInfo.getAccountKey()

    @Provides
    @Singleton
    @GameId
    fun provideGameDescription(gameInfo: GameInfo): String = gameInfo.gameId ?: ""

    @Provides
    @Singleton
    open fun provideSdkSettings(): InAppMessageQueue = InAppMessageQueue()

    @Provides
    @Singleton
    open fun provideGameInfo(
        @AppContext context: Context,
        gameConfig: EncryptedDataStoreSerializer<GameConfig>,
        localeHelper: LocaleManager,
        @AssetFile assetFile: String
    ): GameInfo {
        // An optional initializer class may supply the game info; otherwise the bundled asset is used.
        if ("vng.com.sdk.internal.core.data.models.GameInfoInitializer".classExists()) {
            // Calls the static getGameInfoString method with a null argument; the safe cast turns
            // any non-String result into null, which skips this source.
            val str = "vng.com.sdk.internal.core.data.models.GameInfoInitializer".callClassMethod(
                "getGameInfoString",
                null
            ) as? String

            val info = str?.let {
                parseGameInfo(it, gameConfig, localeHelper, context)
            }
            // A null here, whether from a missing string or a failed parse, falls through to the
            // asset file.
            if (info != null) return info
        }

        // The asset text is parsed the same way, including the locale step.
        val info2 = parseGameInfo(StorageHelper.readAssetText(assetFile), gameConfig, localeHelper, context)
        if (info2 != null) return info2

        // Reached only when both the initializer and the asset produced no GameInfo.
        throw PassException.create(
            SdkErrorType.INIT_GAME_INFO,
            "cant init gameIno from $assetFile"
        )
    }

    private fun parseGameInfo(
        gameInfoStr: String,
        gameConfig: EncryptedDataStoreSerializer<GameConfig>,
        localeHelper: LocaleManager,
        context: Context
    ): GameInfo? {
        // A null result means the JSON did not produce a GameInfo, and no locale work is done.
        val info = GsonUtils.fromJson(gameInfoStr, GameInfo::class.java)
        if (info != null) {
            // The callback applies the stored language only when it is non-blank, and returns true
            // only in that case. For example, a language of " " trims to empty and returns false.
            // The returned GameInfo does not depend on this step.
            gameConfig.retrieveDataStore(CallbackWithScope(success = { config ->
                config.language?.takeIf { it.trim().isNotEmpty() }?.let {
                    localeHelper.wrapWithLocale(context, it)
                    true
                } == true
            }))
        }

        return info
    }
}
