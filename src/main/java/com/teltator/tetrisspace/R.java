package com.teltator.tetrisspace;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_again_dis=0x7f020000;
        public static final int btn_again_down=0x7f020001;
        public static final int btn_again_up=0x7f020002;
        public static final int btn_like_down=0x7f020003;
        public static final int btn_like_up=0x7f020004;
        public static final int btn_mute_down=0x7f020005;
        public static final int btn_mute_up=0x7f020006;
        public static final int btn_pause_down=0x7f020007;
        public static final int btn_pause_up=0x7f020008;
        public static final int btn_play_down=0x7f020009;
        public static final int btn_play_up=0x7f02000a;
        public static final int btn_start_dis=0x7f02000b;
        public static final int btn_start_down=0x7f02000c;
        public static final int btn_start_up=0x7f02000d;
        public static final int btn_unmute_down=0x7f02000e;
        public static final int btn_unmute_up=0x7f02000f;
        public static final int digit_0=0x7f020010;
        public static final int digit_1=0x7f020011;
        public static final int digit_2=0x7f020012;
        public static final int digit_3=0x7f020013;
        public static final int digit_4=0x7f020014;
        public static final int digit_5=0x7f020015;
        public static final int digit_6=0x7f020016;
        public static final int digit_7=0x7f020017;
        public static final int digit_8=0x7f020018;
        public static final int digit_9=0x7f020019;
        public static final int digit_level_0=0x7f02001a;
        public static final int digit_level_1=0x7f02001b;
        public static final int digit_level_2=0x7f02001c;
        public static final int digit_level_3=0x7f02001d;
        public static final int digit_level_4=0x7f02001e;
        public static final int digit_level_5=0x7f02001f;
        public static final int digit_level_6=0x7f020020;
        public static final int digit_level_7=0x7f020021;
        public static final int digit_level_8=0x7f020022;
        public static final int digit_level_9=0x7f020023;
        public static final int gamefield_bg=0x7f020024;
        public static final int gamescreen_bg=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int image_bg_start=0x7f020027;
        public static final int img_bg_button_start=0x7f020028;
        public static final int img_logo=0x7f020029;
        public static final int next_figure_bg=0x7f02002a;
        public static final int square_big_01=0x7f02002b;
        public static final int square_big_02=0x7f02002c;
        public static final int square_big_03=0x7f02002d;
        public static final int square_big_04=0x7f02002e;
        public static final int square_big_05=0x7f02002f;
        public static final int square_big_06=0x7f020030;
        public static final int square_big_07=0x7f020031;
        public static final int square_small_01=0x7f020032;
        public static final int square_small_02=0x7f020033;
        public static final int square_small_03=0x7f020034;
        public static final int square_small_04=0x7f020035;
        public static final int square_small_05=0x7f020036;
        public static final int square_small_06=0x7f020037;
        public static final int square_small_07=0x7f020038;
        public static final int tetris_field_stroke=0x7f020039;
        public static final int word_copyright=0x7f02003a;
        public static final int word_level=0x7f02003b;
        public static final int word_next=0x7f02003c;
        public static final int word_score=0x7f02003d;
    }
    public static final class id {
        public static final int adView=0x7f080003;
        public static final int button_info=0x7f080002;
        public static final int button_play=0x7f080001;
        public static final int image_logo=0x7f080000;
        public static final int menu_settings=0x7f080005;
        public static final int player_name=0x7f080004;
    }
    public static final class layout {
        public static final int activity_start=0x7f030000;
        public static final int alert_dialog_text_entry=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int tema=0x7f040000;
    }
    public static final class string {
        public static final int Cancel=0x7f050012;
        public static final int GameOver=0x7f05000a;
        public static final int Gratz=0x7f05000f;
        public static final int Lost=0x7f05000b;
        public static final int Next=0x7f050007;
        public static final int Pause=0x7f050004;
        public static final int Quit=0x7f050009;
        public static final int QuitG=0x7f05000d;
        public static final int Replay=0x7f05000c;
        public static final int Restart=0x7f050006;
        public static final int Resume=0x7f050005;
        public static final int SaveS=0x7f050011;
        public static final int Score=0x7f050008;
        public static final int TopScores=0x7f05000e;
        public static final int Win=0x7f050010;
        public static final int admob_publisher_id=0x7f050000;
        public static final int app_name=0x7f050003;
        public static final int menu_settings=0x7f050001;
        public static final int text_dialog_button_cancel=0x7f050019;
        public static final int text_dialog_button_no=0x7f050018;
        public static final int text_dialog_button_yes=0x7f050017;
        public static final int text_dialog_confirm_exit=0x7f050016;
        public static final int text_info=0x7f050015;
        public static final int text_no_internet=0x7f050013;
        public static final int text_play=0x7f050014;
        public static final int title_activity_main=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
