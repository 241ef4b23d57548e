package aps.fm;

public final class R {

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }



    public static final class string {
        public static final int common_google_play_services_enable_button = 2131230725;
        public static final int common_google_play_services_enable_text = 2131230726;
        public static final int common_google_play_services_enable_title = 2131230727;
        public static final int common_google_play_services_install_button = 2131230728;
        public static final int common_google_play_services_install_text = 2131230729;
        public static final int common_google_play_services_install_title = 2131230730;
        public static final int common_google_play_services_notification_channel_name = 2131230731;
        public static final int common_google_play_services_notification_ticker = 2131230732;
        public static final int common_google_play_services_unknown_issue = 2131230733;
        public static final int common_google_play_services_unsupported_text = 2131230734;
        public static final int common_google_play_services_update_button = 2131230735;
        public static final int common_google_play_services_update_text = 2131230736;
        public static final int common_google_play_services_update_title = 2131230737;
        public static final int common_google_play_services_updating_text = 2131230738;
        public static final int common_google_play_services_wear_update_text = 2131230739;
        public static final int common_open_on_phone = 2131230740;
        public static final int common_signin_button_text = 2131230741;
        public static final int common_signin_button_text_long = 2131230742;
    }

    public static final class id {
        public static final int adjust_height = 2130968577;
        public static final int adjust_width = 2130968578;
        public static final int auto = 2130968579;
        public static final int dark = 2130968580;
        public static final int icon_only = 2130968581;
        public static final int light = 2130968583;
        public static final int none = 2130968586;
        public static final int standard = 2130968587;
        public static final int wide = 2130968591;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130903041;
        public static final int common_google_signin_btn_icon_dark = 2130903042;
        public static final int common_google_signin_btn_icon_dark_focused = 2130903043;
        public static final int common_google_signin_btn_icon_dark_normal = 2130903044;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130903045;
        public static final int common_google_signin_btn_icon_disabled = 2130903046;
        public static final int common_google_signin_btn_icon_light = 2130903047;
        public static final int common_google_signin_btn_icon_light_focused = 2130903048;
        public static final int common_google_signin_btn_icon_light_normal = 2130903049;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130903050;
        public static final int common_google_signin_btn_text_dark = 2130903051;
        public static final int common_google_signin_btn_text_dark_focused = 2130903052;
        public static final int common_google_signin_btn_text_dark_normal = 2130903053;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130903054;
        public static final int common_google_signin_btn_text_disabled = 2130903055;
        public static final int common_google_signin_btn_text_light = 2130903056;
        public static final int common_google_signin_btn_text_light_focused = 2130903057;
        public static final int common_google_signin_btn_text_light_normal = 2130903058;
        public static final int common_google_signin_btn_text_light_normal_background = 2130903059;
        public static final int googleg_disabled_color_18 = 2130903060;
        public static final int googleg_standard_color_18 = 2130903061;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130837504;
        public static final int common_google_signin_btn_text_dark_default = 2130837505;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_text_dark_focused = 2130837507;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837508;
        public static final int common_google_signin_btn_text_light = 2130837509;
        public static final int common_google_signin_btn_text_light_default = 2130837510;
        public static final int common_google_signin_btn_text_light_disabled = 2130837511;
        public static final int common_google_signin_btn_text_light_focused = 2130837512;
        public static final int common_google_signin_btn_text_light_pressed = 2130837513;
        public static final int common_google_signin_btn_tint = 2130837514;
    }

    public static final class attr {
        public static final int buttonSize = 2130771968;
        public static final int circleCrop = 2130771969;
        public static final int colorScheme = 2130771970;
        public static final int imageAspectRatio = 2130771971;
        public static final int imageAspectRatioAdjust = 2130771972;
        public static final int scopeUris = 2130771973;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }


}
