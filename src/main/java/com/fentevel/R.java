package com.fentevel;

public final class R {

    private R() {
    }

    public static final class id {

        public static final int progressBar = 2131362256;
        public static final int ivUpdate = 2131362085;
        public static final int tvSize = 2131362426;
        public static final int closeBTN = 2131361951;
        public static final int tvDownload = 2131362422;
        public static final int tvNewVersionName = 2131362424;
        public static final int tvInstall = 2131362423;
        public static final int layoutDownloadAndInstall = 2131362121;
        public static final int layoutDownloading = 2131362122;
        public static final int tvProgress = 2131362425;

        private id() {
        }
    }

    public static final class color {

        public static final int status_bar_color = 2131100275;
        public static final int black = 2131099683;
        public static final int cancel_background_color = 2131099696;
        public static final int white = 2131100288;
        public static final int progress_color = 2131100267;
        public static final int yellow_text = 2131100289;
        public static final int pay_now_active_color = 2131100257;
        public static final int pay_now_disable_color = 2131100258;
        public static final int subTextColor = 2131100276;
        public static final int appNameColor = 2131099677;

        private color() {
        }
    }

    public static final class drawable {

        public static final int rounded_corners_progress_bar = 2131231468;
        public static final int iso_icon = 2131231283;
        public static final int button_background = 2131230850;
        public static final int ic_download = 2131231170;
        public static final int secure_icon = 2131231470;
        public static final int btn_close = 2131230842;
        public static final int rng_icon = 2131231467;
        public static final int aigf_icon = 2131230823;
        public static final int ic_update = 2131231254;
        public static final int withdrawal_icon = 2131231491;
        public static final int bg_rounded = 2131230835;

        private drawable() {
        }
    }

    public static final class string {

        public static final int storage_access_required = 2131820870;
        public static final int com_example_demo = 2131820653;
        public static final int downloading = 2131820699;
        public static final int app_name = 2131820594;
        public static final int title_file_download = 2131820875;
        public static final int storage_permission_denied = 2131820871;
        public static final int ok = 2131820845;

        private string() {
        }
    }

    public static final class dimen {

        public static final int _100sdp = 2131165184;
        public static final int _10sdp = 2131165185;
        public static final int _10ssp = 2131165186;
        public static final int _11ssp = 2131165188;
        public static final int _12sdp = 2131165189;
        public static final int _12ssp = 2131165190;
        public static final int _13sdp = 2131165191;
        public static final int _13ssp = 2131165192;
        public static final int _14ssp = 2131165194;
        public static final int _15sdp = 2131165195;
        public static final int _15ssp = 2131165196;
        public static final int _16sdp = 2131165197;
        public static final int _16ssp = 2131165198;
        public static final int _17ssp = 2131165200;
        public static final int _18ssp = 2131165202;
        public static final int _19ssp = 2131165204;
        public static final int _1sdp = 2131165205;
        public static final int _1ssp = 2131165206;
        public static final int _20sdp = 2131165207;
        public static final int _20ssp = 2131165208;
        public static final int _21ssp = 2131165210;
        public static final int _22ssp = 2131165212;
        public static final int _23ssp = 2131165214;
        public static final int _24ssp = 2131165216;
        public static final int _25sdp = 2131165217;
        public static final int _25ssp = 2131165218;
        public static final int _2sdp = 2131165223;
        public static final int _2ssp = 2131165224;
        public static final int _30sdp = 2131165225;
        public static final int _36sdp = 2131165231;
        public static final int _3sdp = 2131165235;
        public static final int _3ssp = 2131165236;
        public static final int _4sdp = 2131165247;
        public static final int _4ssp = 2131165248;
        public static final int _50sdp = 2131165249;
        public static final int _5sdp = 2131165259;
        public static final int _5ssp = 2131165260;
        public static final int _6sdp = 2131165271;
        public static final int _6ssp = 2131165272;
        public static final int _7sdp = 2131165283;
        public static final int _7ssp = 2131165284;
        public static final int _8sdp = 2131165295;
        public static final int _8ssp = 2131165296;
        public static final int _9sdp = 2131165307;
        public static final int _9ssp = 2131165308;

        private dimen() {
        }

    }

    public static final class layout {

        public static final int activity_update = 2131558434;

        private layout() {
        }
    }

    public static final class font {

        public static final int avenir_medium = 2131296256;

        private font() {
        }
    }

    public static final class xml {

        public static final int file_provider_path = 2132017154;

        private xml() {
        }
    }
}
