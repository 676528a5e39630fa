package cn.rensanex.gbagzlm;

public final class R {
    public static final class array {
        public static final int aspect_ratios=0x7f050002;
        public static final int aspect_values=0x7f050003;
        public static final int back_options=0x7f050000;
        public static final int back_options_values=0x7f050001;
        public static final int icade_profiles=0x7f050004;
        public static final int icade_profiles_values=0x7f050005;
        public static final int key_bind_values=0x7f050006;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_dir=0x7f020000;
        public static final int ic_file=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int menu_btn_normal=0x7f020003;
        public static final int menu_btn_pressed=0x7f020004;
        public static final int selector_menu_btn=0x7f020005;
        public static final int welcome_bg=0x7f020006;
    }
    public static final class id {
        public static final int ad_container=0x7f08000e;
        public static final int appStoreButton=0x7f08000b;
        public static final int cores_guide=0x7f080018;
        public static final int exitbutton=0x7f08000d;
        public static final int help=0x7f080013;
        public static final int icon=0x7f080001;
        public static final int input_method_select=0x7f080014;
        public static final int key_bind_clear=0x7f080008;
        public static final int key_bind_detect=0x7f080009;
        public static final int key_bind_dialog=0x7f080004;
        public static final int key_bind_list=0x7f080007;
        public static final int key_bind_title=0x7f080005;
        public static final int key_bind_value=0x7f080006;
        public static final int list=0x7f080003;
        public static final int name=0x7f080002;
        public static final int overlay_guide=0x7f080019;
        public static final int rarch_settings=0x7f080012;
        public static final int report_ime=0x7f080015;
        public static final int report_refreshrate=0x7f080016;
        public static final int retroarch_guide=0x7f080017;
        public static final int seekbar_bar=0x7f080010;
        public static final int seekbar_dialog=0x7f08000f;
        public static final int seekbar_text=0x7f080011;
        public static final int settingButton=0x7f08000c;
        public static final int settings=0x7f08001a;
        public static final int startbutton=0x7f08000a;
        public static final int textView1=0x7f080000;
    }
    public static final class layout {
        public static final int faq_games_are_slow_with_rewind_why=0x7f030000;
        public static final int faq_how_do_i_run_cave_story=0x7f030001;
        public static final int faq_how_do_i_run_prboom=0x7f030002;
        public static final int faq_neo_geo_game_doesnt_work=0x7f030003;
        public static final int faq_neo_geo_game_in_fba_shows_video_ram_err_why=0x7f030004;
        public static final int faq_pce_cd_game_doesnt_work=0x7f030005;
        public static final int faq_ps1_core_looks_bad_on_my_tegra_2_why=0x7f030006;
        public static final int faq_ps1_game_doesnt_work=0x7f030007;
        public static final int faq_sega_cd_game_doesnt_work=0x7f030008;
        public static final int faq_sound_choppy=0x7f030009;
        public static final int faq_supported_pads=0x7f03000a;
        public static final int faq_system_requirements=0x7f03000b;
        public static final int faq_what_is_a_libretro_core=0x7f03000c;
        public static final int faq_whats_new=0x7f03000d;
        public static final int faq_where_are_the_games=0x7f03000e;
        public static final int faq_why_are_the_shaders_so_slow=0x7f03000f;
        public static final int faq_why_does_prboom_have_no_music=0x7f030010;
        public static final int faq_why_doesnt_it_autodetect_my_gamepad=0x7f030011;
        public static final int faq_why_doesnt_the_ps1_core_show_up_in_the_list=0x7f030012;
        public static final int faq_why_is_gba_so_slow=0x7f030013;
        public static final int icon_grid_item=0x7f030014;
        public static final int icon_grid_list=0x7f030015;
        public static final int key_bind_dialog=0x7f030016;
        public static final int line_list=0x7f030017;
        public static final int line_list_item=0x7f030018;
        public static final int main=0x7f030019;
        public static final int seek_dialog=0x7f03001a;
    }
    public static final class menu {
        public static final int context_menu=0x7f070000;
        public static final int directory_list=0x7f070001;
    }
    public static final class string {
        public static final int activate=0x7f060009;
        public static final int app_name=0x7f060006;
        public static final int audio_settings=0x7f060011;
        public static final int cancel=0x7f060004;
        public static final int cores_guide=0x7f060016;
        public static final int exit=0x7f060008;
        public static final int file_type_icon=0x7f06000e;
        public static final int game_roms_tips=0x7f06000b;
        public static final int general_settings=0x7f060013;
        public static final int help=0x7f06001d;
        public static final int input_method=0x7f06000d;
        public static final int input_settings=0x7f060012;
        public static final int key_bind_clear=0x7f060019;
        public static final int key_bind_detect=0x7f06001c;
        public static final int key_bind_title=0x7f060018;
        public static final int leave_game=0x7f060003;
        public static final int leavemes=0x7f060002;
        public static final int leavetitle=0x7f060000;
        public static final int more_apps=0x7f060001;
        public static final int overlay_guide=0x7f060017;
        public static final int rarch_settings=0x7f060010;
        public static final int report_ime=0x7f06001a;
        public static final int report_refreshrate=0x7f06001b;
        public static final int retroarch_guide=0x7f060015;
        public static final int settings=0x7f060014;
        public static final int start_game=0x7f060007;
        public static final int sure=0x7f060005;
        public static final int tips_content=0x7f06000c;
        public static final int tips_title=0x7f06000a;
        public static final int video_settings=0x7f06000f;
    }
    public static final class xml {
        public static final int help=0x7f040000;
        public static final int prefs=0x7f040001;
    }
}
