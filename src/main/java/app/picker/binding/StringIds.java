/*
 * Holds integer identifiers for string resources as public static final int fields, so other code
 * can name a text by field instead of by raw number. Most fields carry their value inline, which
 * makes them compile-time constants that the Java compiler copies into every class that uses them.
 * The rest are declared blank and filled in by the static initializer at the end, so readers fetch
 * those values from this class at run time. The class has no methods, and once class
 * initialization finishes every field holds a fixed value.
 */
package app.picker.binding;

/**
 * String resource IDs.
 */
@SuppressWarnings("unused")
public final class StringIds
{
	/**
	 * Carries its value inline, so it is a compile-time constant: a caller writing
	 * StringIds.dialog_color_picker is compiled with the literal 2131820858 in its place, and a
	 * change here reaches that caller only after the caller is recompiled.
	 */
	public static final int dialog_color_picker = 2131820858;
	public static final int press_color_to_apply = 2131821097;
	public static final int action_remove_advertisements = 2131820590;

	public static final int message_removeAds = 2131821011;

	/**
	 * Declared blank and given 2131820613 in the static initializer; like every field without an
	 * inline value, it must be assigned there exactly once, or the class fails to compile under
	 * Java's definite-assignment rule for static finals.
	 */
	public static final int back_lib;

	/**
	 * OK and Cancel get 2131820545 and 2131820544 in the static block; because they are not
	 * constant expressions they cannot serve as switch case labels or annotation element values,
	 * unlike inline fields such as app_name.
	 */
	public static final int OK;
	public static final int Cancel;
	/**
	 * Inline constant placed among blank day fields; its value 2131821296 lies far from theirs
	 * (2131820744 to 2131820750), so position in this list says nothing about numeric order.
	 */
	public static final int three_weeks_ago = 2131821296;
	/**
	 * The seven day_ fields are declared in the order Fri, Sat, Sun, Mon, Thu, Tue, Wed, but the
	 * static block gives them consecutive values by name: day_Fri is 2131820744, day_Mon
	 * 2131820745, and so on up to day_Wed at 2131820750. The numbers do not follow weekday order,
	 * so one day's ID cannot be reached from another by adding an offset.
	 */
	public static final int day_Fri;
	public static final int day_Sat;
	public static final int day_Sun;
	public static final int day_Mon;
	public static final int day_Thu;
	public static final int day_Tue;
	public static final int day_Wed;
	public static final int delete;

	public static final int turn_off_ads = 2131821314;
	public static final int main_label;
	/**
	 * Reading an inline constant such as app_name does not by itself cause StringIds to be
	 * initialized, because constant variables are resolved at compile time; the static block runs
	 * only when a blank field such as main_label is first read.
	 */
	public static final int app_name = 2131820610;
	public static final int select_days;

	public static final int edit;

	/**
	 * Every field from here through e_mail_chooser_title is blank and set in the static block, for
	 * example nonpersonalised_button to 2131821058 and personalised_button to 2131821080.
	 */
	public static final int nonpersonalised_button;
	public static final int personalised_button;
	public static final int non_personalised_explain;
	public static final int explanation_label;
	public static final int privacyurl_supporting_label;
	public static final int supporting_label;
	public static final int tags;
	public static final int font_size_default;
	public static final int empty_string;
	public static final int reminder;
	public static final int error_privacy_load;
	public static final int lable_learn;
	public static final int pay_button;
	public static final int dialog_rate_message;
	public static final int dialog_rate_title;
	public static final int rating_stop;
	public static final int dialog_rate_ok;
	public static final int dialog_rate_cancel;
	public static final int e_mail_chooser_title;

	public static final int agree_button;

	/**
	 * create_tag (2131820703) and modify_tag (2131821014) are assigned in the static block, while
	 * button_create_tag below carries 2131820651 inline, so only the latter may appear as a switch
	 * case label.
	 */
	public static final int create_tag;
	public static final int modify_tag;

