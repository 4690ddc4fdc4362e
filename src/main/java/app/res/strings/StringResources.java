/*
 * Defines a flat table of public static final int constants, one for each named text entry, with
 * no methods and no state beyond them. Callers refer to a constant by name and get its int value.
 * Because each field is a compile-time constant, the Java compiler copies that value into every
 * calling class. Names appear in character-code order, with uppercase before lowercase, and the
 * values rise along with them from Cancel at 2131820544 to yesterday at 2131821377, so no two
 * fields share a value. A changed value reaches callers only after they are recompiled.
 */
package app.res.strings;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers write
 * StringResources.ok and never need an instance. Each field is a constant expression, so it may
 * serve as a switch case label. Because the values are all distinct, a switch over any mix of them
 * will not fail to compile on duplicate labels.
 */
public final class StringResources {


    /**
     * Cancel and OK differ from cancel and ok only by letter case, and Java identifiers are
     * case-sensitive, so they are four separate constants. Cancel is 2131820544 but cancel is
     * 2131820654, 110 apart. A caller gets whichever one it spells, and no check catches a mix-up
     * between them.
     */
    public static final int Cancel = 2131820544;
    public static final int OK = 2131820545;
    /**
     * The abc_ entries form one run in which each value is one more than the previous.
     * abc_action_bar_home_description is 2131820546 and abc_toolbar_collapse_description is
     * 2131820546 + 26 = 2131820572. Arithmetic such as base plus offset gives a real constant only
     * inside such an unbroken run.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    /**
     * The nine menu shortcut labels, alt through sym, take 2131820554 to 2131820562 in name order,
     * not in any key order. abc_prepend_shortcut_label follows at 2131820563 because "prepend"
     * sorts after "menu".
     */
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    /**
     * abc_search_hint comes just before the five abc_searchview_description_ values because
     * "search_" sorts before "searchview". The five run from 2131820565 for clear to 2131820569
     * for voice, again in name order.
     */
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;

    /**
     * about_text is 2131820574, two above abc_toolbar_collapse_description at 2131820572. The step
     * between neighbouring fields is therefore not always one, and code must not assume a value
     * from its neighbour's value plus one.
     */
    public static final int about_text = 2131820574;
    public static final int about_title = 2131820575;
    public static final int about_version = 2131820576;
    /**
     * The action_ constants are separate from the plain words with the same stem. action_connect
     * is 2131820580 while connect is 2131820700, and action_delete is 2131820584 while delete is
     * 2131820761. Passing one where the other is expected compiles without complaint.
     */
    public static final int action_about = 2131820577;
    public static final int action_accept = 2131820578;
    public static final int action_add_device = 2131820579;
    public static final int action_connect = 2131820580;
    /**
     * action_connecting and action_disconnecting sit directly after their base words, at
     * 2131820581 and 2131820586. This is because a name that is a prefix of a longer one sorts
     * first.
     */
    public static final int action_connecting = 2131820581;
    public static final int action_create = 2131820582;

    public static final int action_delete = 2131820584;
    public static final int action_disconnect = 2131820585;
    public static final int action_disconnecting = 2131820586;
    public static final int action_edit = 2131820587;

    /**
     * action_remove_advertisements at 2131820590, message_removeAds at 2131821011 and turn_off_ads
     * at 2131821314 are three unrelated values despite similar names. Each must be referenced by
     * its exact spelling, including the camel case in removeAds.
     */
    public static final int action_remove_advertisements = 2131820590;
    public static final int action_select = 2131820591;
    public static final int action_settings = 2131820592;

    /**
     * The trailing digits are part of each name, so ad_remove_promo_text1 and
     * ad_remove_promo_text2 are two independent constants at 2131820595 and 2131820596. A caller
     * cannot build one from the other by string concatenation and still have the compiler check
     * it.
     */
    public static final int ad_remove_promo_text1 = 2131820595;
    public static final int ad_remove_promo_text2 = 2131820596;

    public static final int add_data_button = 2131820600;
    public static final int agree_button = 2131820601;
    /**
     * These come in message and title pairs for two topics, and message sorts first, so each
     * message value is one below its title. alert_facebook_message is 2131820602 and
     * alert_facebook_title is 2131820603. The camel case in googlePlus must be matched exactly
     * when referenced.
     */
    public static final int alert_facebook_message = 2131820602;
    public static final int alert_facebook_title = 2131820603;
    public static final int alert_googlePlus_message = 2131820604;
    public static final int alert_googlePlus_title = 2131820605;

    /**
     * app_name is 2131820610 and appbar_scrolling_view_behavior is 2131820611. They are adjacent
     * because "app_" sorts before "appb".
     */
    public static final int app_name = 2131820610;


    public static final int appbar_scrolling_view_behavior = 2131820611;
    /**
     * back and back_lib are adjacent at 2131820612 and 2131820613 because a name sorts before any
     * longer name it begins.
     */
    public static final int back = 2131820612;
    public static final int back_lib = 2131820613;

    public static final int battery = 2131820619;
    public static final int best = 2131820620;
    /**
     * billing_error_message is 2131820621, one below billing_error_title, following the same
     * message-before-title order seen elsewhere.
     */
    public static final int billing_error_message = 2131820621;
    public static final int billing_error_title = 2131820622;

    /**
     * bonded, bonding and bonding_failed take 2131820624 to 2131820626. bonding_failed follows
     * bonding because it extends that name.
     */
    public static final int bonded = 2131820624;
    public static final int bonding = 2131820625;
    public static final int bonding_failed = 2131820626;
    public static final int bottom_sheet_behavior = 2131820627;

