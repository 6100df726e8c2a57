/*
 * Loads the IronSource settings once. A qualified string names the asset, and the info provider
 * reads that asset's text and parses it with Gson into IronSourceInfo.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.di.qualifier.IronSourceConfigFile
import vng.com.sdk.internal.core.helper.StorageHelper
import vng.com.sdk.internal.core.helper.extensions.runOrElse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Module
internal class IronSourceModule {

    @Provides
    @IronSourceConfigFile
    @Singleton
    fun provideIronSourceConfigFile(): String {
        return "IronSourceConfig.json"
    }

    @Provides
    @Singleton
    fun provideIronSourceInfo(@IronSourceConfigFile assetFile: String): IronSourceInfo? {
        // The second lambda is the fallback that yields null, so consumers must handle a missing
        // config.
        return runOrElse({
            GsonUtils.fromJson<IronSourceInfo>(
                StorageHelper.readAssetText(assetFile),
                IronSourceInfo::class.java
            )
        }, { null })
    }
}
