package vng.com.sdk.internal.core.enums

/**
 * Each enum pairs its constants with value strings. Where a companion object exists, its KEY
 * constant is the field name that goes with those values.
 */
class SdkEnums {
    enum class ActionType(val value: String) {
        START("Start"),
        END("End"),
        CANCEL("Cancel");

        companion object {
            const val ACTION_KEY = "action"

        }
    }

    enum class FlowType(val value: String) {
        CREATE_USER("CreateUser"),
        UPDATE_USER("UpdateUser");

        companion object {
            const val FLOW_KEY = "flow"
        }
    }

    /**
     * Values come in three forms: dotted codes, lower snake_case, and upper-case text equal to the
     * constant name. Match on value, not name, because most entries differ.
     */
    enum class EventName(val value: String) {
        SDK_LOGIN_FORM_SHOWN("01.010.000"),
        SDK_CLICK_LANGUAGE_BTN("01.010.001"),
        SDK_CLICK_SUPPORT_BTN("01.010.002"),
        SDK_CLICK_GGID_LOGIN_BTN("01.010.003"),
        SDK_CLICK_ZING_LOGIN_BTN("01.010.004"),
        SDK_CLICK_FB_LOGIN_BTN("01.010.005"),
        SDK_CLICK_GOOGLE_LOGIN_BTN("01.010.006"),
        SDK_CLICK_APPLE_LOGIN_BTN("01.010.007"),
        SDK_CLICK_GUEST_LOGIN_BTN("01.010.008"),

        /**
         * Both auth results share the code 01.011.000 and differ only in the .01 or .02 suffix.
         */
        SDK_AUTH_RECEIVE_SUCCESS("01.011.000.01"), //Sử dụng khi Nhận auth code thành công
        SDK_AUTH_RECEIVE_FAILURE("01.011.000.02"), //Sử dụng khi Nhận auth code thất bại

        SDK_INSTALL("install"),
        SDK_API_DETECT_COUNTRY("detect_country"),
        SDK_API_GET_BOOTSTRAP("bootstrap"),

        SDK_DIFF_LANGUAGE("SDK_DIFF_LANGUAGE"),
        SDK_CLICK_LOGIN_SUPPORT("SDK_CLICK_LOGIN_SUPPORT"),
        SDK_CLICK_LOGIN_LANGUAGE("SDK_CLICK_LOGIN_LANGUAGE"),


        /** Thời điểm khi init sdk bắt đầu mở login form */
        SDK_LOGIN_FLOW("login_flow"),

        /** Khách hàng chính thức view được màn hình login */
        SDK_SHOW_LOGIN_FORM("show_login_form"),

        /** Thời điểm triggerint gọi link để download resource */
        SDK_CDN_DOWNLOAD_START("cdn_download_start"),

        /** Thời điểm triggering resouce đã download hoàn thành. */
        SDK_CDN_DOWNLOAD_COMPLETE("cdn_download_complete"),

        /** Thời điểm sdk bắt đầu giải nén resource đã tải. */
        SDK_RESOURCE_EXTRACT_START("resource_extract_start"),

        /** Thời điểm sdk giải nén resource đã tải xong. */
        SDK_RESOURCE_EXTRACT_COMPLETE("resource_extract_complete"),

        /** Thời điểm sử dụng game */
        SDK_ACTIVE("app_active"),

        /** Gọi khi trải nghiệm xong  */
        SDK_INACTIVE("app_inactive"),

        /** Gọi khi người chơi nạp tiền */
        SDK_TD_PURCHASE("td_purchase"),

        SDK_REGISTRATION("registration"),

        SDK_REQUEST_INFO("request_info"),

        /** Gọi khi vào màn quick select */
        SDK_QUICK_SELECTION_SCREEN("quick_selection_screen"),

        /** Gọi khi mở màn hình danh sách tài khoản để user chọn */
        SDK_CHANNEL_SELECTION_SCREEN("channel_selection_screen"),

        /** Gọi khi user chọn tài khoản trong list tài khoản quick select */
        SDK_QUICK_ACCOUNT("quick_account"),

        /** Gọi khi user bấm chơi ngay trong quick select */
        SDK_QUICK_GUEST("quick_guest")

    }

    /**
     * Values are the digit strings "0" to "2", not ordinals. Reordering the constants changes each
     * ordinal but leaves the value alone.
     */
    enum class DataSource(val value: String) {
        LOCAL("0"),
        SERVER("1"),
        SERVER_CACHE("2");
        companion object {
            const val REMOTE_KEY = "remote"
        }
    }

    enum class StatusType(val value: String) {
        SUCCESS("Success"),
        FAILED("Failed"),
        CANCELED("Canceled");

        companion object {
            const val STATUS_KEY = "status"
        }
    }

    /**
     * Values use words joined by underscores, each starting with a capital, and several differ
     * from the constant name.
     */
    enum class StepType(val value: String) {

        SHOW_VIEW("Show_View"),
        CLICK("Click"),
        START_3RD("Start_3rd"),
        END_3RD("End_3rd"),
        /**
         * The value reads Legacy while the constant reads PLATFORM. Renaming the constant leaves
         * the value unchanged.
         */
        START_PLATFORM("Start_Legacy"),
        END_PLATFORM("End_Legacy"),
        /**
         * The value reads D13 while the constant reads P13. The same holds for P13_DENY.
         */
        P13_AGREE("D13_Agree"),
        P13_DENY("D13_Deny"),
        ZINGID_SCREEN("ZingID_Screen"),
        ZINGID_START_REG("ZingID_Start_Reg"),
        ZINGID_END_REG("ZingID_End_Reg"),
        ZINGID_START_FORGOT("ZingID_Start_Forgot"),
        ZINGID_END_FORGOT("ZingID_End_Forgot");

        companion object {
            const val STEP_KEY = "step"
        }
    }
}
