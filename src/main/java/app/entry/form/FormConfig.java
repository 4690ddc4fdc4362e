/*
 * Bundles a context, an ActionCheckAdapter and an alert switch for a form, plus a static flag
 * shared by all instances that starts false and is written by FlagCheckedListener.
 */
package app.entry.form;

import android.content.Context;
import android.widget.Switch;

import app.ui.adapters.ActionCheckAdapter;

public class FormConfig
{
    public Context context;
    public static boolean sessionFlag = false;

    public FormConfig(Context context, ActionCheckAdapter settings)
    {
        this.context = context;
        this.settings = settings;
    }

    public ActionCheckAdapter settings;
    public Switch alertSwitch;


}