    /**
     * The bpm_ entries run unbroken from 2131820636 to 2131820650. The three unit constants,
     * bpm_unit_bpm, bpm_unit_kpa and bpm_unit_mmhg, are consecutive, so choosing a unit means
     * choosing among three separate values. For example, kPa is 2131820649.
     */
    public static final int bpm_about_text = 2131820636;
    public static final int bpm_default_name = 2131820637;
    public static final int bpm_diastolic = 2131820638;
    public static final int bpm_feature_title = 2131820639;
    public static final int bpm_feature_title_long = 2131820640;
    public static final int bpm_mean_ap = 2131820641;
    public static final int bpm_pulse = 2131820642;
    /**
     * Each bpm_section_ header constant stands alone. bp, pulse and timestamp headers are
     * 2131820643, 2131820644 and 2131820645, with no value shared with the non-header bpm_pulse or
     * bpm_timestamp.
     */
    public static final int bpm_section_bp_header = 2131820643;
    public static final int bpm_section_pulse_header = 2131820644;
    public static final int bpm_section_timestamp_header = 2131820645;
    public static final int bpm_systolic = 2131820646;
    public static final int bpm_timestamp = 2131820647;
    public static final int bpm_unit_bpm = 2131820648;
    public static final int bpm_unit_kpa = 2131820649;
    public static final int bpm_unit_mmhg = 2131820650;
    public static final int button_create_tag = 2131820651;
    public static final int button_tags = 2131820652;
    public static final int cancel = 2131820654;

    /**
     * The cgms_ entries run from 2131820660 to 2131820665 and follow the same about, default_name,
     * feature_title and feature_title_long naming as the other feature groups in this table.
     */
    public static final int cgms_about_text = 2131820660;
    public static final int cgms_default_name = 2131820661;
    public static final int cgms_details = 2131820662;
    public static final int cgms_feature_title = 2131820663;
    public static final int cgms_feature_title_long = 2131820664;
    public static final int cgms_value_unit = 2131820665;
    /**
     * Each channel_ description sits one below its title because "description" sorts before
     * "title". For example, channel_files_description is 2131820668 and channel_files_title is
     * 2131820669.
     */
    public static final int channel_connected_devices_description = 2131820666;
    public static final int channel_connected_devices_title = 2131820667;
    public static final int channel_files_description = 2131820668;
    public static final int channel_files_title = 2131820669;
    public static final int channel_proximity_warnings_description = 2131820670;
    public static final int channel_proximity_warnings_title = 2131820671;
    /**
     * character_counter_content_description and its overflowed variant are separate constants at
     * 2131820672 and 2131820673, so the overflowed case needs its own reference.
     */
    public static final int character_counter_content_description = 2131820672;
    public static final int character_counter_overflowed_content_description = 2131820673;
    public static final int character_counter_pattern = 2131820674;
    public static final int chip_text = 2131820675;

    public static final int clear_text_end_icon_content_description = 2131820678;
    public static final int close = 2131820679;
    public static final int close_big = 2131820680;

    /**
     * The common_google_play_services_ entries are fifteen consecutive values, 2131820682 to
     * 2131820696. Within each topic, button, text and title appear in that order, as with install
     * at 2131820685, 2131820686 and 2131820687.
     */
    public static final int common_google_play_services_enable_button = 2131820682;
    public static final int common_google_play_services_enable_text = 2131820683;
    public static final int common_google_play_services_enable_title = 2131820684;
    public static final int common_google_play_services_install_button = 2131820685;
    public static final int common_google_play_services_install_text = 2131820686;
    public static final int common_google_play_services_install_title = 2131820687;
    public static final int common_google_play_services_notification_channel_name = 2131820688;
    public static final int common_google_play_services_notification_ticker = 2131820689;
    public static final int common_google_play_services_unknown_issue = 2131820690;
    public static final int common_google_play_services_unsupported_text = 2131820691;
    public static final int common_google_play_services_update_button = 2131820692;
    public static final int common_google_play_services_update_text = 2131820693;
    public static final int common_google_play_services_update_title = 2131820694;
    public static final int common_google_play_services_updating_text = 2131820695;
    public static final int common_google_play_services_wear_update_text = 2131820696;
    /**
     * common_open_on_phone and the two sign-in constants come after the play services run in name
     * order. common_signin_button_text_long is 2131820699, one above the shorter name it extends.
     */
    public static final int common_open_on_phone = 2131820697;
    public static final int common_signin_button_text = 2131820698;
    public static final int common_signin_button_text_long = 2131820699;
    public static final int connect = 2131820700;
    public static final int connecting = 2131820701;

    public static final int create_tag = 2131820703;

    /**
     * The csc_ group runs from 2131820705 to 2131820731. Distance units km, m, mile and yd take
     * 2131820710 to 2131820713, speed units km_h, m_s and mph take 2131820726 to 2131820728, and
     * total distance has only km and mile. No value is shared across these three unit sets.
     */
    public static final int csc_about_text = 2131820705;
    public static final int csc_cadence = 2131820706;
    public static final int csc_cadence_unit = 2131820707;
    public static final int csc_default_name = 2131820708;
    public static final int csc_distance = 2131820709;
    public static final int csc_distance_unit_km = 2131820710;
    public static final int csc_distance_unit_m = 2131820711;
    public static final int csc_distance_unit_mile = 2131820712;
    public static final int csc_distance_unit_yd = 2131820713;
    public static final int csc_feature_title = 2131820714;
    public static final int csc_feature_title_long = 2131820715;
    public static final int csc_gear_ratio = 2131820716;
    /**
     * csc_notification_action_disconnect and csc_notification_connected_message are specific to
     * this group. They do not share a value with action_disconnect at 2131820585 or disconnect at
     * 2131820868.
     */
    public static final int csc_notification_action_disconnect = 2131820717;
    public static final int csc_notification_connected_message = 2131820718;
    public static final int csc_section_csc_header = 2131820719;
    public static final int csc_settings_title = 2131820720;
    public static final int csc_settings_units_summary = 2131820721;
    public static final int csc_settings_units_title = 2131820722;
    public static final int csc_settings_wheel_diameter_summary = 2131820723;
    public static final int csc_settings_wheel_diameter_title = 2131820724;
    public static final int csc_speed = 2131820725;
    public static final int csc_speed_unit_km_h = 2131820726;
    public static final int csc_speed_unit_m_s = 2131820727;
    public static final int csc_speed_unit_mph = 2131820728;
    public static final int csc_total_distance = 2131820729;
    public static final int csc_total_distance_unit_km = 2131820730;
    public static final int csc_total_distance_unit_mile = 2131820731;

