/*
 * Maps several hundred names to int constants between 2131296256 and 2131297023, with no methods
 * or state. Through most of the class the values rise as the names go down in alphabetical order,
 * uppercase first, so neighbouring names usually hold neighbouring numbers. The block from
 * menu_action_list_create onward breaks that order: its fields take numbers left free in the
 * sorted part. Because every field is a compile-time constant, each can serve as a switch case
 * label, and its value is copied into the classes that use it.
 */
package app.picker.binding;

/**
 * Every field is static, so callers read them as ViewIds.name without creating an instance.
 */
public final class ViewIds {

    /**
     * The uppercase names take the lowest numbers, 2131296256 to 2131296268, because they sort
     * before every lowercase name. Within that run 2131296260 and 2131296261 are unused here, and
     * 2131296264 belongs to NonProvidersLearnHow, declared near the end of the class.
     */
    public static final int ALT = 2131296256;

    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    public static final int FUNCTION = 2131296262;

    public static final int META = 2131296263;

    public static final int SHIFT = 2131296265;

    public static final int SYM = 2131296266;

    public static final int TOP_END = 2131296267;

    public static final int TOP_START = 2131296268;

    /**
     * The 32 accessibility_custom_action fields are numbered by the text of their names, not by
     * their numeric suffix: after action_1 (2131296271) comes action_10 (2131296272), and action_2
     * only gets 2131296282. Code that needs the ID for index n must look it up field by field;
     * computing action_0 plus n is right only for n of 0 or 1.
     */
    public static final int accessibility_action_clickable_span = 2131296269;

    public static final int accessibility_custom_action_0 = 2131296270;

    public static final int accessibility_custom_action_1 = 2131296271;

    public static final int accessibility_custom_action_10 = 2131296272;

    public static final int accessibility_custom_action_11 = 2131296273;

    public static final int accessibility_custom_action_12 = 2131296274;

    public static final int accessibility_custom_action_13 = 2131296275;

    public static final int accessibility_custom_action_14 = 2131296276;

    public static final int accessibility_custom_action_15 = 2131296277;

    public static final int accessibility_custom_action_16 = 2131296278;

    public static final int accessibility_custom_action_17 = 2131296279;

    public static final int accessibility_custom_action_18 = 2131296280;

    public static final int accessibility_custom_action_19 = 2131296281;

    /**
     * Worked example of that ordering: action_0 plus 2 is 2131296272, which is action_10, while
     * this field holds 2131296282, ten further on.
     */
    public static final int accessibility_custom_action_2 = 2131296282;

    public static final int accessibility_custom_action_20 = 2131296283;

    public static final int accessibility_custom_action_21 = 2131296284;

    public static final int accessibility_custom_action_22 = 2131296285;

    public static final int accessibility_custom_action_23 = 2131296286;

    public static final int accessibility_custom_action_24 = 2131296287;

    public static final int accessibility_custom_action_25 = 2131296288;

    public static final int accessibility_custom_action_26 = 2131296289;

    public static final int accessibility_custom_action_27 = 2131296290;

    public static final int accessibility_custom_action_28 = 2131296291;

    public static final int accessibility_custom_action_29 = 2131296292;

    /**
     * action_3 follows the ten entries from 20 to 29, so its value 2131296293 is 23 above
     * action_0.
     */
    public static final int accessibility_custom_action_3 = 2131296293;

    public static final int accessibility_custom_action_30 = 2131296294;

    public static final int accessibility_custom_action_31 = 2131296295;

    /**
     * Indices 4 to 9 come last among these fields and take the consecutive values 2131296296 to
     * 2131296301.
     */
    public static final int accessibility_custom_action_4 = 2131296296;

    public static final int accessibility_custom_action_5 = 2131296297;

    public static final int accessibility_custom_action_6 = 2131296298;

    public static final int accessibility_custom_action_7 = 2131296299;

    public static final int accessibility_custom_action_8 = 2131296300;

    public static final int accessibility_custom_action_9 = 2131296301;

    /**
     * The numbers jump here from 2131296301 to 2131296307; gaps like this recur through the class,
     * so a new entry's value cannot be assumed to be the previous value plus one.
     */
    public static final int action_bar = 2131296307;

    public static final int action_bar_activity_content = 2131296308;

    public static final int action_bar_container = 2131296309;

