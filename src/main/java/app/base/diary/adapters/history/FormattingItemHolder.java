/*
 * Holds the formatting helpers shared by the entry row holders, using the row view's context for
 * locale settings and the stored unit.
 */
package app.base.diary.adapters.history;

import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;

import app.unit.UnitManager;

import java.text.NumberFormat;
import java.util.Calendar;

public abstract class FormattingItemHolder extends ClickableItemHolder {
    public View itemView;

    public FormattingItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public String formatDate(long timeMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMilliseconds);
        // Uses the device's date format setting and the default time zone.
        return DateFormat.getDateFormat(itemView.getContext()).format(calendar.getTime());
    }

    public String formatTime(long timeMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMilliseconds);
        return DateFormat.getTimeFormat(itemView.getContext()).format(calendar.getTime());
    }

    public void fadeOut(View view) {
        // Cancels any running animation first so it cannot change alpha afterwards. The view is
        // dimmed to 0.1 rather than hidden, so it keeps its space.
        Animation anim = view.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
        view.setAlpha(0.1f);
    }

    public String formatGlucose(float value) {
        NumberFormat nf = NumberFormat.getInstance();
        Integer unit = UnitManager.loadScrollerUnit(itemView.getContext());
        // Unit 0 rounds to whole numbers, e.g. 123.4 gives "123". A null or other unit gives
        // exactly one decimal, e.g. 5 gives "5.0".
        if (unit != null && unit == 0) {
            nf.setMaximumFractionDigits(0);
        } else {
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(1);
        }

        return nf.format(value);
    }
}