    /**
     * The day_ constants follow name order, not weekday order. Fri is 2131820744, Mon 2131820745,
     * Sat 2131820746, Sun 2131820747, Thu 2131820748, Tue 2131820749 and Wed 2131820750. Code that
     * maps a weekday index to a constant needs an explicit table, not base plus index.
     */
    public static final int date_label = 2131820743;
    public static final int day_Fri = 2131820744;
    public static final int day_Mon = 2131820745;
    public static final int day_Sat = 2131820746;
    public static final int day_Sun = 2131820747;
    public static final int day_Thu = 2131820748;
    public static final int day_Tue = 2131820749;
    public static final int day_Wed = 2131820750;

    /**
     * The short day names repeat the same name order: fr 2131820751, mo 2131820752, sa 2131820753,
     * su 2131820754, th 2131820755, tu 2131820756 and we 2131820757. Because uppercase sorts
     * before lowercase, all of them come after day_Wed.
     */
    public static final int day_short_fr = 2131820751;
    public static final int day_short_mo = 2131820752;
    public static final int day_short_sa = 2131820753;
    public static final int day_short_su = 2131820754;
    public static final int day_short_th = 2131820755;
    public static final int day_short_tu = 2131820756;
    public static final int day_short_we = 2131820757;
        
    /**
     * defaultUserName is the only camel-case name in this stretch. It sorts before delete because
     * lowercase f precedes l.
     */
    public static final int defaultUserName = 2131820759;
    public static final int delete = 2131820761;
    public static final int delete_tag = 2131820762;
    public static final int descrInfoIconDescr = 2131820763;
    public static final int description_label = 2131820764;
    public static final int description_short = 2131820765;
    /**
     * The five device_error_ values, binding through not_supported, are consecutive from
     * 2131820766 to 2131820770.
     */
    public static final int device_error_binding = 2131820766;
    public static final int device_error_connection_lost = 2131820767;
    public static final int device_error_data = 2131820768;
    public static final int device_error_general = 2131820769;
    public static final int device_error_not_supported = 2131820770;
    /**
     * device_scanner_ constants are distinct from the scanner_ constants with matching suffixes.
     * device_scanner_empty is 2131820771 while scanner_empty is 2131821195, so a caller must pick
     * the prefix it means.
     */
    public static final int device_scanner_empty = 2131820771;
    public static final int device_scanner_subtitle_bonded = 2131820772;
    public static final int device_scanner_subtitle_not_bonded = 2131820773;
    public static final int device_scanner_title = 2131820774;

