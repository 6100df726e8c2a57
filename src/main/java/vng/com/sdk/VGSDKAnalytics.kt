/*
 * Provides a Java-callable analytics facade. Each public method turns game or device facts into a
 * flat, string-keyed parameter map and hands it, with an event name, to the analytics object held
 * by SdkCore.getInstance(). Most methods put their named arguments under fixed snake_case keys,
 * fold the caller's extraData map into one JSON string under "extra_data" through GsonUtils, and
 * target the same five trackers, each built with its own prefix string. The registration, download
 * and login-form methods also sample free and total RAM from ActivityManager, and free and total
 * external-storage space from StatFs, at call time. sendCustomEvent lets the caller pick platforms
 * and sends platforms without a tracking type as a socket message instead, while the internal
 * customEvent overloads expand TrackingType.ALL into the five prefixed trackers. This object keeps
 * no state of its own; each call that logs through SdkCore fetches the instance anew.
 */
package vng.com.sdk

import android.app.ActivityManager
import android.content.Context.ACTIVITY_SERVICE
import android.os.Environment
import android.os.StatFs
import java.util.Currency
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.VGSDKAnalyticsPlatform
import vng.com.sdk.core.enums.IAPStatus
import vng.com.sdk.core.enums.VGSDKAdRevenueMediationNetwork
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.socket.SocketMode

object VGSDKAnalytics {
    /**
     * Passes the caller's parameters map through untouched, unlike the typed event methods below.
     * No "extra_data" key is added and nested values are not turned into JSON here, so the map
     * reaches logCustomEventParams exactly as given, together with the caller-chosen event name
     * and the usual five trackers.
     */
    @JvmStatic
    fun miscCustomEvent(eventName: String, parameters: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            eventName,
            parameters,
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Only hands the role to PASS. No event is logged through SdkCore.getInstance().analytics here.
     */
    @JvmStatic
    fun miscConfigAnalytics(roleId: String, roleName: String) {
        PASS.setRole(roleId, roleName)
    }

    /**
     * Reports ad revenue only through PASS, never through SdkCore's analytics object. currencyCode
     * must be a currency code the JDK knows, because Currency.getInstance throws
     * IllegalArgumentException otherwise. Since that call sits inside the guarded branch, a bad
     * code only throws when the class check below succeeds.
     */
    @JvmStatic
    fun miscAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: VGSDKAdRevenueMediationNetwork,
        revenue: Double,
        currencyCode: String,
        extraData: Map<String, String>
    ) {
        // When classExists() is false for this class name, the whole call does nothing: no event
        // is logged, no fallback tracker is tried and no error is raised to the caller.
        if ("com.appsflyer.adrevenue.AppsFlyerAdRevenue".classExists())
            // The argument order differs from this method's own signature. The mediation network
            // is converted with toMediationNetwork(), the Currency object comes before revenue,
            // and extraData is passed on as the original Map<String, String> rather than as a JSON
            // string.
            PASS.logAdRevenue(
                monetizationNetwork,
                mediationNetwork.toMediationNetwork(),
                Currency.getInstance(currencyCode),
                revenue,
                extraData
            )
    }