    public static final int action_bar_cose_button = 2131296310;

    public static final int action_bar_root = 2131296311;

    public static final int action_bar_spinner = 2131296312;

    public static final int action_bar_subtitle = 2131296313;

    public static final int action_bar_title = 2131296314;

    public static final int action_container = 2131296319;

    public static final int action_context_bar = 2131296320;

    public static final int action_divider = 2131296324;

    /**
     * The value 2131296334, between this field and action_list_item_checkbox, is taken by
     * action_list, which is declared in the block at the end of the class.
     */
    public static final int action_image = 2131296331;

    public static final int action_list_item_checkbox = 2131296335;

    public static final int action_list_item_layout = 2131296336;

    public static final int action_list_item_more = 2131296337;

    public static final int action_menu_divider = 2131296338;

    public static final int action_menu_presenter = 2131296339;

    public static final int action_mode_bar = 2131296340;

    public static final int action_mode_bar_stub = 2131296341;

    public static final int action_mode_close_button = 2131296342;

    public static final int action_text = 2131296354;

    public static final int actions = 2131296356;

    public static final int activity_chooser_view_content = 2131296359;

    /**
     * adView, with 2131296360, sits just below this field numerically but is declared further
     * down.
     */
    public static final int adclosebutton = 2131296361;

    public static final int add = 2131296362;

    public static final int adjust_height = 2131296364;

    public static final int adjust_width = 2131296365;

    /**
     * The value one below, 2131296366, belongs to agreeButtonNonPersonalised in the block at the
     * end.
     */
    public static final int alertTitle = 2131296367;

    public static final int always = 2131296369;

    public static final int app_icon = 2131296370;

    public static final int app_name = 2131296371;

    public static final int async = 2131296372;

    public static final int auto = 2131296373;

    /**
     * backButtonProviderPolicy holds the next value, 2131296375, but is declared near the end of
     * the class.
     */
    public static final int backButtonNonPersonalised = 2131296374;

    public static final int beginning = 2131296378;

    public static final int blocking = 2131296379;

    public static final int bottom = 2131296380;

    public static final int brandingLayout = 2131296384;

    public static final int bullet = 2131296390;

    public static final int bullets = 2131296391;

    public static final int buttonPanel = 2131296392;

    public static final int buttonTags = 2131296393;

    /**
     * cancel, declared later, takes 2131296395, two below this field, so cancel and cancel_button
     * are distinct numbers and a caller gets a different ID depending on which name it writes.
     */
    public static final int cancel_button = 2131296397;

    public static final int center = 2131296398;

    public static final int center_vertical = 2131296400;

    public static final int checkbox = 2131296406;

    public static final int checked = 2131296407;

    public static final int chip = 2131296408;

    public static final int chip_group = 2131296409;

    public static final int chronometer = 2131296410;

    public static final int clear_text = 2131296412;

    public static final int close = 2131296415;

    public static final int collapseActionView = 2131296416;

    public static final int color_picker_view = 2131296417;

    /**
     * container (2131296420) sits between confirm_button and content numerically, though its
     * declaration is in the closing block.
     */
    public static final int confirm_button = 2131296418;

    public static final int content = 2131296421;

    public static final int contentPanel = 2131296422;

    public static final int coordinator = 2131296423;

    public static final int custom = 2131296424;

    public static final int customPanel = 2131296425;

    public static final int cut = 2131296426;

    public static final int dark = 2131296427;

    /**
     * From dataBinding to data_main_layout the values jump by 18, from 2131296429 to 2131296447,
     * with no field in this class between them.
     */
    public static final int dataBinding = 2131296429;

    public static final int data_main_layout = 2131296447;

    public static final int date_layout = 2131296453;

    public static final int date_picker = 2131296454;

    public static final int date_picker_actions = 2131296455;

    public static final int decimal = 2131296459;

    public static final int decimal_title = 2131296460;

    public static final int decor_content_parent = 2131296461;

    /**
     * delete, declared at the end, owns 2131296463, the single value between
     * default_activity_button and description.
     */
    public static final int default_activity_button = 2131296462;

    public static final int description = 2131296464;

    public static final int description_label = 2131296468;

    public static final int design_bottom_sheet = 2131296470;

    public static final int design_menu_item_action_area = 2131296471;

    public static final int design_menu_item_action_area_stub = 2131296472;