    public static final int device_title = 2131820775;
    /**
     * The dfu_ group is one unbroken run of eighty-two values, from dfu_aborted at 2131820776 to
     * dfu_zip_info_text at 2131820857. dfu_aborted and dfu_status_aborted at 2131820829 are
     * separate constants.
     */
    public static final int dfu_aborted = 2131820776;
    public static final int dfu_about_text = 2131820777;
    public static final int dfu_action_abort = 2131820778;
    public static final int dfu_action_select_file = 2131820779;
    public static final int dfu_action_upload = 2131820780;
    public static final int dfu_action_upload_cancel = 2131820781;
    public static final int dfu_alert_no_filebrowser_message = 2131820782;
    public static final int dfu_alert_no_filebrowser_title = 2131820783;
    public static final int dfu_channel_description = 2131820784;
    public static final int dfu_channel_name = 2131820785;
    public static final int dfu_confirmation_dialog_title = 2131820786;
    public static final int dfu_default_name = 2131820787;
    public static final int dfu_example_files_created = 2131820788;
    public static final int dfu_example_new_files_created = 2131820789;
    public static final int dfu_feature_title = 2131820790;
    public static final int dfu_feature_title_long = 2131820791;
    public static final int dfu_file_info = 2131820792;
    public static final int dfu_file_init_message = 2131820793;
    public static final int dfu_file_init_title = 2131820794;
    public static final int dfu_file_name_label = 2131820795;
    public static final int dfu_file_scope_label = 2131820796;
    public static final int dfu_file_scope_title = 2131820797;
    public static final int dfu_file_size_label = 2131820798;
    public static final int dfu_file_size_text = 2131820799;
    /**
     * The dfu_file_status_ values are consecutive from error at 2131820800 to ok_with_init at
     * 2131820806. Both invalid and invalid_message exist, at 2131820801 and 2131820802.
     */
    public static final int dfu_file_status_error = 2131820800;
    public static final int dfu_file_status_invalid = 2131820801;
    public static final int dfu_file_status_invalid_message = 2131820802;
    public static final int dfu_file_status_label = 2131820803;
    public static final int dfu_file_status_no_file = 2131820804;
    public static final int dfu_file_status_ok = 2131820805;
    public static final int dfu_file_status_ok_with_init = 2131820806;
    public static final int dfu_file_type_label = 2131820807;
    public static final int dfu_file_type_title = 2131820808;
    public static final int dfu_help_message = 2131820809;
    public static final int dfu_help_title = 2131820810;
    public static final int dfu_lib_version = 2131820811;
    public static final int dfu_scripts_created = 2131820812;
    public static final int dfu_section_application_header = 2131820813;
    public static final int dfu_section_dfu_header = 2131820814;
    public static final int dfu_service_title = 2131820815;
    public static final int dfu_settings_dfu = 2131820816;
    public static final int dfu_settings_dfu_about = 2131820817;
    public static final int dfu_settings_dfu_about_summary = 2131820818;
    /**
     * dfu_settings_dfu_assume_dfu_mode and its _info companion are adjacent at 2131820819 and
     * 2131820820. The number_of_packets pair instead runs info then label, because "info" sorts
     * before "label".
     */
    public static final int dfu_settings_dfu_assume_dfu_mode = 2131820819;
    public static final int dfu_settings_dfu_assume_dfu_mode_info = 2131820820;
    public static final int dfu_settings_dfu_information = 2131820821;
    public static final int dfu_settings_dfu_keep_bond = 2131820822;
    public static final int dfu_settings_dfu_mbr_size = 2131820823;
    public static final int dfu_settings_dfu_mbr_size_title = 2131820824;
    public static final int dfu_settings_dfu_number_of_packets_info = 2131820825;
    public static final int dfu_settings_dfu_number_of_packets_label = 2131820826;
    public static final int dfu_settings_dfu_packets_receipt_notification_label = 2131820827;
    public static final int dfu_settings_title = 2131820828;
    /**
     * Most dfu_status_ names are paired with a _msg variant exactly one higher, such as aborted at
     * 2131820829 and aborted_msg at 2131820830. aborting, foreground_content, foreground_title,
     * initializing and uploading_part have no _msg partner in this table.
     */
    public static final int dfu_status_aborted = 2131820829;
    public static final int dfu_status_aborted_msg = 2131820830;
    public static final int dfu_status_aborting = 2131820831;
    public static final int dfu_status_completed = 2131820832;
    public static final int dfu_status_completed_msg = 2131820833;
    public static final int dfu_status_connecting = 2131820834;
    public static final int dfu_status_connecting_msg = 2131820835;
    public static final int dfu_status_disconnecting = 2131820836;
    public static final int dfu_status_disconnecting_msg = 2131820837;
    public static final int dfu_status_error = 2131820838;
    public static final int dfu_status_error_msg = 2131820839;
    public static final int dfu_status_foreground_content = 2131820840;
    public static final int dfu_status_foreground_title = 2131820841;
    public static final int dfu_status_initializing = 2131820842;
    public static final int dfu_status_starting = 2131820843;
    public static final int dfu_status_starting_msg = 2131820844;
    public static final int dfu_status_switching_to_dfu = 2131820845;
    public static final int dfu_status_switching_to_dfu_msg = 2131820846;
    public static final int dfu_status_uploading = 2131820847;
    public static final int dfu_status_uploading_msg = 2131820848;
    public static final int dfu_status_uploading_part = 2131820849;
    public static final int dfu_status_validating = 2131820850;
    public static final int dfu_status_validating_msg = 2131820851;
    public static final int dfu_success = 2131820852;
    public static final int dfu_unknown_name = 2131820853;
    public static final int dfu_upload_dialog_cancel_message = 2131820854;
    /**
     * dfu_uploading_percentage and dfu_uploading_percentage_label are distinct, at 2131820855 and
     * 2131820856. The one without the suffix comes first.
     */
    public static final int dfu_uploading_percentage = 2131820855;
    public static final int dfu_uploading_percentage_label = 2131820856;
    public static final int dfu_zip_info_text = 2131820857;
    public static final int dialog_color_picker = 2131820858;

    /**
     * The four dialog_rate_ constants, cancel, message, ok and title, are consecutive from
     * 2131820860. They do not share a value with the general cancel or ok constants.
     */
    public static final int dialog_rate_cancel = 2131820860;
    public static final int dialog_rate_message = 2131820861;
    public static final int dialog_rate_ok = 2131820862;
    public static final int dialog_rate_title = 2131820863;

    public static final int disconnect = 2131820868;
    public static final int done = 2131820869;
    public static final int drawer_close = 2131820870;
    public static final int drawer_open = 2131820871;
    public static final int drawer_plugin_nrf_connect = 2131820872;
    public static final int drawer_plugins = 2131820873;
    public static final int drawer_tutorial_message = 2131820874;

    /**
     * e_mail at 2131820875 comes before e_mail_chooser_title and edit because the underscore, code
     * 95, sorts before lowercase d, code 100.
     */
    public static final int e_mail = 2131820875;
    public static final int e_mail_chooser_title = 2131820876;
    public static final int edit = 2131820879;

    public static final int empty_string = 2131820881;
    public static final int error_icon_content_description = 2131820882;
    public static final int error_privacy_load = 2131820883;
    public static final int explanation_label = 2131820884;
    public static final int export = 2131820885;
    public static final int exposed_dropdown_menu_content_description = 2131820886;

    public static final int fab_transformation_scrim_behavior = 2131820888;
    public static final int fab_transformation_sheet_behavior = 2131820889;
    public static final int fcm_fallback_notification_channel_label = 2131820890;

    public static final int filter_setup = 2131820893;

    public static final int filters_and_switch = 2131820895;

