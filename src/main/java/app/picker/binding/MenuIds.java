/*
 * Holds eight int constants from 2131558403 to 2131558414, declared out of numeric order and with
 * gaps, so the next free number cannot be read off the last line.
 */
package app.picker.binding;

public final class MenuIds {

    public static final int menu_action_list = 2131558403;

    public static final int menu_mode_action_list = 2131558409;

    public static final int menu_mode_confirm = 2131558410;

    public static final int menu_mode_export = 2131558412;

    public static final int menu_action_list_user = 2131558404;

    public static final int menu_bluetooth = 2131558405;
    public static final int menu_create = 2131558406;
    public static final int menu_reward = 2131558414;
}