    public static final int design_menu_item_text = 2131296473;

    public static final int design_navigation_view = 2131296474;

    public static final int diagramDrawer = 2131296479;

    public static final int diagram_label_layout_bottom = 2131296480;

    public static final int diagram_label_layout_left = 2131296481;

    /**
     * dialog_get_string_text (2131296492) falls between this field and dialog_progress_bar; it is
     * declared in the final block.
     */
    public static final int dialog_button = 2131296482;

    public static final int dialog_progress_bar = 2131296494;

    public static final int dialog_progress_text = 2131296495;

    public static final int disableHome = 2131296511;

    public static final int divider = 2131296516;

    public static final int divider2 = 2131296517;

    public static final int dropdown_menu = 2131296519;

    /**
     * edit takes 2131296521, two below edit_query, and is declared with the other late fields at
     * the bottom.
     */
    public static final int edit_query = 2131296523;

    public static final int end = 2131296525;

    public static final int expand_activities_button = 2131296530;

    public static final int expanded_menu = 2131296531;

    public static final int fade = 2131296535;

    public static final int fill = 2131296557;

    public static final int filled = 2131296560;

    public static final int filter_chip = 2131296561;

    public static final int fixed = 2131296564;

    public static final int forever = 2131296567;

    public static final int fraction = 2131296568;

    public static final int fragment_container_view_tag = 2131296571;

    public static final int ghost_view = 2131296574;

    public static final int ghost_view_holder = 2131296575;

    public static final int glide_custom_view_target_tag = 2131296576;

    /**
     * Declaration order departs from numeric order in the next two fields: group_divider
     * (2131296598) is listed before graph_legend_layout (2131296592). Constants initialised with
     * literals do not depend on declaration order, so both values stand as written.
     */
    public static final int gone = 2131296590;

    public static final int group_divider = 2131296598;

    public static final int graph_legend_layout = 2131296592;

    public static final int graph_plotter = 2131296593;

    /**
     * hint, 2131296603, is two above hex_val and is declared near the end.
     */
    public static final int hex_val = 2131296601;

    public static final int home = 2131296610;

    public static final int homeAsUp = 2131296611;

    public static final int icon = 2131296617;

    public static final int icon_group = 2131296618;

    public static final int icon_only = 2131296619;

    public static final int ifRoom = 2131296621;

    public static final int image = 2131296622;

    public static final int info = 2131296627;

    public static final int input_field = 2131296628;

    public static final int invisible = 2131296629;

    public static final int italic = 2131296630;

    public static final int item_touch_helper_previous_elevation = 2131296631;

    public static final int label_image = 2131296633;

    public static final int label_text = 2131296634;

    public static final int labeled = 2131296635;

    public static final int land_subtitle = 2131296636;

    public static final int largeLabel = 2131296637;

    public static final int left = 2131296638;

    public static final int legend_item_text = 2131296639;

    public static final int light = 2131296640;

    public static final int line1 = 2131296641;

    public static final int line3 = 2131296642;

    /**
     * list, listMode, listProvidersLearnHow and list_item hold 2131296645 to 2131296648 in that
     * order, the third being declared at the end; an uppercase letter sorts before the underscore,
     * which sets that order.
     */
    public static final int list = 2131296645;

    public static final int listMode = 2131296646;

    public static final int list_item = 2131296648;

    /**
     * mainLabel (2131296667) and mainLayout (2131296668) sit just below masked but are declared in
     * the closing block.
     */
    public static final int masked = 2131296673;

    /**
     * Names here that start with menu_ resemble those in MenuIds, yet their values lie in this
     * class's range, which ends at 2131297023, while MenuIds starts at 2131558403;
     * menu_action_list_create (2131296680) and menu_mode_action_list_delete (2131296685) join this
     * group from the end block.
     */
    public static final int menu_devices = 2131296682;

    public static final int menu_mode_action_list_edit = 2131296686;

    public static final int message = 2131296698;

    public static final int middle = 2131296699;

    public static final int mini = 2131296701;

    public static final int month_grid = 2131296702;

    public static final int month_navigation_bar = 2131296703;

    public static final int month_navigation_fragment_toggle = 2131296704;

    public static final int month_navigation_next = 2131296705;

    public static final int month_navigation_previous = 2131296706;

    public static final int month_title = 2131296707;