    /**
     * The weeks_ago constants are scattered by name order, not by week count. five is 2131820897,
     * four 2131820901, three 2131821296 and two 2131821315. A count-to-constant lookup must list
     * each one explicitly.
     */
    public static final int five_weeks_ago = 2131820897;
    public static final int font_path = 2131820898;
    public static final int font_size_default = 2131820899;
    public static final int forward = 2131820900;
    public static final int four_weeks_ago = 2131820901;

    /**
     * The gls_ group is thirty-five consecutive values from 2131820903 to 2131820937. Odd
     * spellings such as gls_context_carbohydrare_title are the actual identifiers and must be used
     * as written.
     */
    public static final int gls_about_text = 2131820903;
    public static final int gls_action_abort = 2131820904;
    public static final int gls_action_all = 2131820905;
    public static final int gls_action_clear = 2131820906;
    public static final int gls_action_delete_all = 2131820907;
    public static final int gls_action_first = 2131820908;
    public static final int gls_action_last = 2131820909;
    public static final int gls_action_more = 2131820910;
    public static final int gls_action_refresh = 2131820911;
    public static final int gls_context_carbohydrare_title = 2131820912;
    public static final int gls_context_exercise = 2131820913;
    public static final int gls_context_exercise_title = 2131820914;
    public static final int gls_context_hba1c = 2131820915;
    public static final int gls_context_hba1c_title = 2131820916;
    public static final int gls_context_health_title = 2131820917;
    public static final int gls_context_meal_title = 2131820918;
    public static final int gls_context_medication_kg = 2131820919;
    public static final int gls_context_medication_l = 2131820920;
    public static final int gls_context_medication_title = 2131820921;
    public static final int gls_context_tester_title = 2131820922;
    public static final int gls_default_name = 2131820923;
    public static final int gls_feature_title = 2131820924;
    public static final int gls_feature_title_long = 2131820925;
    public static final int gls_location_title = 2131820926;
    public static final int gls_no_data = 2131820927;
    public static final int gls_operation_failed = 2131820928;
    public static final int gls_operation_not_supported = 2131820929;
    public static final int gls_progress_zero = 2131820930;
    public static final int gls_section_actions = 2131820931;
    public static final int gls_section_data = 2131820932;
    public static final int gls_status_annunciation_title = 2131820933;
    public static final int gls_timestamp = 2131820934;
    /**
     * gls_unit_mgpdl and gls_unit_mmolpl are adjacent at 2131820935 and 2131820936. Each unit
     * shown needs its own constant, and there is no shared unit value.
     */
    public static final int gls_unit_mgpdl = 2131820935;
    public static final int gls_unit_mmolpl = 2131820936;
    public static final int gls_value = 2131820937;

    /**
     * google_analytics_message and google_analytics_tite are the exact identifiers, 2131820942 and
     * 2131820943. A reference spelled any other way will not compile.
     */
    public static final int google_analytics_message = 2131820942;
    public static final int google_analytics_tite = 2131820943;

    public static final int hello_promo = 2131820952;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820954;
    /**
     * The hrs_ group runs from 2131820956 to 2131820963, and hts_ follows directly from
     * 2131820964. hts has three unit constants, celsius at 2131820973, fahrenheit at 2131820974
     * and kelvin at 2131820975.
     */
    public static final int hrs_about_text = 2131820956;
    public static final int hrs_default_name = 2131820957;
    public static final int hrs_feature_title = 2131820958;
    public static final int hrs_feature_title_long = 2131820959;
    public static final int hrs_location_other = 2131820960;
    public static final int hrs_position_label = 2131820961;
    public static final int hrs_value = 2131820962;
    public static final int hrs_value_unit = 2131820963;
    public static final int hts_about_text = 2131820964;
    public static final int hts_default_name = 2131820965;
    public static final int hts_feature_title = 2131820966;
    public static final int hts_feature_title_long = 2131820967;
    public static final int hts_notification_action_disconnect = 2131820968;
    public static final int hts_notification_connected_message = 2131820969;
    public static final int hts_settings_title = 2131820970;
    public static final int hts_settings_units_summary = 2131820971;
    public static final int hts_settings_units_title = 2131820972;
    public static final int hts_unit_celsius = 2131820973;
    public static final int hts_unit_fahrenheit = 2131820974;
    public static final int hts_unit_kelvin = 2131820975;
    public static final int hts_value = 2131820976;
    public static final int icon_content_description = 2131820977;

    public static final int include_always = 2131820979;

    public static final int label_info_tags = 2131820981;
    public static final int lable_learn = 2131820982;

    /**
     * last_month and last_week are adjacent at 2131820988 and 2131820989. this_week at 2131821295
     * is a separate constant, unrelated to stats_card_this_week at 2131821257.
     */
    public static final int last_month = 2131820988;
    public static final int last_week = 2131820989;

    public static final int list_item_icon_description = 2131820991;
    public static final int loading = 2131820992;
    public static final int log = 2131820993;
    public static final int main_label = 2131820994;
    /**
     * measurement_details and measurement_edit both come before measurements because the
     * underscore sorts before lowercase s.
     */
    public static final int measurement_details = 2131820995;
    public static final int measurement_edit = 2131820996;
    public static final int measurements = 2131820997;

    public static final int message_removeAds = 2131821011;

