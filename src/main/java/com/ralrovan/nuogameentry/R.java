package com.ralrovan.nuogameentry;

public final class R {
    private R() {}

    public static final class color {
        public static int background_game=2131099694;
        public static int background_installer=2131099695;
        public static int background_launcher=2131099696;
        private color() {}
    }

    public static final class drawable {
        public static int app_icon=2131230973;
        public static int splash=2131231832;
        public static int system_icon=2131231836;
        private drawable() {}
    }

    public static final class id {
        public static int splash=2131362326;
        private id() {}
    }

    public static final class integer {
        public static int google_play_services_version=2131427342;
        private integer() {}
    }

    public static final class layout {
        public static int splash_background=2131558558;
        private layout() {}
    }

    public static final class string {
        public static int debug_app_misconfigured=2131886197;
        public static int debug_license_failed=2131886198;
        public static int debug_sign_in_failed=2131886199;
        public static int dialog_OK=2131886208;
        public static int dialog_open_settings=2131886209;
        public static int dialog_quit=2131886210;
        public static int dialog_retry=2131886211;
        public static int installer_asset_file_download_failed=2131886360;
        public static int installer_computing_storage_reqs=2131886361;
        public static int installer_dialog_insufficient_storage_space=2131886362;
        public static int installer_dialog_select_install_location=2131886363;
        public static int installer_downloading_asset_file=2131886364;
        public static int installer_install_location_external=2131886365;
        public static int installer_install_location_internal=2131886366;
        public static int installer_installing_data=2131886367;
        public static int installer_insufficient_space=2131886368;
        public static int installer_mb_available=2131886369;
        public static int installer_mb_required=2131886370;
        public static int installer_missing_assets=2131886371;
        public static int installer_no_access=2131886372;
        public static int installer_no_access_title=2131886373;
        public static int installer_permissions_affirmative=2131886374;
        public static int installer_permissions_explanation=2131886375;
        public static int installer_permissions_user_denied=2131886376;
        public static int installer_unknown_space=2131886377;
        public static int launcher_game_data_not_found=2131886451;
        public static int launcher_permissions_optional_explanation=2131886452;
        public static int launcher_permissions_optional_title=2131886453;
        public static int launcher_permissions_optionals_denied_explanation=2131886454;
        public static int launcher_permissions_optionals_denied_title=2131886455;
        public static int launcher_permissions_required=2131886456;
        public static int launcher_permissions_required_denied=2131886457;
        public static int launcher_permissions_required_explanation=2131886458;
        public static int launcher_permissions_required_settings=2131886459;
        public static int launcher_permissions_required_title=2131886460;
        public static int launcher_write_settings_explanation=2131886461;
        public static int launcher_write_settings_title=2131886462;
        public static int minimum_requirements_ram_explanation=2131886559;
        public static int minimum_requirements_ram_title=2131886560;
        public static int minimum_requirements_vulkan_explanation=2131886561;
        public static int minimum_requirements_vulkan_title=2131886562;
        public static int notification_channel_description=2131886605;
        public static int notification_channel_name=2131886606;
        public static int service_share_screenshot_intent_title=2131886644;
        public static int settings_button_apply=2131886649;
        public static int settings_button_cancel=2131886650;
        public static int settings_category_legal=2131886656;
        public static int settings_licenses=2131886666;
        public static int settings_licenses_curl=2131886667;
        public static int settings_licenses_curl_desc1=2131886668;
        public static int settings_licenses_curl_desc2=2131886669;
        public static int settings_licenses_curl_desc3=2131886670;
        public static int settings_licenses_libjpeg=2131886673;
        public static int settings_licenses_libjpeg_desc=2131886674;
        public static int settings_licenses_rapidjson=2131886675;
        public static int settings_licenses_rapidjson_desc1=2131886676;
        public static int settings_licenses_rapidjson_desc2=2131886677;
        public static int settings_licenses_rapidjson_desc3=2131886678;
        public static int settings_licenses_wwise=2131886679;
        public static int settings_licenses_wwise_desc=2131886680;
        private string() {}
    }

    public static final class style {
        public static int Game=2131951854;
        public static int Installer=2131951860;
        public static int Launcher=2131951863;
        private style() {}
    }

    public static final class xml {
        public static int nuo_preferences=2132082690;
        public static int provider_paths=2132082692;
        private xml() {}
    }

}
