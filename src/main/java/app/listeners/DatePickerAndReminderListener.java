package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.TextView;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;

import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;

import app.ui.filter.FilterFormPanel;
import io.reactivex.functions.Consumer;
import picker.DatePickerFragment;

/**
 * One listener serves two callbacks. The meaning of host, target and value depends on which
 * callback fires, and the casts throw if the wrong kinds are passed.
 */
public final class DatePickerAndReminderListener implements DatePickerFragment.OnDateSetListener, Consumer<Object> {
    public final Object value;
    public final Object target;
    public final Object host;

    public DatePickerAndReminderListener(final Object host, final Object target, final Object value) {
        this.host = host;
        this.target = target;
        this.value = value;
    }

    @Override
        public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
            final FilterFormPanel panel = (FilterFormPanel) host;
            final Calendar calendar = (Calendar) target;
            final TextView textView = (TextView) value;
            // Saved so the new date can be undone if it would invert the range.
            final long previousTime = calendar.getTimeInMillis();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Keep the previous date when both limits are on and the range would be inverted
            if (panel.rangeStartCheckBox.isChecked() && panel.rangeEndCheckBox.isChecked()
                    && panel.rangeStartCalendar.getTimeInMillis() > panel.rangeEndCalendar.getTimeInMillis()) {
                calendar.setTimeInMillis(previousTime);
            } else {
                panel.showDate(textView, calendar.getTimeInMillis());
            }
        }

    @Override
        public void accept(Object result) {
            final MainActivity activity = (MainActivity) host;
            final SharedPreferences preferences = (SharedPreferences) target;
            final String key = (String) value;
            // A permission result of 0 means granted. The notification permission needs a runtime
            // request only from API 33 on.
            if ((Boolean) result && Build.VERSION.SDK_INT >= 33
                    && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                // The flag is stored before the dialog shows, so it stays set even if the user
                // cancels.
                preferences.edit().putBoolean(key, true).apply();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.request_permission);
                builder.prepare();
                builder.setPositiveButton(R.string.OK, new PermissionRequestListener(activity));
                builder.setNegativeButton(R.string.Cancel, null);
                builder.show();
            }
        }
}