    public static final int modify_tag = 2131821014;
    /**
     * The mtrl_ group is thirty-four consecutive values from 2131821015 to 2131821048.
     * mtrl_picker_cancel, confirm and save are separate from the general cancel, ok and save
     * constants.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821015;
    public static final int mtrl_chip_close_icon_content_description = 2131821016;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821017;
    public static final int mtrl_picker_a11y_next_month = 2131821018;
    public static final int mtrl_picker_a11y_prev_month = 2131821019;
    public static final int mtrl_picker_announce_current_selection = 2131821020;
    public static final int mtrl_picker_cancel = 2131821021;
    public static final int mtrl_picker_confirm = 2131821022;
    public static final int mtrl_picker_date_header_selected = 2131821023;
    public static final int mtrl_picker_date_header_title = 2131821024;
    public static final int mtrl_picker_date_header_unselected = 2131821025;
    public static final int mtrl_picker_day_of_week_column_header = 2131821026;
    public static final int mtrl_picker_invalid_format = 2131821027;
    public static final int mtrl_picker_invalid_format_example = 2131821028;
    public static final int mtrl_picker_invalid_format_use = 2131821029;
    public static final int mtrl_picker_invalid_range = 2131821030;
    public static final int mtrl_picker_navigate_to_year_description = 2131821031;
    public static final int mtrl_picker_out_of_range = 2131821032;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821033;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821034;
    public static final int mtrl_picker_range_header_selected = 2131821035;
    public static final int mtrl_picker_range_header_title = 2131821036;
    public static final int mtrl_picker_range_header_unselected = 2131821037;
    public static final int mtrl_picker_save = 2131821038;
    public static final int mtrl_picker_text_input_date_hint = 2131821039;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821040;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821041;
    public static final int mtrl_picker_text_input_day_abbr = 2131821042;
    public static final int mtrl_picker_text_input_month_abbr = 2131821043;
    public static final int mtrl_picker_text_input_year_abbr = 2131821044;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821045;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821046;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821047;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821048;
    /**
     * no at 2131821049 and yes at 2131821376 are far apart, so code pairing them cannot derive one
     * from the other.
     */
    public static final int no = 2131821049;
    public static final int no_application = 2131821050;
    public static final int no_application_play = 2131821051;
    public static final int no_apps = 2131821052;
    public static final int no_ble = 2131821053;

    public static final int no_required_permission = 2131821055;
    public static final int no_uri_application = 2131821056;
    /**
     * non_personalised_explain and nonpersonalised_button differ by one underscore and are
     * 2131821057 and 2131821058. personalised_button, at 2131821080, has a third spelling again,
     * so each must be copied exactly.
     */
    public static final int non_personalised_explain = 2131821057;
    public static final int nonpersonalised_button = 2131821058;
    public static final int normal_font_path = 2131821059;
    public static final int not_available = 2131821060;
    public static final int not_available_value = 2131821061;
    public static final int not_supported = 2131821062;
    /**
     * ok at 2131821063 is not OK at 2131820545. Letter case alone selects between them.
     */
    public static final int ok = 2131821063;
    public static final int older = 2131821064;

    public static final int other = 2131821066;
    /**
     * The four path_password_ entries, 2131821068 to 2131821071, follow
     * password_toggle_content_description in name order.
     */
    public static final int password_toggle_content_description = 2131821067;
    public static final int path_password_eye = 2131821068;
    public static final int path_password_eye_mask_strike_through = 2131821069;
    public static final int path_password_eye_mask_visible = 2131821070;
    public static final int path_password_strike_through = 2131821071;
    public static final int pay_button = 2131821072;

    public static final int permission_sd_text = 2131821078;
    public static final int permission_title = 2131821079;
    public static final int personalised_button = 2131821080;
    public static final int preference_analytics_summary = 2131821081;
    public static final int preference_analytics_title = 2131821082;

    public static final int preference_title_more_apps = 2131821092;

    public static final int preferences_summary_more_apps = 2131821096;
    public static final int press_color_to_apply = 2131821097;
    public static final int privacyurl_supporting_label = 2131821098;

    /**
     * promo_cta1 to promo_cta4 are consecutive, 2131821100 to 2131821103, so within this run
     * promo_cta1 + 3 equals promo_cta4. That holds only while the run stays unbroken.
     */
    public static final int promo_cta1 = 2131821100;
    public static final int promo_cta2 = 2131821101;
    public static final int promo_cta3 = 2131821102;
    public static final int promo_cta4 = 2131821103;
    public static final int promo_graph = 2131821104;
    public static final int promo_history = 2131821105;
    public static final int promo_pdf = 2131821106;
    public static final int promo_stats = 2131821107;
    public static final int promo_text = 2131821108;
    public static final int proximity_about_text = 2131821109;
    public static final int proximity_action_disconnect = 2131821110;
    public static final int proximity_action_find = 2131821111;
    public static final int proximity_action_remove = 2131821112;
    public static final int proximity_action_silent = 2131821113;
    public static final int proximity_default_device_name = 2131821114;
    public static final int proximity_devices_title = 2131821115;
    public static final int proximity_feature_title = 2131821116;
    public static final int proximity_feature_title_long = 2131821117;
    /**
     * The proximity_notification_ entries include two long variants distinguished only by
     * number_disconnected and one_disconnected, at 2131821122 and 2131821123. Choosing between
     * them is left to the caller.
     */
    public static final int proximity_notification_link_loss_alert = 2131821118;
    public static final int proximity_notification_summary_text_name = 2131821119;
    public static final int proximity_notification_summary_text_number = 2131821120;
    public static final int proximity_notification_text = 2131821121;
    public static final int proximity_notification_text_nothing_connected_number_disconnected = 2131821122;
    public static final int proximity_notification_text_nothing_connected_one_disconnected = 2131821123;
    public static final int proximity_server_error = 2131821124;