    public static final int mtrl_calendar_day_selector_frame = 2131296708;

    public static final int mtrl_calendar_days_of_week = 2131296709;

    public static final int mtrl_calendar_frame = 2131296710;

    public static final int mtrl_calendar_main_pane = 2131296711;

    public static final int mtrl_calendar_months = 2131296712;

    public static final int mtrl_calendar_selection_frame = 2131296713;

    public static final int mtrl_calendar_text_input_frame = 2131296714;

    public static final int mtrl_calendar_year_selector_frame = 2131296715;

    public static final int mtrl_card_checked_layer_id = 2131296716;

    public static final int mtrl_child_content_container = 2131296717;

    public static final int mtrl_internal_children_alpha_tag = 2131296718;

    public static final int mtrl_picker_fullscreen = 2131296719;

    public static final int mtrl_picker_header = 2131296720;

    public static final int mtrl_picker_header_selection_text = 2131296721;

    public static final int mtrl_picker_header_title_and_selection = 2131296722;

    public static final int mtrl_picker_header_toggle = 2131296723;

    public static final int mtrl_picker_text_input_date = 2131296724;

    public static final int mtrl_picker_text_input_range_end = 2131296725;

    public static final int mtrl_picker_text_input_range_start = 2131296726;

    public static final int mtrl_picker_title_text = 2131296727;

    public static final int multiply = 2131296728;

    public static final int navigation_header_container = 2131296731;

    public static final int never = 2131296732;

    public static final int new_color_panel = 2131296733;

    /**
     * nonPersonalisedExplanation (2131296736) and non_personalised_layout (2131296737) sit just
     * below none numerically and are declared at the end.
     */
    public static final int none = 2131296738;

    public static final int nonpersonalised_main_button = 2131296739;

    public static final int normal = 2131296740;

    public static final int notification_background = 2131296741;

    public static final int notification_main_column = 2131296742;

    public static final int notification_main_column_container = 2131296743;

    /**
     * ok and ok_button, declared later, fill 2131296745 and 2131296746 between off and
     * old_color_panel.
     */
    public static final int off = 2131296744;

    public static final int old_color_panel = 2131296747;

    public static final int on = 2131296748;

    public static final int onAttachStateChangeListener = 2131296749;

    public static final int onDateChanged = 2131296750;

    public static final int outline = 2131296751;

    public static final int packed = 2131296753;

    public static final int parallax = 2131296757;

    public static final int parent = 2131296758;

    public static final int parentPanel = 2131296759;

    public static final int parent_matrix = 2131296760;

    public static final int password_toggle = 2131296761;

    public static final int pay = 2131296762;

    public static final int percent = 2131296764;

    /**
     * personalised_l_m_label takes 2131296767, one below this field, and picker takes 2131296769,
     * one above; both are declared in the final block.
     */
    public static final int personalised_main_button = 2131296768;

    public static final int pin = 2131296770;

    public static final int price = 2131296775;

    public static final int price_extra = 2131296776;

    /**
     * providerUrlLayout, declared near the end, holds 2131296782, between progress_horizontal and
     * radio.
     */
    public static final int progress_circular = 2131296779;

    public static final int progress_horizontal = 2131296780;

    /**
     * All values from 2131296787 to 2131296803, between radio and right, belong to the reminder_
     * fields declared at the end of the class.
     */
    public static final int radio = 2131296785;

    public static final int right = 2131296806;

    public static final int right_icon = 2131296807;

    public static final int right_side = 2131296808;

    public static final int root = 2131296809;

    public static final int rounded = 2131296810;

    /**
     * sale_container, declared at the end, has 2131296812, one below this field.
     */
    public static final int save_non_transition_alpha = 2131296813;

    public static final int save_overlay_view = 2131296814;

    public static final int scale = 2131296817;

    public static final int screen = 2131296819;

    public static final int scrollIndicatorDown = 2131296821;

    public static final int scrollIndicatorUp = 2131296822;

    public static final int scrollView = 2131296823;

    public static final int scrollable = 2131296825;

    public static final int scroller = 2131296826;

    public static final int scroller_left = 2131296828;

    public static final int scroller_middle = 2131296830;

    public static final int scroller_right = 2131296831;

    public static final int search_badge = 2131296836;

    public static final int search_bar = 2131296837;

