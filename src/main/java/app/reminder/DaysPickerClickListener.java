/*
 * Opens a multi-choice dialog for picking reminder weekdays when its view is clicked. The labels
 * are localized day names from Sunday through Saturday. The pre-checked flags come from the
 * presenter's dayStates, indexed by Weekday ordinal. The same boolean array goes to
 * DaysConfirmListener, which copies it back into dayStates when OK is pressed.
 */
package app.reminder;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.picker.binding.StringIds;

import i.b.k.j_2;

public class DaysPickerClickListener implements View.OnClickListener {

    public final ReminderPickerActivity activity;

    public DaysPickerClickListener(ReminderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReminderPresenter presenter = activity.presenter;
        presenter.descriptionText.clearFocus();

        j_2.a builder = new j_2.a(presenter.context);
        final String[] days = new String[]{
                Reminder.Weekday.SUNDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.MONDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.TUESDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.WEDNESDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.THURSDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.FRIDAY.getLocalizedName(presenter.context),
                Reminder.Weekday.SATURDAY.getLocalizedName(presenter.context)};

        // One flag per map entry; the presenter's constructor puts every Weekday into the map, so
        // index i lines up with Weekday.values()[i] and the unboxed value is never null.
        final boolean[] checkedItems = new boolean[presenter.dayStates.size()];
        for (int i = 0; i < presenter.dayStates.size(); i++) {
            checkedItems[i] = presenter.dayStates.get(Reminder.Weekday.values()[i]);
        }
        DaysChoiceListener choiceListener = new DaysChoiceListener(presenter);
        // multi-choice list of the days
        AlertController.b_2 params = builder.a;
        params.s = days;
        params.C = choiceListener;
        params.y = checkedItems;
        params.z = true;
        builder.a(StringIds.select_days);
        // The confirm listener gets this same array instance rather than a copy.
        builder.b(StringIds.OK, new DaysConfirmListener(presenter, checkedItems));

        builder.b();
    }
}