    public static final int purchase = 2131821127;
    public static final int rating_stop = 2131821128;
    public static final int reminder = 2131821129;
    public static final int reminder_repeat = 2131821130;
    public static final int reminder_setup = 2131821131;
    public static final int reminders = 2131821132;
    public static final int request_permission = 2131821133;
    public static final int request_permission_message = 2131821134;
    public static final int revenue_bullet1 = 2131821135;
    public static final int revenue_bullet2 = 2131821136;

    public static final int revenue_hint = 2131821138;

    /**
     * The revenue_ purchase, reward and subscription entries each have separate button, hint or
     * description, and title constants. For example, revenue_purchase_button is 2131821140 and
     * revenue_subscription_button is 2131821146.
     */
    public static final int revenue_purchase_button = 2131821140;
    public static final int revenue_purchase_hint = 2131821141;
    public static final int revenue_purchase_title = 2131821142;
    public static final int revenue_reward_button = 2131821143;
    public static final int revenue_reward_description = 2131821144;
    public static final int revenue_reward_title = 2131821145;
    public static final int revenue_subscription_button = 2131821146;
    public static final int revenue_subscription_hint = 2131821147;
    public static final int revenue_subscription_title = 2131821148;
    public static final int revenue_subtitle = 2131821149;
    public static final int revenue_title = 2131821150;
    public static final int reward = 2131821151;
    public static final int reward_ad_message = 2131821152;
    public static final int reward_ad_watch = 2131821153;

    /**
     * The rsc_ group reuses the csc_ suffixes with values 449 higher in matching places.
     * rsc_distance_unit_km is 2131821159 against csc_distance_unit_km at 2131820710. This offset
     * does not hold everywhere, since rsc has extra names such as running, strides and walking.
     */
    public static final int rsc_about_text = 2131821154;
    public static final int rsc_cadence = 2131821155;
    public static final int rsc_cadence_unit = 2131821156;
    public static final int rsc_default_name = 2131821157;
    public static final int rsc_distance = 2131821158;
    public static final int rsc_distance_unit_km = 2131821159;
    public static final int rsc_distance_unit_m = 2131821160;
    public static final int rsc_distance_unit_mile = 2131821161;
    public static final int rsc_distance_unit_yd = 2131821162;
    public static final int rsc_feature_title = 2131821163;
    public static final int rsc_feature_title_long = 2131821164;
    public static final int rsc_notification_action_disconnect = 2131821165;
    public static final int rsc_notification_connected_message = 2131821166;
    public static final int rsc_running = 2131821167;
    public static final int rsc_section_activity_header = 2131821168;
    public static final int rsc_section_rsc_header = 2131821169;
    public static final int rsc_section_strides_header = 2131821170;
    public static final int rsc_settings_title = 2131821171;
    public static final int rsc_settings_units_summary = 2131821172;
    public static final int rsc_settings_units_title = 2131821173;
    public static final int rsc_speed = 2131821174;
    public static final int rsc_speed_unit_km_h = 2131821175;
    public static final int rsc_speed_unit_m_s = 2131821176;
    public static final int rsc_speed_unit_mph = 2131821177;
    public static final int rsc_strides = 2131821178;
    public static final int rsc_total_distance = 2131821179;
    public static final int rsc_total_distance_unit_km = 2131821180;
    public static final int rsc_total_distance_unit_mile = 2131821181;
    public static final int rsc_walking = 2131821182;
    public static final int sale = 2131821190;
    public static final int save = 2131821191;
    public static final int scan = 2131821192;
    /**
     * The scanner_action_ cancel and scan constants, 2131821193 and 2131821194, are distinct from
     * cancel at 2131820654 and scan at 2131821192.
     */
    public static final int scanner_action_cancel = 2131821193;
    public static final int scanner_action_scan = 2131821194;
    public static final int scanner_empty = 2131821195;
    public static final int scanner_permission = 2131821196;
    public static final int scanner_permission_rationale = 2131821197;
    public static final int scanner_subtitle_bonded = 2131821198;
    public static final int scanner_subtitle_not_bonded = 2131821199;
    public static final int scanner_title = 2131821200;
    public static final int scrollers_sensitivity = 2131821201;
    public static final int search_menu_title = 2131821202;
    public static final int select_all = 2131821203;
    public static final int select_days = 2131821204;

    public static final int settings_summary_font = 2131821212;

    public static final int settings_summary_tags = 2131821215;

    /**
     * Most settings_title_ names have a _summary partner one higher. settings_title_googleplus at
     * 2131821235 is followed by settings_title_googleplussummary at 2131821236, with no
     * underscore, and that spelling must be matched.
     */
    public static final int settings_title_about = 2131821222;
    public static final int settings_title_about_summary = 2131821223;

    public static final int settings_title_contact = 2131821225;
    public static final int settings_title_contact_summary = 2131821226;

    public static final int settings_title_facebook = 2131821230;
    public static final int settings_title_facebook_summary = 2131821231;

    public static final int settings_title_font = 2131821234;
    public static final int settings_title_googleplus = 2131821235;
    public static final int settings_title_googleplussummary = 2131821236;

    public static final int settings_title_tags = 2131821241;
    /**
     * The shortcut_ pairs list long before short, such as shortcut_dfu_long at 2131821243 and
     * shortcut_dfu_short at 2131821244.
     */
    public static final int shortcut_dfu_long = 2131821243;
    public static final int shortcut_dfu_short = 2131821244;
    public static final int shortcut_uart_long = 2131821245;
    public static final int shortcut_uart_short = 2131821246;

    public static final int spinner_main_label = 2131821249;