    public static final int search_button = 2131296838;

    public static final int search_close_btn = 2131296839;

    public static final int search_edit_frame = 2131296840;

    public static final int search_go_btn = 2131296841;

    public static final int search_mag_icon = 2131296842;

    public static final int search_plate = 2131296843;

    public static final int search_src_text = 2131296844;

    public static final int search_voice_btn = 2131296845;

    public static final int seekBarPrefBarContainer = 2131296846;

    public static final int seekBarPrefUnitsLeft = 2131296847;

    public static final int seekBarPrefUnitsRight = 2131296848;

    public static final int seekBarPrefValue = 2131296849;

    public static final int seekbar_layout = 2131296850;

    public static final int select_dialog_listview = 2131296852;

    public static final int selected = 2131296853;

    public static final int shortcut = 2131296856;

    public static final int showCustom = 2131296857;

    public static final int showHome = 2131296858;

    public static final int showTitle = 2131296859;

    public static final int slide = 2131296861;

    public static final int smallLabel = 2131296863;

    public static final int snackbar_action = 2131296864;

    public static final int snackbar_text = 2131296865;

    /**
     * spinner_providers (2131296871) lies between spacer and split_action_bar and is declared in
     * the last lines.
     */
    public static final int spacer = 2131296868;

    public static final int split_action_bar = 2131296872;

    public static final int spread = 2131296873;

    public static final int spread_inside = 2131296874;

    public static final int src_atop = 2131296875;

    public static final int src_in = 2131296876;

    public static final int src_over = 2131296877;

    public static final int standard = 2131296878;

    public static final int start = 2131296879;

    public static final int stretch = 2131296905;

    public static final int submenuarrow = 2131296907;

    public static final int submit_area = 2131296908;

    public static final int tabMode = 2131296912;

    public static final int tag_accessibility_actions = 2131296915;

    public static final int tag_accessibility_clickable_spans = 2131296916;

    public static final int tag_accessibility_heading = 2131296917;

    public static final int tag_accessibility_pane_title = 2131296918;

    public static final int tag_item_tv_tv = 2131296919;

    public static final int tag_screen_reader_focusable = 2131296920;

    public static final int tag_transition_group = 2131296921;

    public static final int tag_unhandled_key_event_manager = 2131296922;

    public static final int tag_unhandled_key_listeners = 2131296923;

    /**
     * tagsLayout holds 2131296925, one below tags_container; the two names differ only in
     * separator and case, so a slip between them still compiles and yields the other value.
     */
    public static final int tags_container = 2131296926;

    public static final int test_checkbox_android_button_tint = 2131296930;

    public static final int test_checkbox_app_button_tint = 2131296931;

    public static final int text = 2131296932;

    public static final int text2 = 2131296933;

    public static final int textSpacerNoButtons = 2131296935;

    public static final int textSpacerNoTitle = 2131296936;

    public static final int textWatcher = 2131296940;

    public static final int text_hex_wrapper = 2131296941;

    public static final int text_input_end_icon = 2131296947;

    public static final int text_input_start_icon = 2131296948;

    public static final int textinput_counter = 2131296949;

    public static final int textinput_error = 2131296950;

    public static final int textinput_helper_text = 2131296951;

    public static final int time = 2131296955;

    /**
     * After title_template (2131296963) the next values go to toast_text (2131296964) and toolbar
     * (2131296970), and after top comes topLabel (2131296974), all declared at the end.
     */
    public static final int title = 2131296959;

    public static final int titleDividerNoCustom = 2131296962;

    public static final int title_template = 2131296963;

    public static final int top = 2131296973;

    public static final int topPanel = 2131296975;

    public static final int touch_outside = 2131296979;

    public static final int transition_current_scene = 2131296980;

    public static final int transition_layout_save = 2131296981;

    public static final int transition_position = 2131296982;

    public static final int transition_scene_layoutid_cache = 2131296983;

    public static final int transition_transform = 2131296984;

    public static final int unchecked = 2131296991;

    public static final int uniform = 2131296992;

    public static final int unlabeled = 2131296994;

    public static final int up = 2131296995;

    public static final int useLogo = 2131296996;

    public static final int value_scroller_separator = 2131296999;

    public static final int view_offset_helper = 2131297005;

    public static final int visible = 2131297006;

    public static final int visible_removing_fragment_view_tag = 2131297007;