    /**
     * Logs "customer_support" with the role and server ids. Like most methods below, it sends the
     * caller's extraData as a single string under "extra_data", so its inner keys never become
     * separate event parameters.
     */
    @JvmStatic
    fun miscCustomerSupport(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // hashMapOf evaluates its pairs left to right before logCustomEventParams runs.
        // GsonUtils.toJson(extraData) is therefore done once per call, and only the map's contents
        // at that moment are sent. Later changes the caller makes to extraData cannot reach the
        // event, because it holds a String.
        SdkCore.getInstance().analytics.logCustomEventParams(
            "customer_support",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "add_friend_to_list". The platform argument is forwarded as a free-form string under
     * "platform"; it is not checked against VGSDKAnalyticsPlatform or any other enum.
     */
    @JvmStatic
    fun scAddFriendToList(
        roleId: String,
        serverId: String,
        platform: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "add_friend_to_list",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "platform" to platform,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "remove_friend_from_list" with the same four keys as scAddFriendToList (role_id,
     * server_id, platform, extra_data). Only the event name tells the two apart.
     */
    @JvmStatic
    fun scRemoveFriendFromList(
        roleId: String,
        serverId: String,
        platform: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "remove_friend_from_list",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "platform" to platform,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "create_guild". guildId and guildName travel as separate "guild_id" and "guild_name"
     * values; neither is validated, trimmed or looked up here.
     */
    @JvmStatic
    fun scCreateGuild(
        roleId: String,
        serverId: String,
        guildId: String,
        guildName: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "create_guild",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "guild_id" to guildId,
                "guild_name" to guildName,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "join_guild" with exactly the key set used by create_guild and quit_guild, so the three
     * guild events can be joined on guild_id.
     */
    @JvmStatic
    fun scJoinGuild(
        roleId: String,
        serverId: String,
        guildId: String,
        guildName: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "join_guild",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "guild_id" to guildId,
                "guild_name" to guildName,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "quit_guild"; only the event name differs from scJoinGuild.
     */
    @JvmStatic
    fun scQuitGuild(
        roleId: String,
        serverId: String,
        guildId: String,
        guildName: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "quit_guild",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "guild_id" to guildId,
                "guild_name" to guildName,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "invite_facebook_friend" with only the role id, server id and extra_data. No friend
     * identifier is taken as an argument, so any such detail has to be put into extraData by the
     * caller.
     */
    @JvmStatic
    fun scInviteFacebookFriend(
        roleId: String,
        serverId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "invite_facebook_friend",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "share_to_facebook"; the payload has the same three keys as the invite and Instagram
     * share events.
     */
    @JvmStatic
    fun scShareToFacebook(
        roleId: String,
        serverId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "share_to_facebook",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "share_to_instagram"; same payload shape as scShareToFacebook, differing only in the
     * event name.
     */
    @JvmStatic
    fun scShareToInstagram(
        roleId: String,
        serverId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "share_to_instagram",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "main_quest" with the quest id under "main_quest_id", plus the usual role, server and
     * extra_data entries.
     */
    @JvmStatic
    fun mdaMainQuest(
        roleId: String,
        serverId: String,
        mainQuestId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "main_quest",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "main_quest_id" to mainQuestId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "daily_quest". The id goes under "daily_quest_id", a different key from the main
     * quest's, so the two quest kinds never share an id column.
     */
    @JvmStatic
    fun mdaDailyQuest(
        roleId: String,
        serverId: String,
        dailyQuestId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "daily_quest",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "daily_quest_id" to dailyQuestId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "level_up". currentLevel is a String and is sent unparsed: "12" stays the text "12"
     * under "current_level", and a non-numeric value such as "max" is accepted just the same.
     */
    @JvmStatic
    fun mdaLevelUp(
        roleId: String,
        serverId: String,
        currentLevel: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "level_up",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "current_level" to currentLevel,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "buy_item". Price, currency and quantity are strings taken as given: "0.99", "USD" and
     * "3" arrive as text. No arithmetic is done and, unlike miscAdRevenue, the currency is never
     * checked through Currency.getInstance, so an unknown code cannot throw here.
     */
    @JvmStatic
    fun mdaBuyItem(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemPrice: String,
        itemCurrency: String,
        itemQuantity: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "buy_item",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "item_quantity" to itemQuantity,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "spend_item" with the same eight keys as buy_item. The two events differ only in name,
     * so the direction of the item movement is carried by the event name alone.
     */
    @JvmStatic
    fun mdaSpendItem(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemPrice: String,
        itemCurrency: String,
        itemQuantity: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "spend_item",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "item_quantity" to itemQuantity,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "gacha". gachaType is a free string under "gacha_type"; no enum restricts its values.
     */
    @JvmStatic
    fun mdaGacha(
        roleId: String,
        serverId: String,
        gachaType: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "gacha",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "gacha_type" to gachaType,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "grant_daily_reward", with the reward id under "daily_reward_id".
     */
    @JvmStatic
    fun mdaGrantDailyReward(
        roleId: String,
        serverId: String,
        dailyRewardId: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "grant_daily_reward",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "daily_reward_id" to dailyRewardId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "buy_vip_reward_level". It adds "item_vip_level" but has no "item_quantity" key, unlike
     * buy_item, so a quantity has to travel inside extraData if needed.
     */
    @JvmStatic
    fun iapBuyVipRewardLevel(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemVipLevel: String,
        itemPrice: String,
        itemCurrency: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "buy_vip_reward_level",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_vip_level" to itemVipLevel,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * The event is logged as "clicktobuy_item_iap", which does not follow the method's name.
     * Reports must search for this exact string; the payload matches the purchased-item events.
     */
    @JvmStatic
    fun iapClickToBuyItem(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemPrice: String,
        itemCurrency: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "clicktobuy_item_iap",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "open_iap_shop" with only the role id, server id and extra_data; no item fields exist
     * for this event.
     */
    @JvmStatic
    fun iapOpenShop(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "open_iap_shop",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "iap_purchased_canceled_item" with the same seven keys as iapPurchasedItem, so a cancel
     * and a completed purchase are told apart by event name only.
     */
    @JvmStatic
    fun iapPurchasedCanceledItem(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemPrice: String,
        itemCurrency: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "iap_purchased_canceled_item",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "iap_purchased_item" from caller-supplied strings. The internal iapPurchasedStatusItem
     * below is a separate event, "iap_status", which carries an order id and a status value
     * instead of role and server ids.
     */
    @JvmStatic
    fun iapPurchasedItem(
        roleId: String,
        serverId: String,
        itemId: String,
        itemName: String,
        itemPrice: String,
        itemCurrency: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "iap_purchased_item",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "vip_level_up"; currentVipLevel is sent as text under "current_vip_level", mirroring
     * level_up.
     */
    @JvmStatic
    fun iapVipLevelUp(
        roleId: String,
        serverId: String,
        currentVipLevel: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "vip_level_up",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "current_vip_level" to currentVipLevel,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "create_role_success" with the new role's id and its server.
     */
    @JvmStatic
    fun nruCreateRoleSuccess(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "create_role_success",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "joined_server". It takes no role id, so this event has no "role_id" key at all rather
     * than an empty one.
     */
    @JvmStatic
    fun nruJoinedServer(serverId: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "joined_server",
            hashMapOf(
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "tutorial_start". The progress argument is stored under "tutorial_progress", a key
     * shared by all five tutorial methods; which stage was reached is told by the event name, not
     * by this value.
     */
    @JvmStatic
    fun nruTutorialStart(
        roleId: String,
        serverId: String,
        progress: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "tutorial_start",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "tutorial_progress_25". The 25 lives only in the event name: the progress argument is
     * sent as given and is not compared with 25.
     */
    @JvmStatic
    fun nruTutorialProgress25(
        roleId: String,
        serverId: String,
        progress: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "tutorial_progress_25",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "tutorial_progress_50"; same payload shape as the other tutorial events.
     */
    @JvmStatic
    fun nruTutorialProgress50(
        roleId: String,
        serverId: String,
        progress: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "tutorial_progress_50",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "tutorial_progress_75"; same payload shape as the other tutorial events.
     */
    @JvmStatic
    fun nruTutorialProgress75(
        roleId: String,
        serverId: String,
        progress: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "tutorial_progress_75",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * The event is logged as "tutorial_finish", not "tutorial_progress_finish", despite the method
     * name.
     */
    @JvmStatic
    fun nruTutorialProgressFinish(
        roleId: String,
        serverId: String,
        progress: String,
        extraData: HashMap<String, Any>
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "tutorial_finish",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "named_role" with only serverId and extra_data. Like joined_server, it carries no role
     * id key.
     */
    @JvmStatic
    fun nruNamedRole(serverId: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "named_role",
            hashMapOf(
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "agree_all_term". The payload map holds exactly one entry, "extra_data", built from the
     * caller's map.
     */
    @JvmStatic
    fun nruAgreeAllTerm(extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "agree_all_term",
            hashMapOf(
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "crash_detection" through trackEventWithLastEvent instead of logCustomEventParams. The
     * parameters map may hold null values and is passed through whole, with no "extra_data"
     * wrapping.
     */
    @JvmStatic
    fun miscCrashDetection(parameters: HashMap<String, Any?>) {
        SdkCore.getInstance().analytics.trackEventWithLastEvent(
            "crash_detection",
            parameters,
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "switch_account" with the role and server ids current at the time of the call.
     */
    @JvmStatic
    fun miscSwitchAccount(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "switch_account",
            hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "app_open" with extra_data as its only parameter; no device metrics are sampled here,
     * unlike check_configuration_start.
     */
    @JvmStatic
    fun regAppOpen(extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "app_open",
            hashMapOf(
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "check_configuration_start" with a device snapshot. Each of the four metric entries
     * queries the system on its own: two fresh MemoryInfo objects are filled by two getMemoryInfo
     * calls, and two StatFs objects are built on the external storage directory, so free and total
     * values come from slightly different instants. RAM example: a totalMem of 6,000,000,000 bytes
     * divided by 1,048,576 gives 5722, because Long division drops the remainder.
     */
    @JvmStatic
    fun regCheckConfigurationStart(extraData: HashMap<String, Any>) {
        // RAM and disk sizes are reported in MB
        SdkCore.getInstance().analytics.logCustomEventParams(
            "check_configuration_start",
            hashMapOf(
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Multiply before dividing: 2,621,440 available blocks × 4096-byte blocks =
                    // 10,737,418,240 bytes, and dividing by 1,048,576 gives 10,240. Dividing
                    // blockSizeLong by 1,048,576 first would yield 0 for 4096-byte blocks and zero
                    // out the result.
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Same arithmetic over blockCountLong, the total block count of that
                    // filesystem. The result is truncated, so 1,572,864 bytes reports as 1.
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * The event is logged as "check_configuration_finish", not "..._end". It carries the same four
     * device metrics and extra_data as the start event, each sampled fresh at this call.
     */
    @JvmStatic
    fun regCheckConfigurationEnd(extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "check_configuration_finish",
            hashMapOf(
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "extract_resource_start". The caller's size string is added before the metrics and is
     * sent as text; it is not parsed or compared with free_disk_size here.
     */
    @JvmStatic
    fun regExtractResourceStart(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "extract_resource_start",
            hashMapOf(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "extract_resource_end" with the same keys as the start event, resampling RAM and disk
     * at this moment.
     */
    @JvmStatic
    fun regExtractResourceEnd(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "extract_resource_end",
            hashMapOf(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "get_configuration" with the four device metrics and extra_data but no size entry.
     */
    @JvmStatic
    fun regGetConfiguration(extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "get_configuration",
            hashMapOf(
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "cdn_download_start". The explicit <String, Any> type argument fixes the map's type
     * while its values mix String (size, extra_data) and Long (the four metrics).
     */
    @JvmStatic
    fun regCDNDownloadStart(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "cdn_download_start",
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "cdn_download_25". The percentage exists only in the event name; size is passed on as
     * given, and the metrics are taken anew.
     */
    @JvmStatic
    fun regCDNDownload25(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "cdn_download_25",
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "cdn_download_50"; same keys as the other CDN download events.
     */
    @JvmStatic
    fun regCDNDownload50(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "cdn_download_50",
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "cdn_download_75"; same keys as the other CDN download events.
     */
    @JvmStatic
    fun regCDNDownload75(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "cdn_download_75",
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "cdn_download_finish", the last of the five CDN stages, with the same keys.
     */
    @JvmStatic
    fun regCDNDownloadFinish(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "cdn_download_finish",
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Logs "splash_screen" with extra_data only.
     */
    @JvmStatic
    fun regSplashScreen(extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "splash_screen",
            hashMapOf(
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Unlike the fixed methods, the caller chooses both the event name and the destinations.
     * parameters defaults to null, so a Kotlin caller can skip it and still list platforms.
     */
    @JvmStatic
    fun sendCustomEvent(
        eventName: String,
        parameters: HashMap<String, Any>? = null,
        vararg platforms: VGSDKAnalyticsPlatform
    ) {
        // Platforms are handled one at a time in the order given. With no platforms nothing is
        // sent, and a platform listed twice is sent twice.
        platforms.forEach {
            // The result of toTrackingType() decides the route below: a non-null value goes to a
            // tracker, and null goes to the socket.
            val trackType = it.toTrackingType()
            if (trackType != null)
                // Passes usePrefix = false, whereas every other logCustomEventParams call in this
                // object leaves that argument at its default. A null parameters map is forwarded
                // as null on this branch.
                SdkCore.getInstance().analytics.logCustomEventParams(eventName, parameters, trackType, usePrefix = false)
            else {
                // Platforms without a tracking type are sent over the socket
                val map = parameters ?: hashMapOf()
                // Here the platform's own prefix is put in front of the name: a prefix "x_" with
                // eventName "level_done" gives EventType "x_level_done". When parameters is
                // non-null, this write goes into the caller's own map, so the caller, and any
                // later platform in the same loop, also see the EventType entry.
                map["EventType"] = "${it.prefix}$eventName"
                // mapToJson serializes the whole map, EventType included, and the JSON is sent in
                // SocketMode.SDK.
                SdkCore.getInstance().analytics.sendSocketMessage(SocketMode.SDK, map.mapToJson())
            }
        }
    }

    /**
     * Reads SdkCore's isInitialized flag on each call; nothing is cached in this object.
     */
    private fun isInitSDK() = SdkCore.getInstance().isInitialized

    /**
     * Logs the SdkEnums.EventName.SDK_INSTALL enum through logEventWithParams, the enum-based
     * entry point, with params as given (possibly null), to the five prefixed trackers.
     */
    internal fun install(params: HashMap<String, Any?>?) {
        SdkCore.getInstance().analytics.logEventWithParams(
            SdkEnums.EventName.SDK_INSTALL,
            params,
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * String-named internal entry point. Leaving out trackingTypes applies the default
     * arrayOf(TrackingType.ALL); params may be null.
     */
    internal fun customEvent(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // contains uses equals, so ALL anywhere in the list wins. For example, (FIREBASE("p"),
        // ALL) sends to all five standard prefixed trackers, and FIREBASE's "p" prefix is not
        // used.
        if (trackingTypes.contains(TrackingType.ALL)) {
            SdkCore.getInstance().analytics.logCustomEventParams(
                eventName,
                params,
                TrackingType.APPSFLYER("vgsdk_af_"),
                TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"),
                TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_"),
            )
        } else {
            // Without ALL, the given types are spread back into the vararg unchanged. An
            // explicitly spread empty array reaches this branch and forwards no tracking types at
            // all.
            SdkCore.getInstance().analytics.logCustomEventParams(eventName, params, *trackingTypes)
        }
    }

    /**
     * Convenience overload: it fills params with null and forwards the types. customEvent("evt")
     * therefore ends in the five-tracker branch with null params.
     */
    internal fun customEvent(
        eventName: String?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) = customEvent(eventName, null, *trackingTypes)

    /**
     * Twin of the String overload for SdkEnums.EventName. It routes to logEventWithParams with the
     * enum itself rather than its value string, following the same ALL-expansion rule.
     */
    internal fun customEvent(
        eventName: SdkEnums.EventName?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        if (trackingTypes.contains(TrackingType.ALL)) {
            SdkCore.getInstance().analytics.logEventWithParams(
                eventName,
                params,
                TrackingType.APPSFLYER("vgsdk_af_"),
                TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"),
                TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_"),
            )
        } else {
            SdkCore.getInstance().analytics.logEventWithParams(eventName, params, *trackingTypes)
        }
    }

    /**
     * Enum form of the null-params convenience overload; customEvent(name) with no types reaches
     * the ALL branch above.
     */
    internal fun customEvent(
        eventName: SdkEnums.EventName?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) = customEvent(eventName, null, *trackingTypes)

    /**
     * Logs "iap_status". "payment_mode" is always the literal "Playstore", and the status is sent
     * as status.value, not the enum's name. There is no extra_data, role id or server id in this
     * event.
     */
    internal fun iapPurchasedStatusItem(
        itemId: String,
        itemPrice: String,
        itemCurrency: String,
        orderId: String,
        status: IAPStatus
    ) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            "iap_status",
            hashMapOf(
                "item_id" to itemId,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "order_id" to orderId,
                "payment_mode" to "Playstore",
                "status" to status.value,
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }

    /**
     * Hands both maps straight to trackCharge. Values may be null, and nothing is copied,
     * serialized or prefixed here.
     */
    internal fun pushChargedEvent(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>
    ) {
        SdkCore.getInstance().analytics.trackCharge(chargeDetails, items)
    }

    /**
     * Delegates to trackLoginFlow unchanged; type may be null, while step is required.
     */
    internal fun loginFlowTracking(
        type: LoginType?,
        step: SdkEnums.StepType,
        params: HashMap<String, *>?
    ) {
        SdkCore.getInstance().analytics.trackLoginFlow(type, step, params)
    }

    /**
     * Delegates to trackUserData. params defaults to null, so internal callers can invoke it with
     * no arguments.
     */
    internal fun userClickSupportTracking(params: HashMap<String, Any?>? = null) {
        SdkCore.getInstance().analytics.trackUserData(params)
    }

    /**
     * The event name is the string SDK_SHOW_LOGIN_FORM.value, sent through logCustomEventParams
     * rather than the enum-based logEventWithParams used by install. The payload matches the CDN
     * download events: the caller's size plus freshly sampled RAM and disk figures.
     */
    internal fun showLoginForm(size: String, extraData: HashMap<String, Any>) {
        SdkCore.getInstance().analytics.logCustomEventParams(
            SdkEnums.EventName.SDK_SHOW_LOGIN_FORM.value,
            hashMapOf<String, Any>(
                "size" to size,
                "free_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.availMem / (1024 * 1024L),
                "total_ram_size" to ActivityManager.MemoryInfo().also {
                    (SdkCore.getInstance().contextSDK.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
                }.totalMem / (1024 * 1024L),
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.availableBlocksLong * it.blockSizeLong / (1024 * 1024L)
                },
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    it.blockCountLong * it.blockSizeLong / (1024 * 1024L)
                },
                "extra_data" to GsonUtils.toJson(extraData),
            ),
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_"),
        )
    }
}
