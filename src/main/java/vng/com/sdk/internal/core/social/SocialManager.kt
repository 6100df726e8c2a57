package vng.com.sdk.internal.core.social

import javax.inject.Inject
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.SocialFactory
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.social.interfaces.SocialCallback
import vng.com.sdk.internal.core.social.interfaces.SocialHost

/**
 * Các account social được plugin vào SDK cần được đăng ký ở đây!
 * Cách add social: @see [SocialLoginBase]
 */
open class SocialManager {
	
	@Inject
	internal lateinit var social: SocialFactory
	
	/**
	 * Keyed by SocialType name, so at most one host is kept per type. Nothing here ever removes an
	 * entry.
	 */
	private val instances = HashMap<String, SocialHost>()
	
	/**
	 * Always builds a fresh host and replaces any cached one. If the permission check fails, it
	 * throws VALID_SOCIAL_FAILED with the reported reason and leaves the cache unchanged.
	 */
	fun getNewInstance(socialType: SocialType, listener: SocialCallback? = null): SocialHost {
		// Throws ClassCastException if createSocial returns null or a host that is not a
		// SocialLoginBase.
		val social = createSocial(socialType, listener) as SocialLoginBase
		val valid = social.permissionState
		if (!valid.first) throw PassException.create(
			SdkErrorType.VALID_SOCIAL_FAILED,
			valid.second
		)
		social.onDestroy()
		// Update cache
		instances[socialType.name] = social
		return social
	}
	
	/**
	 * Injection into this manager must run before social.create() so the factory is built for this
	 * type and listener.
	 */
	open fun createSocial(socialType: SocialType, listener: SocialCallback? = null): SocialHost? {
		// Prepare params
		SdkCore.getInstance().passSDKComponent
			.socialBuilder()
			.socialType(socialType)
			.listener(listener)
			.build()
			.inject(this)
		return social.create()
	}
	
	fun getInstance(socialType: SocialType, listener: SocialCallback? = null): SocialHost? {
		// The listener is only used on a cache miss. A cached host keeps the listener it was built
		// with.
		val social = this.instances[socialType.name] ?: getNewInstance(socialType, listener)
		return social
	}
	
	/*
	*  XXX!!! validate is singleton value!
	* */
	fun validateSocial(socialType: SocialType): Pair<Boolean, String> {
		val social = getInstance(socialType) as SocialLoginBase
		return social.permissionState
	}
	
	/* XXX!!! validate is singleton value! */
	fun getAvailableSocials(): List<SocialType> {
		val socials: MutableList<SocialType> = arrayListOf()
		// A failure for one type is logged and skipped, so the other types are still checked.
		SocialType.values().forEach {
			runCatching {
				if (validateSocial(it).first) socials.add(it)
			}.onFailure { e -> e.logIfDebug() }
		}
		return socials
	}
	
}
