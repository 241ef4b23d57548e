package com.pritatec.sdk.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int app_icon = 0x7f050000;
        public static final int app_icon_round = 0x7f050001;
        public static final int close_12x12 = 0x7f050009;
        public static final int close_24x24 = 0x7f05000a;
        public static final int custom_btn_cancel = 0x7f05000b;
        public static final int custom_btn_close = 0x7f05000c;
        public static final int custom_btn_ok = 0x7f05000d;
        public static final int custom_msgboard = 0x7f05000e;
        public static final int dialog_cm = 0x7f05000f;
        public static final int egame_sdk_btn_close_selector = 0x7f050010;
        public static final int egame_sdk_btn_green_selector = 0x7f050011;
        public static final int egame_sdk_btn_grey_selector = 0x7f050012;
        public static final int egame_sdk_egame_logo = 0x7f050013;
        public static final int egame_sdk_icon_arrow_right = 0x7f050014;
        public static final int egame_sdk_icon_pay_alipay = 0x7f050015;
        public static final int egame_sdk_icon_pay_more = 0x7f050016;
        public static final int egame_sdk_icon_pay_phone = 0x7f050017;
        public static final int egame_sdk_list_item_selector = 0x7f050018;
        public static final int egame_sdk_popup_btn_close_normal = 0x7f050019;
        public static final int egame_sdk_popup_btn_close_pressed = 0x7f05001a;
        public static final int egame_sdk_popup_btn_green_normal = 0x7f05001b;
        public static final int egame_sdk_popup_btn_green_pressed = 0x7f05001c;
        public static final int egame_sdk_popup_btn_grey_normal = 0x7f05001d;
        public static final int egame_sdk_popup_btn_grey_pressed = 0x7f05001e;
        public static final int egame_sdk_popup_dotted_line = 0x7f05001f;
        public static final int egame_sdk_popup_import_box = 0x7f050020;
        public static final int egame_sdk_popup_loading = 0x7f050021;
        public static final int egame_sdk_popup_orange_bg = 0x7f050022;
        public static final int egame_sdk_popup_parting = 0x7f050023;
        public static final int egame_sdk_popup_title = 0x7f050024;
        public static final int egame_sdk_popup_white_bg = 0x7f050025;
        public static final int egame_sdk_pressed = 0x7f050026;
        public static final int egame_sdk_progress_loading_style = 0x7f050027;
        public static final int game_arrow_big = 0x7f050028;
        public static final int game_arrow_little = 0x7f050029;
        public static final int game_arrow_text = 0x7f05002a;
        public static final int game_businesscard = 0x7f05002b;
        public static final int game_check_success = 0x7f05002c;
        public static final int game_checkbox_mark = 0x7f05002d;
        public static final int game_contacts = 0x7f05002e;
        public static final int game_failure = 0x7f05002f;
        public static final int game_grey_logo = 0x7f050030;
        public static final int game_loading = 0x7f050031;
        public static final int game_logo = 0x7f050032;
        public static final int game_network = 0x7f050033;
        public static final int game_people = 0x7f050034;
        public static final int game_piccode_refresh_touched = 0x7f050035;
        public static final int game_save = 0x7f050036;
        public static final int game_show_pwd = 0x7f050037;
        public static final int game_start_logo = 0x7f050038;
        public static final int game_success = 0x7f050039;
        public static final int gc_alipay_icon = 0x7f05003a;
        public static final int gc_and_icon = 0x7f05003b;
        public static final int gc_anim_title = 0x7f05003c;
        public static final int gc_animation_and = 0x7f05003d;
        public static final int gc_animation_cmcc = 0x7f05003e;
        public static final int gc_animation_game = 0x7f05003f;
        public static final int gc_arrow_big = 0x7f050040;
        public static final int gc_arrow_little = 0x7f050041;
        public static final int gc_arrow_text = 0x7f050042;
        public static final int gc_bank_icon = 0x7f050043;
        public static final int gc_center_about = 0x7f050044;
        public static final int gc_center_edit = 0x7f050045;
        public static final int gc_center_gameshare = 0x7f050046;
        public static final int gc_center_help = 0x7f050047;
        public static final int gc_center_look = 0x7f050048;
        public static final int gc_center_online_service = 0x7f050049;
        public static final int gc_center_recharge = 0x7f05004a;
        public static final int gc_center_safely = 0x7f05004b;
        public static final int gc_center_save = 0x7f05004c;
        public static final int gc_center_transaction_details = 0x7f05004d;
        public static final int gc_center_welfare = 0x7f05004e;
        public static final int gc_common_problem_search = 0x7f05004f;
        public static final int gc_compact_close = 0x7f050050;
        public static final int gc_compact_logo = 0x7f050051;
        public static final int gc_contract_press = 0x7f050052;
        public static final int gc_default_icon = 0x7f050053;
        public static final int gc_drag_hide = 0x7f050054;
        public static final int gc_edit_del = 0x7f050055;
        public static final int gc_exit_share = 0x7f050056;
        public static final int gc_game_service_tel = 0x7f050057;
        public static final int gc_gamehall = 0x7f050058;
        public static final int gc_icon = 0x7f050059;
        public static final int gc_icon_0 = 0x7f05005a;
        public static final int gc_icon_1 = 0x7f05005b;
        public static final int gc_icon_3 = 0x7f05005c;
        public static final int gc_icon_4 = 0x7f05005d;
        public static final int gc_icon_5 = 0x7f05005e;
        public static final int gc_icon_extend = 0x7f05005f;
        public static final int gc_icon_rightextend = 0x7f050060;
        public static final int gc_icon_shrink = 0x7f050061;
        public static final int gc_logo_cmcc = 0x7f050062;
        public static final int gc_member_green = 0x7f050063;
        public static final int gc_member_yellow = 0x7f050064;
        public static final int gc_migupay_icon = 0x7f050065;
        public static final int gc_mo9_icon = 0x7f050066;
        public static final int gc_more_game = 0x7f050067;
        public static final int gc_notification_icon = 0x7f050068;
        public static final int gc_online_service_logo = 0x7f050069;
        public static final int gc_padview_cmss_migu_logo = 0x7f05006a;
        public static final int gc_padview_one_icon = 0x7f05006b;
        public static final int gc_padview_pad_ic = 0x7f05006c;
        public static final int gc_padview_two_icon = 0x7f05006d;
        public static final int gc_pay_checked = 0x7f05006e;
        public static final int gc_pay_unchecked = 0x7f05006f;
        public static final int gc_payment_icon = 0x7f050070;
        public static final int gc_phonenumber_icon = 0x7f050071;
        public static final int gc_piccode = 0x7f050072;
        public static final int gc_piccode_refresh = 0x7f050073;
        public static final int gc_recharge_sale = 0x7f050074;
        public static final int gc_recommend_flow_one = 0x7f050075;
        public static final int gc_recommend_flow_third = 0x7f050076;
        public static final int gc_recommend_flow_two = 0x7f050077;
        public static final int gc_recommend_hall = 0x7f050078;
        public static final int gc_share_qq = 0x7f050079;
        public static final int gc_share_sina = 0x7f05007a;
        public static final int gc_share_sms = 0x7f05007b;
        public static final int gc_share_weixin_timeline = 0x7f05007c;
        public static final int gc_share_weixinfriend = 0x7f05007d;
        public static final int gc_sound_off = 0x7f05007e;
        public static final int gc_sound_on = 0x7f05007f;
        public static final int gc_start_cmcc = 0x7f050080;
        public static final int gc_start_game = 0x7f050081;
        public static final int gc_start_login = 0x7f050082;
        public static final int gc_start_logo = 0x7f050083;
        public static final int gc_startview_bg_land = 0x7f050084;
        public static final int gc_startview_bg_port = 0x7f050085;
        public static final int gc_step_focused = 0x7f050086;
        public static final int gc_step_unfocus = 0x7f050087;
        public static final int gc_telpoint_icon = 0x7f050088;
        public static final int gc_title_arrow = 0x7f050089;
        public static final int gc_title_exit = 0x7f05008a;
        public static final int gc_title_logo = 0x7f05008b;
        public static final int gc_toast_tip_horizontal = 0x7f05008c;
        public static final int gc_toast_tip_vertical = 0x7f05008d;
        public static final int gc_user_center = 0x7f05008e;
        public static final int gc_weixin_icon = 0x7f05008f;
        public static final int gc_window = 0x7f050090;
        public static final int gray = 0x7f050091;
        public static final int ic_launcher = 0x7f050092;
        public static final int icon = 0x7f050093;
        public static final int icon_about = 0x7f050094;
        public static final int icon_annoucement_close = 0x7f050095;
        public static final int icon_back = 0x7f050096;
        public static final int icon_bind_email = 0x7f050097;
        public static final int icon_bind_tel = 0x7f050098;
        public static final int icon_businesscard = 0x7f050099;
        public static final int icon_center_about = 0x7f05009a;
        public static final int icon_center_arrow = 0x7f05009b;
        public static final int icon_center_look = 0x7f05009c;
        public static final int icon_center_save = 0x7f05009d;
        public static final int icon_check_failure = 0x7f05009e;
        public static final int icon_checkbox = 0x7f05009f;
        public static final int icon_close = 0x7f0500a0;
        public static final int icon_common_problem = 0x7f0500a1;
        public static final int icon_compact_close = 0x7f0500a2;
        public static final int icon_discount_icon = 0x7f0500a3;
        public static final int icon_edit_del = 0x7f0500a4;
        public static final int icon_email_icon = 0x7f0500a5;
        public static final int icon_extend = 0x7f0500a6;
        public static final int icon_firends_circle = 0x7f0500a7;
        public static final int icon_full_arrow_down = 0x7f0500a8;
        public static final int icon_full_arrow_up = 0x7f0500a9;
        public static final int icon_grey_contacts = 0x7f0500aa;
        public static final int icon_head = 0x7f0500ab;
        public static final int icon_hide_pwd = 0x7f0500ac;
        public static final int icon_magnet_draghide = 0x7f0500ad;
        public static final int icon_magnet_gameshare = 0x7f0500ae;
        public static final int icon_magnet_help = 0x7f0500af;
        public static final int icon_magnet_onlineservice = 0x7f0500b0;
        public static final int icon_magnet_startlogin = 0x7f0500b1;
        public static final int icon_magnet_welfare = 0x7f0500b2;
        public static final int icon_notification = 0x7f0500b3;
        public static final int icon_online_service = 0x7f0500b4;
        public static final int icon_people = 0x7f0500b5;
        public static final int icon_personal_bg = 0x7f0500b6;
        public static final int icon_personal_bg_l = 0x7f0500b7;
        public static final int icon_piccode = 0x7f0500b8;
        public static final int icon_piccode_refresh = 0x7f0500b9;
        public static final int icon_qq = 0x7f0500ba;
        public static final int icon_recommend_flow_one = 0x7f0500bb;
        public static final int icon_recommend_flow_third = 0x7f0500bc;
        public static final int icon_recommend_flow_two = 0x7f0500bd;
        public static final int icon_recommend_hall = 0x7f0500be;
        public static final int icon_rightextend = 0x7f0500bf;
        public static final int icon_security_setting = 0x7f0500c0;
        public static final int icon_service_tel = 0x7f0500c1;
        public static final int icon_share_game = 0x7f0500c2;
        public static final int icon_shrink = 0x7f0500c3;
        public static final int icon_sina = 0x7f0500c4;
        public static final int icon_sms = 0x7f0500c5;
        public static final int icon_tel = 0x7f0500c6;
        public static final int icon_transaction_detail = 0x7f0500c7;
        public static final int icon_upgrade_pass = 0x7f0500c8;
        public static final int icon_wechat = 0x7f0500c9;
        public static final int icon_window = 0x7f0500ca;
        public static final int lcwx_banner = 0x7f0500cb;
        public static final int lcwx_exit = 0x7f0500cc;
        public static final int lcwx_exit_on = 0x7f0500cd;
        public static final int lcwx_next = 0x7f0500ce;
        public static final int lcwx_next_off = 0x7f0500cf;
        public static final int lcwx_next_on = 0x7f0500d0;
        public static final int lcwx_out = 0x7f0500d1;
        public static final int lcwx_out_on = 0x7f0500d2;
        public static final int lcwx_preview = 0x7f0500d3;
        public static final int lcwx_preview_off = 0x7f0500d4;
        public static final int lcwx_preview_on = 0x7f0500d5;
        public static final int lcwx_refresh = 0x7f0500d6;
        public static final int lcwx_refresh_on = 0x7f0500d7;
        public static final int loading = 0x7f0500d8;
        public static final int pay_icon_0 = 0x7f0500dd;
        public static final int pay_icon_1 = 0x7f0500de;
        public static final int pay_icon_2 = 0x7f0500df;
        public static final int pay_icon_3 = 0x7f0500e0;
        public static final int pay_icon_4 = 0x7f0500e1;
        public static final int pay_icon_5 = 0x7f0500e2;
        public static final int pay_icon_payment = 0x7f0500e3;
        public static final int pay_icon_phonenumber = 0x7f0500e4;
        public static final int pay_icon_telpoint = 0x7f0500e5;
        public static final int plus_businesscard = 0x7f0500e6;
        public static final int plus_check_success = 0x7f0500e7;
        public static final int plus_checkbox_mark = 0x7f0500e8;
        public static final int plus_contacts = 0x7f0500e9;
        public static final int plus_failure = 0x7f0500ea;
        public static final int plus_grey_logo = 0x7f0500eb;
        public static final int plus_loading = 0x7f0500ec;
        public static final int plus_logo = 0x7f0500ed;
        public static final int plus_network = 0x7f0500ee;
        public static final int plus_people = 0x7f0500ef;
        public static final int plus_piccode_refesh_touched = 0x7f0500f0;
        public static final int plus_save = 0x7f0500f1;
        public static final int plus_show_pwd = 0x7f0500f2;
        public static final int plus_start_logo = 0x7f0500f3;
        public static final int plus_success = 0x7f0500f4;
        public static final int shortcut_desktop_icon = 0x7f0500f5;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f080000;
        public static final int activitydemo = 0x7f080001;
        public static final int adapter_demo_layout = 0x7f080002;
        public static final int egame_sdk_fee_layout = 0x7f080004;
        public static final int layout_main = 0x7f080005;
        public static final int layout_remoteviews = 0x7f080006;
        public static final int main = 0x7f080007;
        public static final int main_menu_item = 0x7f080008;
        public static final int messageapp = 0x7f080009;
        public static final int mili_ad_banner = 0x7f08000a;
        public static final int mili_ad_insert = 0x7f08000b;
        public static final int mili_layout_banner_root = 0x7f08000d;
        public static final int mili_layout_boat_root = 0x7f08000e;
        public static final int notification_message_icon = 0x7f080010;
        public static final int notification_message_pic = 0x7f080011;

        private layout() {
        }
    }

    public static final class id {
        public static final int LinearLayout01 = 0x7f060000;
        public static final int action_settings = 0x7f060001;
        public static final int advImage = 0x7f060002;
        public static final int alipay = 0x7f060003;
        public static final int alipay_layout = 0x7f060004;
        public static final int btnBilling = 0x7f060010;
        public static final int btnBilling2 = 0x7f060011;
        public static final int btnBilling3 = 0x7f060012;
        public static final int btnBilling5 = 0x7f060013;
        public static final int btnGetPic = 0x7f060014;
        public static final int btnGetSession = 0x7f060015;
        public static final int btnGetSmsCode = 0x7f060016;
        public static final int button = 0x7f060017;
        public static final int button1 = 0x7f060018;
        public static final int close = 0x7f060019;
        public static final int confirm = 0x7f06001a;
        public static final int custom_icon = 0x7f06001b;
        public static final int custom_service = 0x7f06001c;
        public static final int deleteMessage = 0x7f06001d;
        public static final int edtAccount = 0x7f06001e;
        public static final int edtPic = 0x7f06001f;
        public static final int edtSms = 0x7f060020;
        public static final int fee_info_layout = 0x7f060021;
        public static final int fee_tip = 0x7f060022;
        public static final int fee_two_layout = 0x7f060023;
        public static final int game_name_text = 0x7f060024;
        public static final int getMessages = 0x7f060025;
        public static final int icon_alipay = 0x7f060026;
        public static final int icon_more = 0x7f060027;
        public static final int icon_phone = 0x7f060028;
        public static final int imgCode = 0x7f060029;
        public static final int input = 0x7f06002a;
        public static final int line = 0x7f06002b;
        public static final int list_layout = 0x7f06002c;
        public static final int logo = 0x7f06002d;
        public static final int messageListView = 0x7f06002e;
        public static final int messageText = 0x7f06002f;
        public static final int mili_banner_click = 0x7f060030;
        public static final int mili_banner_click_label = 0x7f060031;
        public static final int mili_banner_close = 0x7f060032;
        public static final int mili_banner_container = 0x7f060033;
        public static final int mili_banner_desc = 0x7f060034;
        public static final int mili_banner_icon = 0x7f060035;
        public static final int mili_banner_root = 0x7f060036;
        public static final int mili_banner_title = 0x7f060037;
        public static final int mili_boat_container = 0x7f060038;
        public static final int mili_insert_click = 0x7f060039;
        public static final int mili_insert_click_label = 0x7f06003a;
        public static final int mili_insert_close = 0x7f06003b;
        public static final int mili_insert_desc = 0x7f06003c;
        public static final int mili_insert_icon = 0x7f06003d;
        public static final int mili_insert_poster = 0x7f06003e;
        public static final int mili_insert_root = 0x7f06003f;
        public static final int mili_insert_title = 0x7f060040;
        public static final int more_layout = 0x7f060041;
        public static final int morepay = 0x7f060042;
        public static final int n_content = 0x7f060043;
        public static final int notification_content = 0x7f060044;
        public static final int notification_img = 0x7f060045;
        public static final int number_cancel = 0x7f060046;
        public static final int number_layout = 0x7f060047;
        public static final int number_pay = 0x7f060048;
        public static final int number_tip = 0x7f060049;
        public static final int one_cancel = 0x7f06004a;
        public static final int one_confirm = 0x7f06004b;
        public static final int one_confirm_btn_layout = 0x7f06004c;
        public static final int other_pay_layout = 0x7f06004d;
        public static final int progress = 0x7f06004e;
        public static final int progress_layout = 0x7f06004f;
        public static final int progress_tip = 0x7f060050;
        public static final int relayout_custom_icon = 0x7f060051;
        public static final int result_tip = 0x7f060052;
        public static final int return_game = 0x7f060053;
        public static final int sendMessage = 0x7f060054;
        public static final int sms_layout = 0x7f060055;
        public static final int text = 0x7f060056;
        public static final int text1_alipay = 0x7f060057;
        public static final int text1_more = 0x7f060058;
        public static final int text1_phone = 0x7f060059;
        public static final int textView = 0x7f06005a;
        public static final int textView1 = 0x7f06005b;
        public static final int text_alipay = 0x7f06005c;
        public static final int text_more = 0x7f06005d;
        public static final int text_phone = 0x7f06005e;
        public static final int tip_layout = 0x7f06005f;
        public static final int title = 0x7f060060;
        public static final int tools_desc_text = 0x7f060061;
        public static final int tools_name_text = 0x7f060062;
        public static final int tools_price_text = 0x7f060063;
        public static final int tv_billing_index = 0x7f0600b3;
        public static final int tv_charge_type = 0x7f0600b4;
        public static final int tv_custom_content = 0x7f0600b5;
        public static final int tv_custom_time = 0x7f0600b6;
        public static final int tv_custom_title = 0x7f0600b7;
        public static final int tv_tip = 0x7f0600b8;
        public static final int two_tip = 0x7f0600b9;

        private id() {
        }
    }

    public static final class menu {
        public static final int main = 0x7f090000;

        private menu() {
        }
    }

    public static final class raw {
        public static final int opening_sound = 0x7f0a0000;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0b0000;
        public static final int g_class_name = 0x7f0b001f;
        public static final int gc_gamepad_auto_connected = 0x7f0b0020;
        public static final int gc_gamepad_bind_tip = 0x7f0b0021;
        public static final int gc_gamepad_confirm_cancel = 0x7f0b0022;
        public static final int gc_gamepad_confirm_pay = 0x7f0b0023;
        public static final int gc_gamepad_confirm_pay_with_session = 0x7f0b0024;
        public static final int gc_gamepad_dialog_bind = 0x7f0b0025;
        public static final int gc_gamepad_dialog_connect_fail = 0x7f0b0026;
        public static final int gc_gamepad_dialog_connect_fail_gh = 0x7f0b0027;
        public static final int gc_gamepad_dialog_connect_lost = 0x7f0b0028;
        public static final int gc_gamepad_dialog_connect_none = 0x7f0b0029;
        public static final int gc_gamepad_dialog_connect_ok = 0x7f0b002a;
        public static final int gc_gamepad_dialog_connect_tip = 0x7f0b002b;
        public static final int gc_gamepad_dialog_connect_tip_2 = 0x7f0b002c;
        public static final int gc_gamepad_dialog_connecting = 0x7f0b002d;
        public static final int gc_gamepad_dialog_find_multi = 0x7f0b002e;
        public static final int gc_gamepad_dialog_find_nothing = 0x7f0b002f;
        public static final int gc_gamepad_dialog_init_btn_connect = 0x7f0b0030;
        public static final int gc_gamepad_dialog_init_btn_game = 0x7f0b0031;
        public static final int gc_gamepad_dialog_init_btn_open = 0x7f0b0032;
        public static final int gc_gamepad_dialog_low_battery = 0x7f0b0033;
        public static final int gc_gamepad_dialog_scaned = 0x7f0b0034;
        public static final int gc_gamepad_dialog_state_2 = 0x7f0b0035;
        public static final int gc_gamepad_dialog_state_3 = 0x7f0b0036;
        public static final int gc_gamepad_dialog_state_4 = 0x7f0b0037;
        public static final int gc_gamepad_errcode_201220 = 0x7f0b0038;
        public static final int gc_gamepad_errcode_201221 = 0x7f0b0039;
        public static final int gc_gamepad_errcode_201222 = 0x7f0b003a;
        public static final int gc_gamepad_errcode_999999 = 0x7f0b003b;
        public static final int gc_gamepad_input_pwd_tip = 0x7f0b003c;
        public static final int gc_gamepad_input_reset_tip = 0x7f0b003d;
        public static final int gc_gamepad_prompt_back = 0x7f0b003e;
        public static final int gc_gamepad_prompt_no = 0x7f0b003f;
        public static final int gc_gamepad_prompt_sure = 0x7f0b0040;
        public static final int gc_gamepad_prompt_yes = 0x7f0b0041;
        public static final int gc_gamepad_supported = 0x7f0b0042;
        public static final int gc_gamepad_unavailable_pwd_tip = 0x7f0b0043;
        public static final int gc_leaderboard_add_friend_from_contacts = 0x7f0b0044;
        public static final int gc_leaderboard_add_friend_success = 0x7f0b0045;
        public static final int gc_leaderboard_add_friend_title = 0x7f0b0046;
        public static final int gc_leaderboard_apply_accept = 0x7f0b0047;
        public static final int gc_leaderboard_apply_empty_content = 0x7f0b0048;
        public static final int gc_leaderboard_apply_ignore = 0x7f0b0049;
        public static final int gc_leaderboard_btn_add_friend = 0x7f0b004a;
        public static final int gc_leaderboard_btn_friend = 0x7f0b004b;
        public static final int gc_leaderboard_check_contacts = 0x7f0b004c;
        public static final int gc_leaderboard_commit_score_failed = 0x7f0b004d;
        public static final int gc_leaderboard_commit_score_ok = 0x7f0b004e;
        public static final int gc_leaderboard_contacts_empty_content = 0x7f0b004f;
        public static final int gc_leaderboard_contacts_next_page = 0x7f0b0050;
        public static final int gc_leaderboard_contacts_search = 0x7f0b0051;
        public static final int gc_leaderboard_contacts_search_hint = 0x7f0b0052;
        public static final int gc_leaderboard_create_record = 0x7f0b0053;
        public static final int gc_leaderboard_current_high_score = 0x7f0b0054;
        public static final int gc_leaderboard_current_rank = 0x7f0b0055;
        public static final int gc_leaderboard_default_nick_name = 0x7f0b0056;
        public static final int gc_leaderboard_empty_friend_scores = 0x7f0b0057;
        public static final int gc_leaderboard_empty_score = 0x7f0b0058;
        public static final int gc_leaderboard_error_loading = 0x7f0b0059;
        public static final int gc_leaderboard_friend = 0x7f0b005a;
        public static final int gc_leaderboard_friend_accept_failed = 0x7f0b005b;
        public static final int gc_leaderboard_friend_accept_ok = 0x7f0b005c;
        public static final int gc_leaderboard_friend_reject_failed = 0x7f0b005d;
        public static final int gc_leaderboard_friend_reject_ok = 0x7f0b005e;
        public static final int gc_leaderboard_friend_request = 0x7f0b005f;
        public static final int gc_leaderboard_invite = 0x7f0b0060;
        public static final int gc_leaderboard_invite_friend = 0x7f0b0061;
        public static final int gc_leaderboard_invited = 0x7f0b0062;
        public static final int gc_leaderboard_item_data_is_null = 0x7f0b0063;
        public static final int gc_leaderboard_land_friend = 0x7f0b0064;
        public static final int gc_leaderboard_land_player = 0x7f0b0065;
        public static final int gc_leaderboard_list_item_add = 0x7f0b0066;
        public static final int gc_leaderboard_loading = 0x7f0b0067;
        public static final int gc_leaderboard_login_need = 0x7f0b0068;
        public static final int gc_leaderboard_not_adressbook = 0x7f0b0069;
        public static final int gc_leaderboard_notify_apply_title = 0x7f0b006a;
        public static final int gc_leaderboard_notify_invite_title = 0x7f0b006b;
        public static final int gc_leaderboard_player = 0x7f0b006c;
        public static final int gc_leaderboard_processing = 0x7f0b006d;
        public static final int gc_leaderboard_search_edittext_null = 0x7f0b006e;
        public static final int gc_leaderboard_search_empty_content = 0x7f0b006f;
        public static final int gc_leaderboard_search_friend = 0x7f0b0070;
        public static final int gc_leaderboard_search_hint = 0x7f0b0071;
        public static final int gc_leaderboard_search_result = 0x7f0b0072;
        public static final int gc_leaderboard_search_result_title = 0x7f0b0073;
        public static final int gc_leaderboard_start_game = 0x7f0b0074;
        public static final int gc_leaderboard_waiting_check = 0x7f0b0075;
        public static final int mili_string_control_url = 0x7f0b0077;

        private string() {
        }
    }

    public static final class style {
        public static final int Dialog_Fullscreen = 0x7f0c0002;
        public static final int Theme_AppStartLoad = 0x7f0c0003;
        public static final int Theme_billing_dialog = 0x7f0c0006;
        public static final int Theme_leaderboard_dialog = 0x7f0c0007;
        public static final int Theme_transparent_dialog = 0x7f0c0008;

        private style() {
        }
    }

    public static final class color {
        public static final int gc_black = 0x7f03000e;
        public static final int gc_gray = 0x7f03000f;
        public static final int gc_green = 0x7f030010;
        public static final int gc_light_green = 0x7f030011;
        public static final int gc_white = 0x7f030012;

        private color() {
        }
    }
}
