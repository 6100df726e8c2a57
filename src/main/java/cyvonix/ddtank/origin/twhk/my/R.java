package cyvonix.ddtank.origin.twhk.my;

public final class R {
	private R() {}
	public static final class anim {
		public static int fade_in=0x7f010018;
		public static int fade_out=0x7f010019;
		private anim() {}

	}
	public static final class array {
		public static int msdk_permission_list=0x7f030000;
		private array() {}

	}
	public static final class color {
		public static int colorAccent=0x7f060030;
		public static int colorPrimary=0x7f060031;
		public static int colorPrimaryDark=0x7f060032;
		public static int msdk_policy_confirm_button_color_end=0x7f060049;
		public static int msdk_policy_confirm_button_color_start=0x7f06004a;
		public static int msdk_policy_confirm_button_pressed_color_end=0x7f06004b;
		public static int msdk_policy_confirm_button_pressed_color_start=0x7f06004c;
		public static int msdk_policy_confirm_button_text_color=0x7f06004d;
		public static int msdk_policy_content_text_color=0x7f06004e;
		public static int msdk_policy_layout_inner_bg_color=0x7f06004f;
		public static int msdk_policy_layout_inner_bg_outline_color=0x7f060050;
		public static int msdk_policy_other_button_color=0x7f060051;
		public static int msdk_policy_other_button_pressed_color=0x7f060052;
		public static int msdk_policy_other_button_text_color=0x7f060053;
		public static int msdk_policy_title_text_color=0x7f060054;
		private color() {}

	}
	public static final class dimen {
		public static int msdk_permission_layout_button_margin=0x7f07006d;
		public static int msdk_permission_layout_second_button_group_height=0x7f07006e;
		public static int msdk_permission_layout_second_content_height=0x7f07006f;
		public static int msdk_permission_layout_second_title_text_size=0x7f070070;
		public static int msdk_permission_layout_title_text_size=0x7f070071;
		public static int msdk_permisson_layout_button_group_height=0x7f070072;
		public static int msdk_policy_button_corner_radius=0x7f070073;
		public static int msdk_policy_button_text_size=0x7f070074;
		public static int msdk_policy_content_height=0x7f070075;
		public static int msdk_policy_content_text_size=0x7f070076;
		public static int msdk_policy_content_width=0x7f070077;
		public static int msdk_policy_large_button_height=0x7f070078;
		public static int msdk_policy_large_button_width=0x7f070079;
		public static int msdk_policy_layout_button_group_height=0x7f07007a;
		public static int msdk_policy_layout_title_text_size=0x7f07007b;
		public static int msdk_policy_popup_window_grey_bg_height=0x7f07007c;
		public static int msdk_policy_popup_window_grey_bg_width=0x7f07007d;
		public static int msdk_policy_popup_window_height=0x7f07007e;
		public static int msdk_policy_popup_window_height_second=0x7f07007f;
		public static int msdk_policy_popup_window_width=0x7f070080;
		public static int msdk_policy_popup_window_width_second=0x7f070081;
		public static int msdk_policy_positive_space_width_12dp=0x7f070082;
		public static int msdk_policy_positive_space_width_16dp=0x7f070083;
		public static int msdk_policy_positive_space_width_24dp=0x7f070084;
		public static int msdk_policy_positive_space_width_30dp=0x7f070085;
		public static int msdk_policy_small_button_height=0x7f070086;
		public static int msdk_policy_small_button_margin=0x7f070087;
		public static int msdk_policy_small_button_width=0x7f070088;
		private dimen() {}

	}
	public static final class drawable {
		public static int bg_common_toast=0x7f08004f;
		public static int btn_big_blue_disable=0x7f080050;
		public static int btn_big_blue_normal=0x7f080051;
		public static int btn_big_blue_press=0x7f080052;
		public static int btn_big_white_disable=0x7f080053;
		public static int btn_big_white_normal=0x7f080054;
		public static int btn_big_white_press=0x7f080055;
		public static int btn_close=0x7f08005a;
		public static int btn_default_blue=0x7f08005b;
		public static int btn_default_white=0x7f08005c;
		public static int gl_btn_gray=0x7f08006b;
		public static int gl_btn_gray_click=0x7f08006c;
		public static int gl_btn_gray_normal=0x7f08006d;
		public static int gl_btn_green=0x7f08006e;
		public static int gl_btn_green_click=0x7f08006f;
		public static int gl_btn_green_normal=0x7f080070;
		public static int gl_indicator_autocrop=0x7f080071;
		public static int gl_indicator_autocrop2=0x7f080072;
		public static int gl_rotate_left=0x7f080073;
		public static int gl_rotate_left_click=0x7f080074;
		public static int gl_rotate_left_normal=0x7f080075;
		public static int gl_rotate_right=0x7f080076;
		public static int gl_rotate_right_click=0x7f080077;
		public static int gl_rotate_right_normal=0x7f080078;
		public static int ic_ddt=0x7f08007f;
		public static int ic_logo_blue=0x7f080080;
		public static int logo=0x7f080081;
		public static int msdk_policy_bg=0x7f080082;
		public static int msdk_policy_confirm_button_bg=0x7f080083;
		public static int msdk_policy_confirm_button_bg_pressed=0x7f080084;
		public static int msdk_policy_confirm_button_selector=0x7f080085;
		public static int msdk_policy_grey_bg=0x7f080086;
		public static int msdk_policy_layout_button_group_bg=0x7f080087;
		public static int msdk_policy_layout_inner_window_bg=0x7f080088;
		public static int msdk_policy_other_button_bg=0x7f080089;
		public static int msdk_policy_other_button_bg_pressed=0x7f08008a;
		public static int msdk_policy_other_button_selector=0x7f08008b;
		public static int splash_slogan_with_bg=0x7f080099;
		public static int unipay_pic_load=0x7f08009d;
		public static int unipay_pic_tipsbg_thin=0x7f08009e;
		private drawable() {}

	}
	public static final class id {
		public static int btn_cancel=0x7f090051;
		public static int btn_close=0x7f090052;
		public static int btn_ok=0x7f090053;
		public static int gl_choose_cancel=0x7f090089;
		public static int gl_choose_img=0x7f09008a;
		public static int gl_choose_phone=0x7f09008b;
		public static int gl_modify_avatar_bottom=0x7f09008c;
		public static int gl_modify_avatar_cancel=0x7f09008d;
		public static int gl_modify_avatar_image=0x7f09008e;
		public static int gl_modify_avatar_rotate_left=0x7f09008f;
		public static int gl_modify_avatar_rotate_right=0x7f090090;
		public static int gl_modify_avatar_save=0x7f090091;
		public static int gp_cancel=0x7f090093;
		public static int gp_content=0x7f090094;
		public static int gp_icon=0x7f090095;
		public static int gp_ok=0x7f090096;
		public static int gp_title=0x7f090097;
		public static int icon=0x7f0900a0;
		public static int iv_avatar=0x7f0900a9;
		public static int loadingdialog_fiv_icon=0x7f0900b3;
		public static int loadingdialog_htv_text=0x7f0900b4;
		public static int login_vv=0x7f0900b5;
		public static int msdk_perimission_layout=0x7f0900b9;
		public static int msdk_perimission_layout_second=0x7f0900ba;
		public static int msdk_permission_btn_layout=0x7f0900bb;
		public static int msdk_permission_confirm_btn=0x7f0900bc;
		public static int msdk_permission_content_tv=0x7f0900bd;
		public static int msdk_permission_second_btn_layout=0x7f0900be;
		public static int msdk_permission_second_confirm_btn=0x7f0900bf;
		public static int msdk_permission_second_content_tv=0x7f0900c0;
		public static int msdk_permission_second_quit_btn=0x7f0900c1;
		public static int msdk_permission_second_setting_btn=0x7f0900c2;
		public static int msdk_permission_second_title_tv=0x7f0900c3;
		public static int msdk_permission_title_tv=0x7f0900c4;
		public static int msdk_policy_btn_layout=0x7f0900c5;
		public static int msdk_policy_confirm_btn=0x7f0900c6;
		public static int msdk_policy_content_tv=0x7f0900c7;
		public static int msdk_policy_layout=0x7f0900c8;
		public static int msdk_policy_reject_btn=0x7f0900c9;
		public static int msdk_policy_title_tv=0x7f0900ca;
		public static int notification_text=0x7f0900d2;
		public static int notification_title=0x7f0900d3;
		public static int unipay_id_LoadingTxt=0x7f09012f;
		public static int unipay_id_ProgressDialog=0x7f090130;
		public static int unipay_progress=0x7f090131;
		public static int webview=0x7f09013a;
		private id() {}

	}
	public static final class layout {
		public static int activity_entry=0x7f0c001c;
		public static int activity_entry_video=0x7f0c001d;
		public static int activity_msdk_policy=0x7f0c001e;
		public static int activity_webview=0x7f0c001f;
		public static int common_flipping_loading_diloag=0x7f0c0021;
		public static int gl_modify_avatar=0x7f0c0025;
		public static int gl_modify_avatar_choose_dialog=0x7f0c0026;
		public static int gl_modify_preview=0x7f0c0027;
		public static int msdk_permission_layout=0x7f0c002a;
		public static int msdk_permission_layout_second=0x7f0c002b;
		public static int msdk_policy_layout=0x7f0c002c;
		public static int notification=0x7f0c002d;
		public static int request_dialog=0x7f0c0034;
		public static int unipay_layout_loadding=0x7f0c0039;
		private layout() {}

	}
	public static final class mipmap {
		public static int ic_ddt=0x7f0d0000;
		private mipmap() {}

	}
	public static final class raw {
		public static int video_logo=0x7f0e0000;
		private raw() {}

	}
	public static final class string {
		public static int app_name=0x7f0f001c;
		public static int common_camera_photography=0x7f0f0035;
		public static int common_cancel=0x7f0f0036;
		public static int common_complete=0x7f0f0037;
		public static int common_determine=0x7f0f0038;
		public static int common_get_permission_successfully=0x7f0f0039;
		public static int common_local_album=0x7f0f003b;
		public static int common_open_album_failed=0x7f0f003c;
		public static int common_open_camera_failed=0x7f0f003d;
		public static int common_permission_activity_recognition=0x7f0f003e;
		public static int common_permission_alert=0x7f0f003f;
		public static int common_permission_calendar=0x7f0f0040;
		public static int common_permission_call_log=0x7f0f0041;
		public static int common_permission_camera=0x7f0f0042;
		public static int common_permission_contacts=0x7f0f0043;
		public static int common_permission_denied=0x7f0f0044;
		public static int common_permission_fail_1=0x7f0f0045;
		public static int common_permission_fail_2=0x7f0f0046;
		public static int common_permission_fail_3=0x7f0f0047;
		public static int common_permission_fail_4=0x7f0f0048;
		public static int common_permission_goto=0x7f0f0049;
		public static int common_permission_granted=0x7f0f004a;
		public static int common_permission_hint=0x7f0f004b;
		public static int common_permission_install=0x7f0f004c;
		public static int common_permission_is_permanently_denied=0x7f0f004d;
		public static int common_permission_location=0x7f0f004e;
		public static int common_permission_location_background=0x7f0f004f;
		public static int common_permission_message=0x7f0f0050;
		public static int common_permission_message_1=0x7f0f0051;
		public static int common_permission_message_10=0x7f0f0052;
		public static int common_permission_microphone=0x7f0f0053;
		public static int common_permission_notification=0x7f0f0054;
		public static int common_permission_phone=0x7f0f0055;
		public static int common_permission_sensors=0x7f0f0056;
		public static int common_permission_setting=0x7f0f0057;
		public static int common_permission_sms=0x7f0f0058;
		public static int common_permission_storage=0x7f0f0059;
		public static int common_permission_window=0x7f0f005a;
		public static int common_picture_exception_try_again=0x7f0f005b;
		public static int common_picture_is_too_large=0x7f0f005c;
		public static int common_please_check_sd=0x7f0f005d;
		public static int common_please_open_permission_of_album=0x7f0f005e;
		public static int common_please_open_permission_of_photograph=0x7f0f005f;
		public static int common_please_select_correct_image_file=0x7f0f0060;
		public static int common_please_wait=0x7f0f0061;
		public static int ddt_app_name=0x7f0f0062;
		public static int msdk_permission_layout_confirm_button_text=0x7f0f0063;
		public static int msdk_permission_layout_second_confirm_button_text=0x7f0f0064;
		public static int msdk_permission_layout_second_quit_button_text=0x7f0f0065;
		public static int msdk_permission_layout_second_request_permission_msg=0x7f0f0066;
		public static int msdk_permission_layout_second_setting_button_text=0x7f0f0067;
		public static int msdk_permission_layout_second_title=0x7f0f0068;
		public static int msdk_permission_layout_title=0x7f0f0069;
		public static int msdk_policy_layout_confirm_button_text=0x7f0f006a;
		public static int msdk_policy_layout_reject_button_text=0x7f0f006b;
		public static int msdk_policy_layout_title=0x7f0f006c;
		private string() {}

	}
	public static final class style {
		public static int Animation=0x7f100002;
		public static int BaseDialog=0x7f1000a3;
		public static int MSDKPolicyTheme=0x7f1000b0;
		public static int MSDK_Policy_Confirm_Button_Large=0x7f1000a5;
		public static int MSDK_Policy_Confirm_Button_Large_Size=0x7f1000a6;
		public static int MSDK_Policy_Confirm_Button_Small=0x7f1000a7;
		public static int MSDK_Policy_Confirm_Button_Small_Size=0x7f1000a8;
		public static int MSDK_Policy_Content_Window=0x7f1000a9;
		public static int MSDK_Policy_Other_Button_Large=0x7f1000aa;
		public static int MSDK_Policy_Other_Button_Small=0x7f1000ab;
		public static int MSDK_Policy_Popup=0x7f1000ac;
		public static int MSDK_Policy_Popup_Permission_Second=0x7f1000ad;
		public static int MSDK_Policy_Title=0x7f1000ae;
		public static int MSDK_Policy_Window_Inner=0x7f1000af;
		public static int NoAnimation=0x7f1000b1;
		public static int Theme_AppCompat_Light_NoActionBar_FullScreen=0x7f10011d;
		public static int Theme_Light_FullScreenDialogAct=0x7f10011f;
		public static int unipay_text=0x7f100176;
		public static int unipay_toast=0x7f100177;
		private style() {}

	}
	public static final class xml {
		public static int file_paths=0x7f120000;
		public static int network_security_config=0x7f120001;
		private xml() {}

	}
}
