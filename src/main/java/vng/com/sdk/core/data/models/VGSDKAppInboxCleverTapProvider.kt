package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.CTInboxStyleConfig
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InboxMessageListener
import com.clevertap.android.sdk.inbox.CTInboxMessage
import java.util.ArrayList
import java.util.Locale
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.AppInboxBinder
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe

/**
 * CleverTap-specific implementation of [AppInboxBinder] that configures and displays CleverTap App Inbox.
 *
 * This class bridges the public VGSDK API with the CleverTap SDK's App Inbox functionality.
 * The implementation checks whether CleverTap is available and does nothing when it is missing.
 *
 * @param style The CleverTap-specific style configuration for customizing the App Inbox appearance
 * @see AppInboxBinder For the base class
 * @see VGSDKAppInboxCleverTapStyle For available styling options
 * @see VGSDKCleverTapInboxListener For message click handling
 */
class VGSDKAppInboxCleverTapProvider(style: VGSDKAppInboxCleverTapStyle) : AppInboxBinder<VGSDKAppInboxCleverTapStyle,VGSDKCleverTapInboxListener>(style) {

    /**
     * Applies the CleverTap-specific styling and configuration to display the App Inbox.
     *
     * This method configures the CleverTap App Inbox with the provided style attributes,
     * sets up message click handling and displays the inbox.
     * The method is safe to call even if CleverTap is not included in the project.
     *
     * @throws IllegalArgumentException If any style attribute has an invalid format
     */
    override fun applyInternal() {
        // Check if CleverTap is available before proceeding
        if ("com.clevertap.android.sdk.CleverTapAPI".classExists()) {
            // Create and configure CleverTap's inbox style object
            val cleverTapStyle = CTInboxStyleConfig()
            // Colors must be "#" followed by 3, 6 or 8 hex digits and are passed upper-cased
            val navBgColor = style.navBgColor
            // Each color is optional: null is skipped, but a non-null value must be "#" plus 3, 6
            // or 8 hex digits. For example "#fff", "#1a2b3c" and "#801A2B3C" pass, while "1a2b3c"
            // and "#12345" throw. Every check runs before CleverTap is called, so an invalid style
            // throws and nothing is shown. When CleverTap is absent, nothing is validated or
            // thrown.
            if (navBgColor != null && (navBgColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(navBgColor))) {
                throw IllegalArgumentException("Invalid navBgColor")
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            navBgColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.navBarColor = v
            }
            val title = style.title
            // Title has no format rule, but a non-null blank title throws.
            if (title != null && title.isNullOrBlankSafe()) {
                throw IllegalArgumentException("Invalid title")
            }
            title?.let { v ->
                cleverTapStyle.navBarTitle = v
            }
            val navTitleColor = style.navTitleColor
            if (navTitleColor != null && (navTitleColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(navTitleColor))) {
                throw IllegalArgumentException("Invalid navTitleColor")
            }
            navTitleColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.navBarTitleColor = v
            }
            val bgColor = style.bgColor
            if (bgColor != null && (bgColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(bgColor))) {
                throw IllegalArgumentException("Invalid bgColor")
            }
            bgColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.inboxBackgroundColor = v
            }
            val backButtonColor = style.backButtonColor
            if (backButtonColor != null && (backButtonColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(backButtonColor))) {
                throw IllegalArgumentException("Invalid backButtonColor")
            }
            backButtonColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.backButtonColor = v
            }
            val selectedTabColor = style.selectedTabColor
            if (selectedTabColor != null && (selectedTabColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(selectedTabColor))) {
                throw IllegalArgumentException("Invalid selectedTabColor")
            }
            selectedTabColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.selectedTabColor = v
            }
            val unSelectedTabColor = style.unSelectedTabColor
            if (unSelectedTabColor != null && (unSelectedTabColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(unSelectedTabColor))) {
                throw IllegalArgumentException("Invalid unSelectedTabColor")
            }
            unSelectedTabColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.unselectedTabColor = v
            }
            val indicatorColor = style.indicatorColor
            if (indicatorColor != null && (indicatorColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(indicatorColor))) {
                throw IllegalArgumentException("Invalid indicatorColor")
            }
            indicatorColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.selectedTabIndicatorColor = v
            }
            // The tab background is read from style.navBgColor, so it always matches the nav bar
            // color.
            val tabBgColor = style.navBgColor
            if (tabBgColor != null && (tabBgColor.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(tabBgColor))) {
                throw IllegalArgumentException("Invalid navBgColor")
            }
            tabBgColor?.uppercase(Locale.ROOT)?.let { v ->
                cleverTapStyle.tabBackgroundColor = v
            }
            val tabItems = style.tabItems
            // Null leaves tabs unset. An empty array, or any blank item, throws. The items are
            // copied into the ArrayList that is assigned to tabs.
            val tabs = if (tabItems != null) {
                if (tabItems.isEmpty()) {
                    throw IllegalArgumentException("Invalid tabItems: array must not be empty")
                }
                if (tabItems.any { it.isNullOrBlankSafe() }) {
                    throw IllegalArgumentException("Invalid tabItems: array contains empty item")
                }
                ArrayList(tabItems.asList())
            } else {
                null
            }
            tabs?.let { v ->
                cleverTapStyle.tabs = v
            }
            val firstTabItemTitle = style.firstTabItemTitle
            if (firstTabItemTitle != null && firstTabItemTitle.isNullOrBlankSafe()) {
                throw IllegalArgumentException("Invalid firstTabItemTitle")
            }
            firstTabItemTitle?.let { v ->
                cleverTapStyle.firstTabTitle = v
            }
            // Get the CleverTap instance and configure the inbox
            CleverTapAPI.getDefaultInstance(SdkCore.getInstance().contextSDK)?.apply {
                // Set up the message listener
                ctInboxListener = createClevertapListener(this@VGSDKAppInboxCleverTapProvider.listener)
                // If getDefaultInstance returns null, the inbox is silently not shown. The
                // listener is kept in the companion, so the last provider applied replaces any
                // earlier one.
                setCTInboxMessageListener(ctInboxListener)
                // Display the inbox with the configured style
                showAppInbox(cleverTapStyle)
            }
        }
    }

    companion object {
        /**
         * Shared by every provider instance; holds the listener from the most recent
         * applyInternal.
         */
        private var ctInboxListener: InboxMessageListener? = null

        /**
         * Creates a CleverTap InboxMessageListener that bridges to the VGSDK listener interface.
         *
         * This private helper method creates the necessary adapter between CleverTap's native
         * listener interface and the VGSDK's simplified callback interface. It handles the
         * conversion between CleverTap's native data structures and the VGSDK's model classes.
         *
         * @param listener The VGSDK listener to receive callbacks when messages are clicked
         * @return A configured CleverTap InboxMessageListener
         */
        private fun createClevertapListener(listener: VGSDKCleverTapInboxListener?): InboxMessageListener {
            // clickedPosition indexes inboxMessageContents, and an out-of-range value throws. A
            // negative clickedButtonPosition means no button was clicked, so customData stays
            // null.
            return InboxMessageListener { inboxMessage: CTInboxMessage?, clickedPosition:Int, clickedButtonPosition:Int ->
                inboxMessage?.let {
                    // Get the specific message content that was clicked by index
                    val webContent= it.inboxMessageContents[clickedPosition]
                    // Convert CleverTap's message to VGSDK's data model
                    val cleverTapMessage = VGSDKCleverTapInboxMessage(it)
                    val cleverTapContent = VGSDKCleverTapInboxMessageContent(
                        it.inboxMessageContents[clickedPosition]
                    )

                    // Extract custom key-value data if a specific link button was clicked
                    val customData = if (clickedButtonPosition >= 0) {
                        // The button position indexes the content's links JSON array.
                        webContent.getLinkKeyValue(
                            webContent.links.getJSONObject(clickedButtonPosition)
                        )
                    } else null

                    // Report analytics events to CleverTap
                    CleverTapAPI.getDefaultInstance(SdkCore.getInstance().contextSDK)?.apply {
                        // Each click pushes both a viewed and a clicked event for the message.
                        pushInboxNotificationViewedEvent(it.messageId)
                        pushInboxNotificationClickedEvent(it.messageId)
                    }

                    // Forward the event to the VGSDK listener
                    listener?.onItemClicked(cleverTapMessage, cleverTapContent, customData)

                }
            }
        }
    }
}
