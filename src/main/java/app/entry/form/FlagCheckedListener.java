/*
 * Mirrors a toggle into the static FormConfig.sessionFlag, which every FormConfig shares; the
 * constructor's argument is not kept.
 */
package app.entry.form;

import android.widget.CompoundButton;

public class FlagCheckedListener implements CompoundButton.OnCheckedChangeListener
{

    public FlagCheckedListener(FormConfig formConfig) {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        FormConfig.sessionFlag = isChecked;
    }
}