	/**
	 * The abc_ run takes consecutive values from 2131820546 to 2131820572, rising by one per line;
	 * its 27 fields use all 27 numbers in that span.
	 */
	public static final int abc_action_bar_home_description = 2131820546;
	public static final int abc_action_bar_up_description = 2131820547;
	public static final int abc_action_menu_overflow_description = 2131820548;
	public static final int abc_action_mode_done = 2131820549;
	public static final int abc_activity_chooser_view_see_all = 2131820550;
	public static final int abc_activitychooserview_choose_application = 2131820551;
	public static final int abc_capital_off = 2131820552;
	public static final int abc_capital_on = 2131820553;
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
	public static final int abc_search_hint = 2131820564;
	public static final int abc_searchview_description_clear = 2131820565;
	public static final int abc_searchview_description_query = 2131820566;
	public static final int abc_searchview_description_search = 2131820567;
	public static final int abc_searchview_description_submit = 2131820568;
	public static final int abc_searchview_description_voice = 2131820569;
	public static final int abc_shareactionprovider_share_with = 2131820570;
	public static final int abc_shareactionprovider_share_with_application = 2131820571;
	public static final int abc_toolbar_collapse_description = 2131820572;

	public static final int action_accept = 2131820578;
	public static final int action_create = 2131820582;
	public static final int action_delete = 2131820584;
	public static final int action_edit = 2131820587;
	public static final int ad_remove_promo_text1 = 2131820595;
	public static final int ad_remove_promo_text2 = 2131820596;
	public static final int add_data_button = 2131820600;
	public static final int alert_facebook_message = 2131820602;

	public static final int alert_facebook_title = 2131820603;
	public static final int alert_googlePlus_message = 2131820604;
	public static final int alert_googlePlus_title = 2131820605;

	public static final int appbar_scrolling_view_behavior = 2131820611;
	public static final int back = 2131820612;

	public static final int best = 2131820620;

	public static final int billing_error_message = 2131820621;
	public static final int billing_error_title = 2131820622;
	public static final int bottom_sheet_behavior = 2131820627;
	public static final int button_create_tag = 2131820651;
	public static final int button_tags = 2131820652;
	public static final int character_counter_content_description = 2131820672;
	public static final int character_counter_overflowed_content_description = 2131820673;
	public static final int character_counter_pattern = 2131820674;
	public static final int chip_text = 2131820675;
	public static final int clear_text_end_icon_content_description = 2131820678;
	public static final int close = 2131820679;

	public static final int close_big = 2131820680;
	/**
	 * From here through common_signin_button_text_long the values rise by one per field, from
	 * 2131820682 to 2131820699; the blank lines in the listing do not mark gaps in the numbers.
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
	public static final int common_open_on_phone = 2131820697;
	public static final int common_signin_button_text = 2131820698;
	public static final int common_signin_button_text_long = 2131820699;
	public static final int connect = 2131820700;
	public static final int connecting = 2131820701;

	public static final int date_label = 2131820743;

	/**
	 * day_short_fr through day_short_we take 2131820751 to 2131820757, again in name order rather
	 * than weekday order, starting one past day_Wed's 2131820750. Because these are compile-time
	 * constants and the day_ fields are not, a switch over a day ID can list the short forms but
	 * not the long ones.
	 */
	public static final int day_short_fr = 2131820751;
	public static final int day_short_mo = 2131820752;
	public static final int day_short_sa = 2131820753;
	public static final int day_short_su = 2131820754;
	public static final int day_short_th = 2131820755;
	public static final int day_short_tu = 2131820756;
	public static final int day_short_we = 2131820757;

	public static final int defaultUserName = 2131820759;

	public static final int delete_tag = 2131820762;
	public static final int descrInfoIconDescr = 2131820763;
	public static final int description_label = 2131820764;
	public static final int description_short = 2131820765;
	/**
	 * The device_ fields, including device_scanner_empty and device_title, run without a break
	 * from 2131820766 to 2131820775.
	 */
	public static final int device_error_binding = 2131820766;
	public static final int device_error_connection_lost = 2131820767;
	public static final int device_error_data = 2131820768;
	public static final int device_error_general = 2131820769;
	public static final int device_error_not_supported = 2131820770;
	public static final int device_scanner_empty = 2131820771;

	public static final int device_scanner_subtitle_bonded = 2131820772;
	public static final int device_scanner_subtitle_not_bonded = 2131820773;
	public static final int device_scanner_title = 2131820774;

	public static final int device_title = 2131820775;

	public static final int disconnect = 2131820868;
	public static final int done = 2131820869;
	public static final int drawer_tutorial_message = 2131820874;
	public static final int e_mail = 2131820875;

	public static final int error_icon_content_description = 2131820882;