    /**
     * The fourteen stats_card_ values, 2131821251 to 2131821264, follow name order, so the times
     * of day run afternoon, evening, lifetime, morning, night rather than clock order.
     */
    public static final int stats_card_afternoon = 2131821251;
    public static final int stats_card_evening = 2131821252;
    public static final int stats_card_lifetime = 2131821253;
    public static final int stats_card_morning = 2131821254;
    public static final int stats_card_night = 2131821255;
    public static final int stats_card_this_month = 2131821256;
    public static final int stats_card_this_week = 2131821257;
    public static final int stats_card_today = 2131821258;
    public static final int stats_card_vs_last_month = 2131821259;
    public static final int stats_card_vs_last_week = 2131821260;
    public static final int stats_card_vs_lifetime = 2131821261;
    public static final int stats_card_vs_rest_day = 2131821262;
    public static final int stats_card_vs_this_month = 2131821263;
    public static final int stats_card_vs_yesterday = 2131821264;

    public static final int status_bar_notification_info_overflow = 2131821268;
    public static final int supporting_label = 2131821269;

    public static final int tag = 2131821272;
    public static final int tag_delete_confirm = 2131821273;
    public static final int tag_short = 2131821274;
    public static final int tags = 2131821275;
    /**
     * The template_ run, 2131821276 to 2131821288, uses the same suffix pattern as the feature
     * groups above. template_unit_bpm at 2131821287 is separate from bpm_unit_bpm.
     */
    public static final int template_about_text = 2131821276;
    public static final int template_action = 2131821277;
    public static final int template_default_name = 2131821278;
    public static final int template_feature_title = 2131821279;
    public static final int template_feature_title_long = 2131821280;
    public static final int template_notification_action_disconnect = 2131821281;
    public static final int template_notification_connected_message = 2131821282;
    public static final int template_section_header = 2131821283;
    public static final int template_settings_title = 2131821284;
    public static final int template_settings_units_summary = 2131821285;
    public static final int template_settings_units_title = 2131821286;
    public static final int template_unit_bpm = 2131821287;
    public static final int template_value_title = 2131821288;
    public static final int text_decimal = 2131821289;
    public static final int text_fraction = 2131821290;

    public static final int thank_you = 2131821293;

    public static final int this_week = 2131821295;
    public static final int three_weeks_ago = 2131821296;
    public static final int time_label = 2131821297;

    public static final int today = 2131821309;
    public static final int total_count = 2131821310;

    public static final int turn_off_ads = 2131821314;
    public static final int two_weeks_ago = 2131821315;
    public static final int type_in_description_here_ = 2131821316;
    /**
     * The uart_ group is thirty-nine consecutive values from 2131821318 to 2131821356.
     */
    public static final int uart_about_text = 2131821318;
    public static final int uart_action_configure = 2131821319;
    public static final int uart_action_details = 2131821320;
    public static final int uart_action_duplicate = 2131821321;
    public static final int uart_action_end = 2131821322;
    public static final int uart_action_export = 2131821323;
    public static final int uart_action_remove = 2131821324;
    public static final int uart_action_rename = 2131821325;
    public static final int uart_action_send = 2131821326;
    public static final int uart_action_send_hint = 2131821327;
    public static final int uart_action_share = 2131821328;
    public static final int uart_action_show_log = 2131821329;
    public static final int uart_action_undo = 2131821330;
    public static final int uart_configuration_deleted = 2131821331;
    public static final int uart_configuration_export_succeeded = 2131821332;
    public static final int uart_configuration_export_succeeded_ticker = 2131821333;
    public static final int uart_configuration_load_error = 2131821334;
    public static final int uart_configuration_loading_failed = 2131821335;
    public static final int uart_configuration_name_already_taken = 2131821336;
    public static final int uart_configuration_save_error = 2131821337;
    public static final int uart_default_name = 2131821338;
    public static final int uart_edit_active = 2131821339;
    public static final int uart_edit_command_hint = 2131821340;
    public static final int uart_edit_select = 2131821341;
    public static final int uart_edit_title = 2131821342;
    public static final int uart_empty = 2131821343;
    public static final int uart_empty_name_error = 2131821344;
    /**
     * The end-of-line options run uart_eol, uart_eol_cr, uart_eol_cr_lf and uart_eol_lf at
     * 2131821345 to 2131821348. cr_lf sorts before lf because c precedes l.
     */
    public static final int uart_eol = 2131821345;
    public static final int uart_eol_cr = 2131821346;
    public static final int uart_eol_cr_lf = 2131821347;
    public static final int uart_eol_lf = 2131821348;
    public static final int uart_feature_title = 2131821349;
    public static final int uart_feature_title_long = 2131821350;
    public static final int uart_new_configuration_hint = 2131821351;
    public static final int uart_new_configuration_text = 2131821352;
    public static final int uart_new_configuration_title = 2131821353;
    public static final int uart_notification_action_disconnect = 2131821354;
    public static final int uart_notification_connected_message = 2131821355;
    public static final int uart_rename_configuration_title = 2131821356;

    public static final int url_facebook = 2131821358;

    public static final int users = 2131821364;
    public static final int value_default = 2131821365;
    public static final int warning = 2131821366;

    /**
     * weight and weight_include are adjacent at 2131821369 and 2131821370. weight_include is
     * unrelated to include_always at 2131820979.
     */
    public static final int weight = 2131821369;
    public static final int weight_include = 2131821370;

    public static final int welcome = 2131821373;
    public static final int worst = 2131821374;

    public static final int yes = 2131821376;
    /**
     * yesterday holds the largest value, 2131821377, which is 15662270 below Integer.MAX_VALUE of
     * 2147483647. int arithmetic that adds more than that to it wraps to a negative number.
     */
    public static final int yesterday = 2131821377;
}
