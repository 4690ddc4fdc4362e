/*
 * Supplies one fixed int per view or tag name, held in public static final fields with no methods,
 * no mutable state and no call order to respect. Each value is a compile-time constant, so javac
 * copies it into every class that reads it; changing a number here has no effect on those classes
 * until they are recompiled too. Every value shares the upper half 0x7f09 and differs only in the
 * lower 16 bits, which rise in the character-code order of the names, with gaps, rather than in
 * the order the fields are listed. Being constants, these fields can serve directly as case labels
 * in a switch over an id.
 */
package app.res.strings;

/**
 * Resource identifiers of the views and view tags used in the layouts.
 */
public final class ViewIds {
    /**
     * The upper-case names sort before every lower-case one by character code, so this group of
     * eleven holds the lowest values, 0x7f090000 to 0x7f09000c. For example, FUNCTION is
     * 0x7f090006, which is 2131296256 + 6 = 2131296262 in decimal, the form an int shows in a log
     * or debugger. The values 0x7f090004 and 0x7f090005 belong to no field here, so even this
     * small range has holes.
     */
    public static final int FUNCTION = 0x7f090006;
    public static final int META = 0x7f090007;
    /**
     * CTRL gets 0x7f090003 after BOTTOM_START at 0x7f090002 because 'B' sorts before 'C', even
     * though it is listed after META here.
     */
    public static final int CTRL = 0x7f090003;
    /**
     * ALT holds 0x7f090000, the smallest value in the class and the base the other values are
     * measured against: an offset n from here reads as 2131296256 + n in decimal.
     */
    public static final int ALT = 0x7f090000;
    public static final int SHIFT = 0x7f090009;
    public static final int SYM = 0x7f09000a;
    /**
     * TOP_START gets 0x7f09000c, one more than TOP_END at 0x7f09000b, because "END" sorts before
     * "START". Code that assumes a start id is lower than its matching end id will be wrong for
     * this pair and for BOTTOM_START and BOTTOM_END below.
     */
    public static final int TOP_START = 0x7f09000c;
    public static final int TOP_END = 0x7f09000b;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * BOTTOM_END is 0x7f090001 and BOTTOM_START is 0x7f090002, so as with the TOP pair, the end id
     * is one below the start id.
     */
    public static final int BOTTOM_END = 0x7f090001;
    /**
     * The mixed-case name sorts between META and SHIFT ('N' falls between 'M' and 'S'), which
     * gives it 0x7f090008. It is a separate constant from listProvidersLearnHow further down,
     * which has its own value, 0x7f090187.
     */
    public static final int NonProvidersLearnHow = 0x7f090008;

    /**
     * The first lower-case name takes 0x7f09000d, the value right after TOP_START, so the
     * upper-case and lower-case groups run on with no gap between them.
     */
    public static final int accessibility_action_clickable_span = 0x7f09000d;
    /**
     * The 32 custom-action ids, for suffixes 0 to 31, sit in one unbroken run from 0x7f09000e to
     * 0x7f09002d. That run follows the text order of the suffixes, not their numeric order. An id
     * therefore cannot be computed as a base plus the suffix: code that picks an action by number
     * must look the id up, for example in an array filled from these fields.
     */
    public static final int accessibility_custom_action_0 = 0x7f09000e;
    public static final int accessibility_custom_action_1 = 0x7f09000f;
    /**
     * Suffix 10 comes right after suffix 1 in text order, so it gets 0x7f090010 (2131296272), only
     * two above suffix 0 at 0x7f09000e.
     */
    public static final int accessibility_custom_action_10 = 0x7f090010;
    public static final int accessibility_custom_action_11 = 0x7f090011;
    public static final int accessibility_custom_action_12 = 0x7f090012;
    public static final int accessibility_custom_action_13 = 0x7f090013;
    public static final int accessibility_custom_action_14 = 0x7f090014;
    public static final int accessibility_custom_action_15 = 0x7f090015;
    public static final int accessibility_custom_action_16 = 0x7f090016;
    public static final int accessibility_custom_action_17 = 0x7f090017;
    public static final int accessibility_custom_action_18 = 0x7f090018;
    public static final int accessibility_custom_action_19 = 0x7f090019;
    /**
     * Suffix 2 gets 0x7f09001a (2131296282), one above suffix 19 at 0x7f090019 (2131296281),
     * because "2" sorts after "19" as text. A base-plus-index formula would have given 0x7f090010
     * here, which is suffix 10's value.
     */
    public static final int accessibility_custom_action_2 = 0x7f09001a;
    public static final int accessibility_custom_action_20 = 0x7f09001b;
    public static final int accessibility_custom_action_21 = 0x7f09001c;
    public static final int accessibility_custom_action_22 = 0x7f09001d;
    public static final int accessibility_custom_action_23 = 0x7f09001e;
    public static final int accessibility_custom_action_24 = 0x7f09001f;
    public static final int accessibility_custom_action_25 = 0x7f090020;
    public static final int accessibility_custom_action_26 = 0x7f090021;
    public static final int accessibility_custom_action_27 = 0x7f090022;
    public static final int accessibility_custom_action_28 = 0x7f090023;
    public static final int accessibility_custom_action_29 = 0x7f090024;
    /**
     * Suffix 3 follows the whole 20s run and takes 0x7f090025, right after suffix 29 at
     * 0x7f090024.
     */
    public static final int accessibility_custom_action_3 = 0x7f090025;
    public static final int accessibility_custom_action_30 = 0x7f090026;
    public static final int accessibility_custom_action_31 = 0x7f090027;
    /**
     * Suffix 4 at 0x7f090028 comes after suffixes 30 and 31, and suffixes 5 to 9 then fill the
     * rest of the run up to 0x7f09002d.
     */
    public static final int accessibility_custom_action_4 = 0x7f090028;
    public static final int accessibility_custom_action_5 = 0x7f090029;
    public static final int accessibility_custom_action_6 = 0x7f09002a;
    public static final int accessibility_custom_action_7 = 0x7f09002b;
    public static final int accessibility_custom_action_8 = 0x7f09002c;
    public static final int accessibility_custom_action_9 = 0x7f09002d;