	public static final int export = 2131820885;
	public static final int exposed_dropdown_menu_content_description = 2131820886;
	public static final int fab_transformation_scrim_behavior = 2131820888;
	public static final int fab_transformation_sheet_behavior = 2131820889;
	public static final int fcm_fallback_notification_channel_label = 2131820890;
	public static final int filter_setup = 2131820893;

	public static final int filters_and_switch = 2131820895;
	/**
	 * The relative-time labels are not numbered in time order: two_weeks_ago is 2131821315,
	 * three_weeks_ago 2131821296, four_weeks_ago 2131820901 and five_weeks_ago 2131820897. Code
	 * that picks a label from a week count therefore needs an explicit mapping rather than
	 * arithmetic on IDs.
	 */
	public static final int five_weeks_ago = 2131820897;

	public static final int forward = 2131820900;
	public static final int four_weeks_ago = 2131820901;
	public static final int google_analytics_message = 2131820942;
	public static final int google_analytics_tite = 2131820943;

	public static final int hello_promo = 2131820952;

	public static final int hide_bottom_view_on_scroll_behavior = 2131820954;

	public static final int icon_content_description = 2131820977;

	public static final int include_always = 2131820979;
	public static final int label_info_tags = 2131820981;

	public static final int last_month = 2131820988;

	public static final int last_week = 2131820989;

	public static final int list_item_icon_description = 2131820991;

	public static final int loading = 2131820992;
	public static final int measurement_details = 2131820995;

	public static final int measurement_edit = 2131820996;

	public static final int measurements = 2131820997;
	/**
	 * The mtrl_ run occupies 2131821015 to 2131821048 with no gaps, one value per field in
	 * declaration order; its 34 fields use all 34 numbers in that span.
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

	public static final int older = 2131821064;
	public static final int other = 2131821066;
	public static final int password_toggle_content_description = 2131821067;
	public static final int path_password_eye = 2131821068;
	public static final int path_password_eye_mask_strike_through = 2131821069;
	public static final int path_password_eye_mask_visible = 2131821070;
	public static final int path_password_strike_through = 2131821071;

	public static final int preference_analytics_summary = 2131821081;

	public static final int preference_analytics_title = 2131821082;

	public static final int preference_title_more_apps = 2131821092;

	public static final int preferences_summary_more_apps = 2131821096;

	public static final int promo_cta1 = 2131821100;
	public static final int promo_cta2 = 2131821101;
	public static final int promo_cta3 = 2131821102;
	public static final int promo_cta4 = 2131821103;
	public static final int promo_graph = 2131821104;
	public static final int promo_history = 2131821105;
	public static final int promo_pdf = 2131821106;
	public static final int promo_stats = 2131821107;
	public static final int promo_text = 2131821108;
	public static final int purchase = 2131821127;
	public static final int reminder_repeat = 2131821130;
	public static final int reminder_setup = 2131821131;
	public static final int reminders = 2131821132;
	/**
	 * request_permission and request_permission_message sit between inline fields but are blank
	 * and get 2131821133 and 2131821134 in the static block. Because the group mixes both styles,
	 * each line must be checked for an initializer before relying on constant behaviour.
	 */
	public static final int request_permission;
	public static final int request_permission_message;
	public static final int revenue_bullet1 = 2131821135;
	public static final int revenue_bullet2 = 2131821136;
	/**
	 * revenue_hint gets 2131821138, and the nine fields after it get 2131821140 through 2131821148
	 * in the static block. That range continues into the inline revenue_subtitle at 2131821149 and
	 * revenue_title at 2131821150.
	 */
	public static final int revenue_hint;
	public static final int revenue_purchase_button;
	public static final int revenue_purchase_hint;
	public static final int revenue_purchase_title;
	public static final int revenue_reward_button;
	public static final int revenue_reward_description;
	public static final int revenue_reward_title;
	public static final int revenue_subscription_button;
	public static final int revenue_subscription_hint;
	public static final int revenue_subscription_title;
	public static final int revenue_subtitle = 2131821149;
	public static final int revenue_title = 2131821150;
	public static final int reward = 2131821151;
	public static final int reward_ad_message = 2131821152;
	public static final int reward_ad_watch = 2131821153;
	public static final int sale = 2131821190;
	public static final int save = 2131821191;
	public static final int scan = 2131821192;
	public static final int scanner_permission = 2131821196;
	public static final int scrollers_sensitivity = 2131821201;
	public static final int search_menu_title = 2131821202;
	public static final int select_all = 2131821203;
	public static final int settings_summary_font = 2131821212;
	public static final int settings_summary_tags = 2131821215;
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

