/*
 * Forwards game analytics events to the PASS facade, one method per Firebase or Facebook event.
 * Nullable Bundle arguments become an empty Bundle, so PASS always gets a non-null one. Each short
 * deprecated alias calls the matching firebaseEvent method rather than PASS directly. A single
 * instance is created eagerly in the companion object, and its init block injects dependencies
 * from the SdkCore service locator. Because of that, SdkCore's service locator must be usable
 * before anything first touches the companion.
 */
package vng.com.gtsdk.core.analytic

import android.content.Context
import android.os.Bundle
import kotlin.ReplaceWith
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.SdkCore

@Deprecated(
    message = "GTAnalytics will be remove",
    replaceWith = ReplaceWith("PASS", "vng.com.sdk")
)
class GTAnalytics {

    fun firebaseEventEarnVirtualCurrency(bundle: Bundle?) {
        // The elvis fallback swaps a null bundle for a fresh empty Bundle, so the event is still
        // sent, just with no parameters.
        PASS.firebaseEventEarnVirtualCurrency(bundle ?: Bundle())
    }

    /**
     * Deprecated aliases like this one go through the firebaseEvent method, so any change there
     * applies to both entry points.
     */
    @Deprecated("")
    fun earnVirtualCurrency(bundle: Bundle) {
        firebaseEventEarnVirtualCurrency(bundle)
    }

    fun firebaseEventLevelUp(bundle: Bundle?) {
        PASS.firebaseEventLevelUp(bundle ?: Bundle())
    }

    fun firebaseEventTutorialBegin(bundle: Bundle?) {
        PASS.firebaseEventTutorialBegin(bundle ?: Bundle())
    }

    @Deprecated("")
    fun tutorialBegin(bundle: Bundle) {
        firebaseEventTutorialBegin(bundle)
    }

    fun firebaseEventTutorialComplete(bundle: Bundle?) {
        PASS.firebaseEventTutorialComplete(bundle ?: Bundle())
    }

    @Deprecated("")
    fun tutorialComplete(bundle: Bundle) {
        firebaseEventTutorialComplete(bundle)
    }

    fun firebaseEventLogin(bundle: Bundle?) {
        PASS.firebaseEventLogin(bundle ?: Bundle())
    }

    fun firebaseEventSpendVirtualCurrency(bundle: Bundle?) {
        PASS.firebaseEventSpendVirtualCurrency(bundle ?: Bundle())
    }

    @Deprecated("")
    fun spendVirtualCurrency(bundle: Bundle) {
        firebaseEventSpendVirtualCurrency(bundle)
    }

    fun firebaseEventJoinGroup(bundle: Bundle?) {
        PASS.firebaseEventJoinGroup(bundle ?: Bundle())
    }

    @Deprecated("")
    fun joinGroup(bundle: Bundle) {
        firebaseEventJoinGroup(bundle)
    }

    @Deprecated("")
    fun levelUp(bundle: Bundle) {
        firebaseEventLevelUp(bundle)
    }

    @Deprecated("")
    fun login(bundle: Bundle) {
        firebaseEventLogin(bundle)
    }

    fun facebookEventAchievedLevel(roleId: String?, serverId: String?, level: String?) {
        PASS.facebookEventAchievedLevel(roleId, serverId, level)
    }

    fun facebookEventUnlockedAchievement(roleId: String?, serverId: String?, description: String?) {
        PASS.facebookEventUnlockedAchievement(roleId, serverId, description)
    }

    fun facebookEventSpentCredits(
        roleId: String?,
        serverId: String?,
        itemId: String?,
        itemType: String?
    ) {
       // Unlike the Bundle-based methods, the nullable strings here are passed to PASS unchanged,
       // nulls included.
       PASS.facebookEventSpentCredits(roleId, serverId, itemId, itemType)
    }

    fun facebookEventPurchased(
        itemId: String?,
        price: Double,
        currency: String?
    ) {
        PASS.facebookEventPurchased(itemId, price, currency)
    }

    fun facebookEventInitiatedCheckout(
        itemId: String?,
        price: Double,
        currency: String?
    ) {
        PASS.facebookEventInitiatedCheckout(itemId, price, currency)
    }

    fun facebookEventCompletedRegistration(loginChannel: String?, userId: String?) {
        // Null channel or user id becomes an empty string before forwarding, so PASS never sees
        // null here.
        PASS.facebookEventCompletedRegistration(
            loginChannel ?: "",
            userId ?: ""
        )
    }

    fun facebookEventLogin(bundle: Bundle?) {
        PASS.facebookEventLogin(bundle ?: Bundle())
    }

    fun facebookEventSpendVirtualCurrency(bundle: Bundle?) {
        PASS.facebookEventSpendVirtualCurrency(bundle ?: Bundle())
    }

    fun facebookEventJoinGroup(bundle: Bundle?) {
        PASS.facebookEventJoinGroup(bundle ?: Bundle())
    }

    fun facebookEventLevelUp(bundle: Bundle?) {
        PASS.facebookEventLevelUp(bundle ?: Bundle())
    }

    fun facebookEventTutorialBegin(bundle: Bundle?) {
        PASS.facebookEventTutorialBegin(bundle ?: Bundle())
    }

    fun facebookEventTutorialComplete(bundle: Bundle?) {
        PASS.facebookEventTutorialComplete(bundle ?: Bundle())
    }

    fun facebookEventEarnVirtualCurrency(bundle: Bundle?) {
        PASS.facebookEventEarnVirtualCurrency(bundle ?: Bundle())
    }

    /**
     * Forwards to PASS.facebookEventCompletedTutorial; the boolean is passed through as given.
     */
    fun facebookEventCompletedTurorial(roleId: String?, serverId: String?, isCompleted: Boolean) {
        PASS.facebookEventCompletedTutorial(roleId, serverId, isCompleted)
    }

    fun facebookCustomEvent(eventName: String?, bundle: Bundle?) {
        PASS.facebookCustomEvent(eventName ?: "", bundle ?: Bundle())
    }

    /**
     * Both deprecated custom-event methods end in the same PASS.firebaseCustomEvent call, and
     * their non-null parameters need no fallback.
     */
    @Deprecated("")
    fun firebaseCustomEvent(eventName: String, bundle: Bundle) {
        PASS.firebaseCustomEvent(eventName, bundle)
    }

    @Deprecated("")
    fun customEvent(eventName: String, bundle: Bundle) {
        PASS.firebaseCustomEvent(eventName, bundle)
    }

    companion object {
        /**
         * The context argument is ignored; every call returns the same shared instance.
         */
        @JvmStatic
        fun sendEvent(context: Context?): GTAnalytics {
            return instance
        }

        /**
         * Created as soon as the companion is initialised, which runs the init block below.
         */
        val instance: GTAnalytics = GTAnalytics()
    }

    init {
        // Builds a component from the service locator and injects this object.
        SdkCore.serviceLocator().passSDKComponent.builder().build().inject(this)
    }
}