    /**
     * action0 sorts ahead of every action_ name because the digit '0' has a lower character code
     * than '_', so it takes 0x7f09002e, right after the last custom action.
     */
    public static final int action0 = 0x7f09002e;
    /**
     * action_about is listed before action_abort but has the higher value: 0x7f090030 against
     * 0x7f09002f. The values follow name order ("abort" < "about"), not the order of the fields in
     * this class.
     */
    public static final int action_about = 0x7f090030;
    public static final int action_abort = 0x7f09002f;
    public static final int action_add = 0x7f090031;
    public static final int action_all = 0x7f090032;
    public static final int action_bar = 0x7f090033;
    public static final int action_bar_activity_content = 0x7f090034;
    public static final int action_bar_container = 0x7f090035;
    public static final int action_bar_cose_button = 0x7f090036;
    public static final int action_bar_root = 0x7f090037;
    public static final int action_bar_spinner = 0x7f090038;
    public static final int action_bar_subtitle = 0x7f090039;
    public static final int action_bar_title = 0x7f09003a;
    public static final int action_cancel = 0x7f09003b;
    public static final int action_clear = 0x7f09003c;
    public static final int action_configure = 0x7f09003d;
    public static final int action_connect = 0x7f09003e;
    public static final int action_container = 0x7f09003f;
    public static final int action_context_bar = 0x7f090040;
    /**
     * Nothing here holds 0x7f090041, the value between action_context_bar and action_delete_all,
     * so values cannot be inferred by counting lines.
     */
    public static final int action_delete_all = 0x7f090042;
    public static final int action_disconnect = 0x7f090043;
    public static final int action_divider = 0x7f090044;
    public static final int action_duplicate = 0x7f090045;
    public static final int action_export = 0x7f090046;
    public static final int action_find_silent = 0x7f090047;
    public static final int action_first = 0x7f090048;
    /**
     * action_image jumps from 0x7f090048 to 0x7f09004b, leaving 0x7f090049 and 0x7f09004a with no
     * field here.
     */
    public static final int action_image = 0x7f09004b;
    public static final int action_import = 0x7f09004c;
    public static final int action_last = 0x7f09004d;
    public static final int action_list = 0x7f09004e;
    public static final int action_list_item_checkbox = 0x7f09004f;
    public static final int action_list_item_layout = 0x7f090050;
    public static final int action_list_item_more = 0x7f090051;
    public static final int action_menu_divider = 0x7f090052;
    public static final int action_menu_presenter = 0x7f090053;
    public static final int action_mode_bar = 0x7f090054;
    public static final int action_mode_bar_stub = 0x7f090055;
    public static final int action_mode_close_button = 0x7f090056;
    public static final int action_more = 0x7f090057;
    public static final int action_refresh = 0x7f090058;
    public static final int action_remove = 0x7f090059;
    public static final int action_rename = 0x7f09005a;
    public static final int action_select_file = 0x7f09005b;
    public static final int action_send = 0x7f09005c;
    public static final int action_set_name = 0x7f09005d;
    public static final int action_settings = 0x7f09005e;
    public static final int action_share = 0x7f09005f;
    public static final int action_show_log = 0x7f090060;
    /**
     * action_text is 0x7f090062 after action_show_log at 0x7f090060, another single-value gap.
     */
    public static final int action_text = 0x7f090062;
    public static final int action_upload = 0x7f090063;
    public static final int actions = 0x7f090064;
    public static final int active = 0x7f090065;
    public static final int activity = 0x7f090066;
    public static final int activity_chooser_view_content = 0x7f090067;
    /**
     * adView takes 0x7f090068, below adclosebutton at 0x7f090069, because the capital 'V' has a
     * lower character code than 'c'. Case-sensitive ordering like this holds throughout the class.
     */
    public static final int adView = 0x7f090068;
    public static final int adclosebutton = 0x7f090069;
    public static final int add = 0x7f09006a;
    public static final int address = 0x7f09006b;
    public static final int adjust_height = 0x7f09006c;
    public static final int adjust_width = 0x7f09006d;
    public static final int agreeButtonNonPersonalised = 0x7f09006e;
    public static final int alertTitle = 0x7f09006f;
    /**
     * always follows alertTitle with a skip: 0x7f09006f to 0x7f090071.
     */
    public static final int always = 0x7f090071;
    public static final int app_icon = 0x7f090072;
    public static final int app_name = 0x7f090073;
    public static final int async = 0x7f090074;
    public static final int auto = 0x7f090075;
    public static final int backButtonNonPersonalised = 0x7f090076;
    public static final int backButtonProviderPolicy = 0x7f090077;
    public static final int battery = 0x7f090079;
    public static final int beginning = 0x7f09007a;
    public static final int blocking = 0x7f09007b;
    public static final int bottom = 0x7f09007c;
    public static final int bpm_pulse_pane = 0x7f09007e;
    public static final int bpm_timestamp_pane = 0x7f09007f;
    public static final int brandingLayout = 0x7f090080;
    /**
     * bullet jumps from brandingLayout's 0x7f090080 to 0x7f090086, a gap of five values with no
     * field here.
     */
    public static final int bullet = 0x7f090086;
    public static final int bullets = 0x7f090087;
    public static final int buttonPanel = 0x7f090088;
    public static final int buttonTags = 0x7f090089;
    public static final int cadence = 0x7f09008a;
    public static final int cancel = 0x7f09008b;
    public static final int cancel_action = 0x7f09008c;
    public static final int cancel_button = 0x7f09008d;
    public static final int center = 0x7f09008e;
    public static final int center_vertical = 0x7f090090;
    /**
     * The three cgms_ ids are consecutive, 0x7f090091 to 0x7f090093, and the gls_ ids below are
     * also consecutive, 0x7f090141 to 0x7f090143, in the same suffix order. Only the base differs
     * between the two triplets, but code should still name each field rather than rely on that
     * pattern.
     */
    public static final int cgms_concentration = 0x7f090091;
    public static final int cgms_control_abort = 0x7f090092;
    public static final int cgms_control_std = 0x7f090093;
    /**
     * checkbox jumps to 0x7f090096 from cgms_control_std at 0x7f090093, so 0x7f090094 and
     * 0x7f090095 have no field here.
     */
    public static final int checkbox = 0x7f090096;
    public static final int checked = 0x7f090097;
    public static final int chip = 0x7f090098;
    public static final int chip_group = 0x7f090099;
    public static final int chronometer = 0x7f09009a;
    public static final int clear_text = 0x7f09009c;
    public static final int close = 0x7f09009f;
    public static final int collapseActionView = 0x7f0900a0;
    public static final int color_picker_view = 0x7f0900a1;
    public static final int confirm_button = 0x7f0900a2;
    public static final int container = 0x7f0900a4;
    public static final int content = 0x7f0900a5;
    public static final int contentPanel = 0x7f0900a6;
    public static final int coordinator = 0x7f0900a7;
    public static final int custom = 0x7f0900a8;
    public static final int customPanel = 0x7f0900a9;
    public static final int cut = 0x7f0900aa;
    public static final int dark = 0x7f0900ab;
    public static final int data = 0x7f0900ac;
    public static final int dataBinding = 0x7f0900ad;
    /**
     * data_main_layout is 0x7f0900bf while dataBinding is 0x7f0900ad. The capital 'B' sorts ahead
     * of '_', which puts dataBinding first, and eighteen values between them have no field here.
     */
    public static final int data_main_layout = 0x7f0900bf;
    public static final int date_layout = 0x7f0900c5;
    public static final int date_picker = 0x7f0900c6;
    public static final int date_picker_actions = 0x7f0900c7;
    public static final int decimal = 0x7f0900cb;
    public static final int decimal_title = 0x7f0900cc;
    public static final int decor_content_parent = 0x7f0900cd;
    public static final int default_activity_button = 0x7f0900ce;
    public static final int delete = 0x7f0900cf;
    public static final int description = 0x7f0900d0;
    public static final int description_label = 0x7f0900d4;
    public static final int design_bottom_sheet = 0x7f0900d6;
    public static final int design_menu_item_action_area = 0x7f0900d7;
    public static final int design_menu_item_action_area_stub = 0x7f0900d8;
    public static final int design_menu_item_text = 0x7f0900d9;
    public static final int design_navigation_view = 0x7f0900da;
    public static final int details = 0x7f0900db;
    public static final int device_name = 0x7f0900dc;
    public static final int dfu_container = 0x7f0900dd;
    public static final int dfu_pane = 0x7f0900de;
    public static final int diagramDrawer = 0x7f0900df;
    /**
     * The two diagram_label_layout ids are adjacent, with bottom at 0x7f0900e0 before left at
     * 0x7f0900e1, in name order.
     */
    public static final int diagram_label_layout_bottom = 0x7f0900e0;
    public static final int diagram_label_layout_left = 0x7f0900e1;
    public static final int dialog_button = 0x7f0900e2;
    public static final int dialog_get_string_text = 0x7f0900ec;
    public static final int dialog_progress_bar = 0x7f0900ee;
    public static final int dialog_progress_text = 0x7f0900ef;
    /**
     * diastolic and diastolic_unit are adjacent, 0x7f0900fa and 0x7f0900fb, because a name always
     * sorts directly before the same name with a suffix added.
     */
    public static final int diastolic = 0x7f0900fa;
    public static final int diastolic_unit = 0x7f0900fb;
    public static final int disableHome = 0x7f0900ff;
    public static final int distance = 0x7f090100;
    /**
     * distance_total and distance_total_unit (0x7f090101, 0x7f090102) come between distance and
     * distance_unit, because "_t" sorts before "_u".
     */
    public static final int distance_total = 0x7f090101;
    public static final int distance_total_unit = 0x7f090102;
    public static final int distance_unit = 0x7f090103;
    public static final int divider = 0x7f090104;
    public static final int divider2 = 0x7f090105;
    public static final int drawer_layout = 0x7f090106;
    public static final int dropdown_menu = 0x7f090107;
    public static final int edit = 0x7f090109;
    public static final int edit_query = 0x7f09010b;
    public static final int empty = 0x7f09010c;
    public static final int end = 0x7f09010d;
    public static final int end_padder = 0x7f09010e;
    public static final int expand_activities_button = 0x7f090112;
    public static final int expanded_menu = 0x7f090113;
    public static final int explanation_label = 0x7f090114;
    public static final int fade = 0x7f090117;
    public static final int field = 0x7f090118;
    /**
     * file_name to file_type form an unbroken run, 0x7f090128 to 0x7f09012c, after a gap of
     * fifteen values following field.
     */
    public static final int file_name = 0x7f090128;
    public static final int file_scope = 0x7f090129;
    public static final int file_size = 0x7f09012a;
    public static final int file_status = 0x7f09012b;
    public static final int file_type = 0x7f09012c;
    public static final int fill = 0x7f09012d;
    public static final int filled = 0x7f090130;
    public static final int filter_chip = 0x7f090131;
    public static final int fixed = 0x7f090134;
    public static final int forever = 0x7f090137;
    public static final int fraction = 0x7f090138;
    /**
     * The three fragment_ ids are consecutive, 0x7f09013b to 0x7f09013d, with
     * fragment_container_view_tag first in name order.
     */
    public static final int fragment_container_view_tag = 0x7f09013b;
    public static final int fragment_control = 0x7f09013c;
    public static final int fragment_log = 0x7f09013d;
    public static final int ghost_view = 0x7f09013e;
    public static final int ghost_view_holder = 0x7f09013f;
    public static final int glide_custom_view_target_tag = 0x7f090140;
    /**
     * The gls_ triplet takes 0x7f090141 to 0x7f090143 and matches the cgms_ triplet's order of
     * concentration, control_abort, control_std.
     */
    public static final int gls_concentration = 0x7f090141;
    public static final int gls_control_abort = 0x7f090142;
    public static final int gls_control_std = 0x7f090143;
    /**
     * gone jumps to 0x7f09014e from gls_control_std at 0x7f090143, leaving ten values between them
     * with no field here.
     */
    public static final int gone = 0x7f09014e;
    public static final int graph_hrs = 0x7f09014f;
    public static final int graph_legend_layout = 0x7f090150;
    public static final int graph_plotter = 0x7f090151;
    public static final int grid = 0x7f090155;
    public static final int group_divider = 0x7f090156;
    public static final int hex_val = 0x7f090159;
    public static final int hint = 0x7f09015b;
    public static final int home = 0x7f090162;
    public static final int homeAsUp = 0x7f090163;
    public static final int icon = 0x7f090169;
    public static final int icon_group = 0x7f09016a;
    public static final int icon_only = 0x7f09016b;
    public static final int ifRoom = 0x7f09016d;
    public static final int image = 0x7f09016e;
    public static final int info = 0x7f090173;
    public static final int input_field = 0x7f090174;
    public static final int invisible = 0x7f090175;
    public static final int italic = 0x7f090176;
    public static final int item_touch_helper_previous_elevation = 0x7f090177;
    public static final int label = 0x7f090178;
    public static final int label_image = 0x7f090179;
    public static final int label_text = 0x7f09017a;
    public static final int labeled = 0x7f09017b;
    public static final int land_subtitle = 0x7f09017c;
    /**
     * largeLabel at 0x7f09017d sorts before left at 0x7f09017e because 'a' is lower than 'e'. The
     * capital 'L' only matters where the earlier letters are equal.
     */
    public static final int largeLabel = 0x7f09017d;
    public static final int left = 0x7f09017e;
    public static final int legend_item_text = 0x7f09017f;
    public static final int light = 0x7f090180;
    public static final int line1 = 0x7f090181;
    public static final int line3 = 0x7f090182;
    public static final int link_mcp = 0x7f090184;
    public static final int list = 0x7f090185;
    public static final int listMode = 0x7f090186;
    /**
     * listProvidersLearnHow takes 0x7f090187 between listMode and list_item, because capital 'P'
     * sorts after 'M' and before '_'.
     */
    public static final int listProvidersLearnHow = 0x7f090187;
    public static final int list_item = 0x7f090188;
    /**
     * mainLabel jumps to 0x7f09019b from list_item at 0x7f090188, a gap of eighteen values.
     */
    public static final int mainLabel = 0x7f09019b;
    public static final int mainLayout = 0x7f09019c;
    public static final int masked = 0x7f0901a1;
    public static final int mean_ap = 0x7f0901a4;
    public static final int mean_ap_unit = 0x7f0901a5;
    public static final int media_actions = 0x7f0901a7;
    public static final int menu_action_list_create = 0x7f0901a8;
    public static final int menu_devices = 0x7f0901aa;
    public static final int menu_mode_action_list_delete = 0x7f0901ad;
    public static final int menu_mode_action_list_edit = 0x7f0901ae;
    public static final int menu_mode_save = 0x7f0901b1;
    public static final int menu_reward = 0x7f0901b6;
    public static final int message = 0x7f0901ba;
    public static final int middle = 0x7f0901bb;
    public static final int mini = 0x7f0901bd;
    public static final int month_grid = 0x7f0901be;
    public static final int month_navigation_bar = 0x7f0901bf;
    public static final int month_navigation_fragment_toggle = 0x7f0901c0;
    public static final int month_navigation_next = 0x7f0901c1;
    public static final int month_navigation_previous = 0x7f0901c2;
    public static final int month_title = 0x7f0901c3;
    /**
     * The mtrl_ ids run without a gap from 0x7f0901c4 to 0x7f0901d7, in name order, from the
     * calendar entries through the picker entries.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0901c4;
    public static final int mtrl_calendar_days_of_week = 0x7f0901c5;
    public static final int mtrl_calendar_frame = 0x7f0901c6;
    public static final int mtrl_calendar_main_pane = 0x7f0901c7;
    public static final int mtrl_calendar_months = 0x7f0901c8;
    public static final int mtrl_calendar_selection_frame = 0x7f0901c9;
    public static final int mtrl_calendar_text_input_frame = 0x7f0901ca;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0901cb;
    public static final int mtrl_card_checked_layer_id = 0x7f0901cc;
    public static final int mtrl_child_content_container = 0x7f0901cd;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0901ce;
    public static final int mtrl_picker_fullscreen = 0x7f0901cf;
    public static final int mtrl_picker_header = 0x7f0901d0;
    public static final int mtrl_picker_header_selection_text = 0x7f0901d1;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0901d2;
    public static final int mtrl_picker_header_toggle = 0x7f0901d3;
    /**
     * The three mtrl_picker_text_input ids are adjacent, with date at 0x7f0901d4, then range_end
     * at 0x7f0901d5 and range_start at 0x7f0901d6. Here too the end sorts before the start.
     */
    public static final int mtrl_picker_text_input_date = 0x7f0901d4;
    public static final int mtrl_picker_text_input_range_end = 0x7f0901d5;
    public static final int mtrl_picker_text_input_range_start = 0x7f0901d6;
    public static final int mtrl_picker_title_text = 0x7f0901d7;
    public static final int multiply = 0x7f0901d8;
    public static final int name = 0x7f0901d9;
    public static final int navigation_header_container = 0x7f0901db;
    public static final int never = 0x7f0901dc;
    public static final int new_color_panel = 0x7f0901dd;
    /**
     * nonPersonalisedExplanation at 0x7f0901e0 sorts before non_personalised_layout at 0x7f0901e1
     * because 'P' is lower than '_'. The all-lower-case nonpersonalised_main_button comes later,
     * at 0x7f0901e3, after none.
     */
    public static final int nonPersonalisedExplanation = 0x7f0901e0;
    public static final int non_personalised_layout = 0x7f0901e1;
    public static final int none = 0x7f0901e2;
    public static final int nonpersonalised_main_button = 0x7f0901e3;
    public static final int normal = 0x7f0901e4;
    public static final int notification_background = 0x7f0901e5;
    public static final int notification_main_column = 0x7f0901e6;
    public static final int notification_main_column_container = 0x7f0901e7;
    public static final int off = 0x7f0901e8;
    public static final int ok = 0x7f0901e9;
    public static final int ok_button = 0x7f0901ea;
    public static final int old_color_panel = 0x7f0901eb;
    public static final int on = 0x7f0901ec;
    /**
     * onAttachStateChangeListener and onDateChanged (0x7f0901ed, 0x7f0901ee) follow on at
     * 0x7f0901ec: capital letters after "on" sort ahead of anything lower-case.
     */
    public static final int onAttachStateChangeListener = 0x7f0901ed;
    public static final int onDateChanged = 0x7f0901ee;
    public static final int outline = 0x7f0901ef;
    public static final int packed = 0x7f0901f1;
    public static final int paid_main_button = 0x7f0901f4;
    public static final int parallax = 0x7f0901f5;
    public static final int parent = 0x7f0901f6;
    public static final int parentPanel = 0x7f0901f7;
    public static final int parent_matrix = 0x7f0901f8;
    public static final int password_toggle = 0x7f0901f9;
    public static final int pay = 0x7f0901fa;
    public static final int percent = 0x7f0901fc;
    public static final int permission_rationale = 0x7f0901fe;
    /**
     * personalised_l_m_label and personalised_main_button are adjacent, 0x7f0901ff and 0x7f090200.
     * This is where the lower 16 bits carry from 0x01ff to 0x0200, with no effect on the shared
     * 0x7f09 upper half.
     */
    public static final int personalised_l_m_label = 0x7f0901ff;
    public static final int personalised_main_button = 0x7f090200;
    public static final int picker = 0x7f090201;
    public static final int pin = 0x7f090202;
    public static final int plugin_container = 0x7f090204;
    public static final int price = 0x7f090207;
    public static final int price_extra = 0x7f090208;
    public static final int progress = 0x7f090209;
    public static final int progress_circular = 0x7f09020b;
    public static final int progress_horizontal = 0x7f09020c;
    public static final int progressbar_file = 0x7f09020d;
    public static final int providerUrlLayout = 0x7f09020e;
    public static final int pulse = 0x7f09020f;
    public static final int radio = 0x7f090211;
    public static final int ratio = 0x7f090212;
    /**
     * The reminder_ ids run unbroken from 0x7f090213 to 0x7f090223, in name order.
     */
    public static final int reminder_daysLabels = 0x7f090213;
    public static final int reminder_list = 0x7f090214;
    /**
     * The seven day ids run Fr 0x7f090215, Mo 0x7f090216, Sa 0x7f090217, Su 0x7f090218, Th
     * 0x7f090219, Tu 0x7f09021a, We 0x7f09021b, which is alphabetical rather than calendar order.
     * Code mapping a day index to its view id needs an explicit table: adding the index to Mo's id
     * would give Sa for the second day.
     */
    public static final int reminder_listitem_Fr = 0x7f090215;
    public static final int reminder_listitem_Mo = 0x7f090216;
    public static final int reminder_listitem_Sa = 0x7f090217;
    public static final int reminder_listitem_Su = 0x7f090218;
    public static final int reminder_listitem_Th = 0x7f090219;
    public static final int reminder_listitem_Tu = 0x7f09021a;
    public static final int reminder_listitem_We = 0x7f09021b;
    /**
     * The remaining listitem ids follow the day ids because lower-case 'c' and 'd' sort after
     * every capital letter.
     */
    public static final int reminder_listitem_checkbox = 0x7f09021c;
    public static final int reminder_listitem_clock = 0x7f09021d;
    public static final int reminder_listitem_description = 0x7f09021e;
    /**
     * dowLayout at 0x7f09021f sorts after description at 0x7f09021e because 'o' is greater than
     * 'e', and the 'L' never gets compared.
     */
    public static final int reminder_listitem_dowLayout = 0x7f09021f;
    public static final int reminder_picker_daysTitle = 0x7f090220;
    public static final int reminder_picker_descrText = 0x7f090221;
    public static final int reminder_picker_repeat = 0x7f090222;
    public static final int reminder_time = 0x7f090223;
    /**
     * right jumps to 0x7f090226 from reminder_time at 0x7f090223, leaving 0x7f090224 and
     * 0x7f090225 with no field here.
     */
    public static final int right = 0x7f090226;
    public static final int right_icon = 0x7f090227;
    public static final int right_side = 0x7f090228;
    public static final int root = 0x7f090229;
    public static final int rounded = 0x7f09022a;
    public static final int rssi = 0x7f09022b;
    public static final int sale_container = 0x7f09022c;
    public static final int save_non_transition_alpha = 0x7f09022d;
    public static final int save_overlay_view = 0x7f09022e;
    public static final int scale = 0x7f090231;
    public static final int screen = 0x7f090233;
    public static final int scrollIndicatorDown = 0x7f090235;
    public static final int scrollIndicatorUp = 0x7f090236;
    public static final int scrollView = 0x7f090237;
    public static final int scrollable = 0x7f090239;
    public static final int scroller = 0x7f09023a;
    /**
     * scroller_left, scroller_middle and scroller_right are 0x7f09023c, 0x7f09023e and 0x7f09023f.
     * 0x7f09023d has no field here, so these three are not evenly spaced.
     */
    public static final int scroller_left = 0x7f09023c;
    public static final int scroller_middle = 0x7f09023e;
    public static final int scroller_right = 0x7f09023f;
    /**
     * The search_ ids run without a gap from 0x7f090244 to 0x7f09024d, after a four-value gap
     * following scroller_right.
     */
    public static final int search_badge = 0x7f090244;
    public static final int search_bar = 0x7f090245;
    public static final int search_button = 0x7f090246;
    public static final int search_close_btn = 0x7f090247;
    public static final int search_edit_frame = 0x7f090248;
    public static final int search_go_btn = 0x7f090249;
    public static final int search_mag_icon = 0x7f09024a;
    public static final int search_plate = 0x7f09024b;
    public static final int search_src_text = 0x7f09024c;
    public static final int search_voice_btn = 0x7f09024d;
    /**
     * The four seekBarPref ids are consecutive, 0x7f09024e to 0x7f090251, ordered BarContainer,
     * UnitsLeft, UnitsRight, Value.
     */
    public static final int seekBarPrefBarContainer = 0x7f09024e;
    public static final int seekBarPrefUnitsLeft = 0x7f09024f;
    public static final int seekBarPrefUnitsRight = 0x7f090250;
    public static final int seekBarPrefValue = 0x7f090251;
    public static final int seekbar_layout = 0x7f090252;
    public static final int select_dialog_listview = 0x7f090254;
    public static final int selected = 0x7f090255;
    public static final int shortcut = 0x7f090258;
    public static final int showCustom = 0x7f090259;
    public static final int showHome = 0x7f09025a;
    public static final int showTitle = 0x7f09025b;
    public static final int slide = 0x7f09025d;
    public static final int sliding_pane = 0x7f09025e;
    public static final int smallLabel = 0x7f09025f;
    public static final int snackbar_action = 0x7f090260;
    public static final int snackbar_text = 0x7f090261;
    public static final int spacer = 0x7f090264;
    public static final int speed = 0x7f090265;
    public static final int speed_unit = 0x7f090266;
    public static final int spinner_providers = 0x7f090267;
    public static final int split_action_bar = 0x7f090268;
    public static final int spread = 0x7f090269;
    public static final int spread_inside = 0x7f09026a;
    public static final int src_atop = 0x7f09026b;
    public static final int src_in = 0x7f09026c;
    public static final int src_over = 0x7f09026d;
    public static final int standard = 0x7f09026e;
    public static final int start = 0x7f09026f;
    /**
     * status_bar_latest_event_content jumps to 0x7f090288 from start at 0x7f09026f, a gap of 24
     * values, the largest single gap in this class.
     */
    public static final int status_bar_latest_event_content = 0x7f090288;
    public static final int stretch = 0x7f090289;
    public static final int strides = 0x7f09028a;
    public static final int submenuarrow = 0x7f09028b;
    public static final int submit_area = 0x7f09028c;
    public static final int systolic = 0x7f09028e;
    public static final int systolic_unit = 0x7f09028f;
    public static final int tabMode = 0x7f090290;
    /**
     * The tag_ ids run from 0x7f090293 to 0x7f09029b without a gap. Their names mark them as keys
     * for tags rather than views, but they are plain ints like every other field here.
     */
    public static final int tag_accessibility_actions = 0x7f090293;
    public static final int tag_accessibility_clickable_spans = 0x7f090294;
    public static final int tag_accessibility_heading = 0x7f090295;
    public static final int tag_accessibility_pane_title = 0x7f090296;
    public static final int tag_item_tv_tv = 0x7f090297;
    public static final int tag_screen_reader_focusable = 0x7f090298;
    public static final int tag_transition_group = 0x7f090299;
    public static final int tag_unhandled_key_event_manager = 0x7f09029a;
    public static final int tag_unhandled_key_listeners = 0x7f09029b;
    public static final int tagsLayout = 0x7f09029d;
    public static final int tags_container = 0x7f09029e;
    /**
     * The two test_checkbox ids are adjacent, 0x7f0902a2 and 0x7f0902a3, with "android" sorting
     * before "app".
     */
    public static final int test_checkbox_android_button_tint = 0x7f0902a2;
    public static final int test_checkbox_app_button_tint = 0x7f0902a3;
    public static final int text = 0x7f0902a4;
    public static final int text2 = 0x7f0902a5;
    public static final int textSpacerNoButtons = 0x7f0902a7;
    public static final int textSpacerNoTitle = 0x7f0902a8;
    public static final int textWatcher = 0x7f0902ac;
    public static final int text_hex_wrapper = 0x7f0902ad;
    /**
     * The text_hrs_ ids (0x7f0902ae to 0x7f0902b0) come before the text_hts_ ids (0x7f0902b1,
     * 0x7f0902b2) because 'r' is lower than 't'. Within hts, unit comes before value.
     */
    public static final int text_hrs_position = 0x7f0902ae;
    public static final int text_hrs_position_label = 0x7f0902af;
    public static final int text_hrs_value = 0x7f0902b0;
    public static final int text_hts_unit = 0x7f0902b1;
    public static final int text_hts_value = 0x7f0902b2;
    /**
     * text_input_end_icon is 0x7f0902b3 and text_input_start_icon is 0x7f0902b4, again end before
     * start. Both sort before textinput_ below, because '_' is lower than 'i'.
     */
    public static final int text_input_end_icon = 0x7f0902b3;
    public static final int text_input_start_icon = 0x7f0902b4;
    public static final int textinput_counter = 0x7f0902b5;
    public static final int textinput_error = 0x7f0902b6;
    public static final int textinput_helper_text = 0x7f0902b7;
    /**
     * textviewProgress at 0x7f0902b8 comes before textviewUploading at 0x7f0902b9 in name order
     * ('P' < 'U').
     */
    public static final int textviewProgress = 0x7f0902b8;
    public static final int textviewUploading = 0x7f0902b9;
    public static final int time = 0x7f0902bb;
    public static final int timestamp = 0x7f0902be;
    public static final int title = 0x7f0902bf;
    public static final int titleDividerNoCustom = 0x7f0902c2;
    public static final int title_template = 0x7f0902c3;
    public static final int toast_text = 0x7f0902c4;
    /**
     * toolbar jumps to 0x7f0902ca from toast_text at 0x7f0902c4, leaving five values between them
     * with no field here.
     */
    public static final int toolbar = 0x7f0902ca;
    public static final int toolbar_actionbar = 0x7f0902cb;
    public static final int toolbar_spinner = 0x7f0902cc;
    public static final int top = 0x7f0902cd;
    public static final int topLabel = 0x7f0902ce;
    public static final int topPanel = 0x7f0902cf;
    public static final int total_distance = 0x7f0902d1;
    public static final int total_distance_unit = 0x7f0902d2;
    public static final int touch_outside = 0x7f0902d3;
    /**
     * The five transition_ ids are consecutive, 0x7f0902d4 to 0x7f0902d8, in name order.
     */
    public static final int transition_current_scene = 0x7f0902d4;
    public static final int transition_layout_save = 0x7f0902d5;
    public static final int transition_position = 0x7f0902d6;
    public static final int transition_scene_layoutid_cache = 0x7f0902d7;
    public static final int transition_transform = 0x7f0902d8;
    /**
     * The four uart_eol ids are consecutive: the bare name at 0x7f0902db, then cr at 0x7f0902dc,
     * cr_lf at 0x7f0902dd and lf at 0x7f0902de. cr_lf sits between cr and lf because it extends
     * the cr prefix, so code mapping a choice index to these ids should use a table rather than an
     * offset.
     */
    public static final int uart_eol = 0x7f0902db;
    public static final int uart_eol_cr = 0x7f0902dc;
    public static final int uart_eol_cr_lf = 0x7f0902dd;
    public static final int uart_eol_lf = 0x7f0902de;
    public static final int unchecked = 0x7f0902df;
    public static final int uniform = 0x7f0902e0;
    public static final int unit = 0x7f0902e1;
    public static final int unlabeled = 0x7f0902e2;
    public static final int up = 0x7f0902e3;
    public static final int useLogo = 0x7f0902e4;
    /**
     * value, value_scroller_separator and value_unit are consecutive, 0x7f0902e6 to 0x7f0902e8,
     * after a one-value gap at 0x7f0902e5 following useLogo.
     */
    public static final int value = 0x7f0902e6;
    public static final int value_scroller_separator = 0x7f0902e7;
    public static final int value_unit = 0x7f0902e8;
    public static final int view_offset_helper = 0x7f0902ed;
    public static final int visible = 0x7f0902ee;
    /**
     * visible_removing_fragment_view_tag directly follows visible, at 0x7f0902ef, as a longer name
     * built on the same prefix.
     */
    public static final int visible_removing_fragment_view_tag = 0x7f0902ef;
    public static final int watch = 0x7f0902f0;
    public static final int webview = 0x7f0902f1;
    /**
     * wide jumps to 0x7f0902fc from webview at 0x7f0902f1, leaving ten values between them with no
     * field here.
     */
    public static final int wide = 0x7f0902fc;
    public static final int withText = 0x7f0902fd;
    public static final int wrap = 0x7f0902fe;
    /**
     * wrap_content holds 0x7f0902ff, 2131297023 in decimal and the largest value in the class. So
     * the 499 fields here are spread over the 768 values from 0x7f090000 to this one, and 269
     * values in that range have no field.
     */
    public static final int wrap_content = 0x7f0902ff;
}