    public static final int watch = 2131297008;

    public static final int webview = 2131297009;

    public static final int wide = 2131297020;

    public static final int withText = 2131297021;

    /**
     * wrap_content carries the highest value in the class, 2131297023.
     */
    public static final int wrap = 2131297022;

    public static final int wrap_content = 2131297023;

    /**
     * From here on, fields are appended without regard to numeric or alphabetical order, each
     * using a number left free in the sorted list above. Before adding one, search the whole class
     * for its value, since the compiler does not report two constants that share a number.
     */
    public static final int menu_action_list_create = 2131296680;
    public static final int menu_mode_action_list_delete = 2131296685;
    public static final int picker = 2131296769;
    public static final int action_list = 2131296334;
    public static final int reminder_listitem_dowLayout = 2131296799;

    public static final int adView = 2131296360;
    public static final int mainLayout = 2131296668;
    public static final int paid_main_button = 2131296756;
    public static final int nonPersonalisedExplanation = 2131296736;
    public static final int agreeButtonNonPersonalised = 2131296366;
    public static final int sale_container = 2131296812;
    public static final int non_personalised_layout = 2131296737;
    public static final int explanation_label = 2131296532;
    public static final int mainLabel = 2131296667;
    public static final int topLabel = 2131296974;
    public static final int reminder_picker_repeat = 2131296802;
    public static final int reminder_daysLabels = 2131296787;
    public static final int tagsLayout = 2131296925;

    public static final int dialog_get_string_text = 2131296492;
    public static final int hint = 2131296603;
    public static final int reminder_list = 2131296788;
    public static final int reminder_listitem_checkbox = 2131296796;
    public static final int reminder_listitem_clock = 2131296797;
    public static final int reminder_listitem_description = 2131296798;
    /**
     * The weekday fields are numbered by the alphabetical order of their suffixes, so Fr is lowest
     * (2131296789) and We highest (2131296795); Mo plus one gives Sa, not Tu. Map a day to its ID
     * explicitly rather than by adding an offset to Mo.
     */
    public static final int reminder_listitem_Mo = 2131296790;
    public static final int reminder_listitem_Tu = 2131296794;
    public static final int reminder_listitem_We = 2131296795;
    public static final int reminder_listitem_Th = 2131296793;
    public static final int reminder_listitem_Fr = 2131296789;
    public static final int reminder_listitem_Sa = 2131296791;
    public static final int reminder_listitem_Su = 2131296792;

    /**
     * reminder_time ends the reminder run at 2131296803; the two picker fields below fill
     * 2131296800 and 2131296801, and reminder_picker_repeat above holds 2131296802.
     */
    public static final int reminder_time = 2131296803;
    public static final int reminder_picker_daysTitle = 2131296800;
    public static final int reminder_picker_descrText = 2131296801;
    public static final int ok = 2131296745;
    public static final int toast_text = 2131296964;
    /**
     * menu_mode_save (2131296689) sits numerically between menu_mode_action_list_edit and message.
     */
    public static final int menu_mode_save = 2131296689;

    /**
     * A field with this name also exists in MenuIds with the value 2131558414; the two are
     * unrelated numbers, so the class qualifier decides which one a caller receives.
     */
    public static final int menu_reward = 2131296694;
    public static final int backButtonProviderPolicy = 2131296375;
    public static final int providerUrlLayout = 2131296782;
    public static final int toolbar = 2131296970;
    public static final int cancel = 2131296395;
    public static final int ok_button = 2131296746;
    public static final int container = 2131296420;
    /**
     * NonProvidersLearnHow takes 2131296264, in the uppercase run at the top of the class, because
     * its initial capital sorts it there; listProvidersLearnHow, on the next line, is 2131296647.
     */
    public static final int NonProvidersLearnHow = 2131296264;
    public static final int listProvidersLearnHow = 2131296647;

    /**
     * delete, edit and spinner_providers take 2131296463, 2131296521 and 2131296871, each inside
     * the sorted range above rather than after it.
     */
    public static final int delete = 2131296463;
    public static final int edit = 2131296521;
    public static final int spinner_providers = 2131296871;

    /**
     * personalised_l_m_label, 2131296767, is one below personalised_main_button and is the last
     * field declared.
     */
    public static final int personalised_l_m_label = 2131296767;
}