	public static final int spinner_main_label = 2131821249;

	/**
	 * Values ascend by name, so stats_card_morning (2131821254) comes after stats_card_lifetime
	 * rather than next to stats_card_afternoon (2131821251). Code that maps a time-of-day bucket
	 * to a label must name the fields, not add an offset to stats_card_afternoon.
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
	public static final int tag = 2131821272;
	public static final int tag_delete_confirm = 2131821273;
	public static final int tag_short = 2131821274;
	public static final int text_decimal = 2131821289;
	public static final int text_fraction = 2131821290;
	public static final int thank_you = 2131821293;
	public static final int this_week = 2131821295;

	public static final int time_label = 2131821297;

	public static final int today = 2131821309;
	public static final int total_count = 2131821310;
	public static final int two_weeks_ago = 2131821315;
	public static final int type_in_description_here_ = 2131821316;

	public static final int url_facebook = 2131821358;
	public static final int users = 2131821364;

	public static final int value_default = 2131821365;
	public static final int warning = 2131821366;
	public static final int weight = 2131821369;
	public static final int weight_include = 2131821370;
	public static final int welcome = 2131821373;
	public static final int worst = 2131821374;
	public static final int yesterday = 2131821377;

	// Assigned here rather than inline, so these are not compile-time constants
	static {
		// The assignments run once, during class initialization on the first read of any blank
		// field. They are listed by name with capitalised names first, and the values rise in the
		// same order, from 2131820544 for Cancel to 2131821275 for tags. No assignment reads
		// another field, so reordering these lines changes nothing at run time.
		Cancel = 2131820544;
		OK = 2131820545;
		agree_button = 2131820601;
		back_lib = 2131820613;
		create_tag = 2131820703;
		day_Fri = 2131820744;
		day_Mon = 2131820745;
		day_Sat = 2131820746;
		day_Sun = 2131820747;
		day_Thu = 2131820748;
		day_Tue = 2131820749;
		day_Wed = 2131820750;
		delete = 2131820761;
		// The dialog_rate_ fields receive 2131820860 to 2131820863 in the order cancel, message,
		// ok, title. Above they were declared as message, title, ok, cancel, so declaration order
		// does not predict these values.
		dialog_rate_cancel = 2131820860;
		dialog_rate_message = 2131820861;
		dialog_rate_ok = 2131820862;
		dialog_rate_title = 2131820863;
		e_mail_chooser_title = 2131820876;
		edit = 2131820879;
		empty_string = 2131820881;
		error_privacy_load = 2131820883;
		explanation_label = 2131820884;
		font_size_default = 2131820899;
		lable_learn = 2131820982;
		main_label = 2131820994;
		modify_tag = 2131821014;
		// non_personalised_explain gets 2131821057, one below nonpersonalised_button, matching
		// ASCII order, where the underscore precedes p, even though it is declared after both
		// buttons.
		non_personalised_explain = 2131821057;
		nonpersonalised_button = 2131821058;
		pay_button = 2131821072;
		personalised_button = 2131821080;
		privacyurl_supporting_label = 2131821098;
		rating_stop = 2131821128;
		reminder = 2131821129;
		request_permission = 2131821133;
		request_permission_message = 2131821134;
		revenue_hint = 2131821138;
		revenue_purchase_button = 2131821140;
		revenue_purchase_hint = 2131821141;
		revenue_purchase_title = 2131821142;
		revenue_reward_button = 2131821143;
		revenue_reward_description = 2131821144;
		revenue_reward_title = 2131821145;
		revenue_subscription_button = 2131821146;
		revenue_subscription_hint = 2131821147;
		revenue_subscription_title = 2131821148;
		select_days = 2131821204;
		supporting_label = 2131821269;
		// tags receives the largest value in this block, 2131821275, one above tag_short's inline
		// 2131821274. As a result, tag, tag_delete_confirm, tag_short and tags form a run from
		// 2131821272 to 2131821275 that is split between the two declaration styles.
		tags = 2131821275;
	}
}
