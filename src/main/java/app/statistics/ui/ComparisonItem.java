/*
 * Data for one comparison card: title and subtitle strings plus two Change values, current and
 * change, where change may stay null. View type 2 makes the fragment's factory create a
 * CardViewHolder for it.
 */
package app.statistics.ui;

import app.adapter.ViewTyped;

import java.text.NumberFormat;

public class ComparisonItem implements ViewTyped {

    public String title;

    public String subtitle;

    public Change current;

    public Change change;

    public ComparisonItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        return 2;
    }


    public static class Change {
        public float value;
        public float absChange;
        public int direction;
        public NumberFormat format;

        /**
         * The difference is rounded to a whole number first, so -0.4 yields direction 0 and
         * absChange 0, while -15.4 yields direction -1 and absChange 15.
         */
        public Change(float value, float difference, NumberFormat numberFormat) {
            this.value = value;
            this.format = numberFormat;
            float change = Math.round(difference);
            this.direction = Float.compare(change, 0f);
            this.absChange = Math.abs(change);
        }
        /**
         * A zero value prints only the amount, which avoids dividing by zero; otherwise the
         * percentage is taken relative to value, e.g. absChange 15 with value 150 gives "15
         * (10%)".
         */
        public String describe() {
            if (value == 0f) {
                return format.format(absChange);
            }
            float percentage =  absChange * 1f / value * 100;
            NumberFormat percentageF = NumberFormat.getInstance();
            percentageF.setMaximumIntegerDigits(Integer.MAX_VALUE);
            percentageF.setMaximumFractionDigits(0);
            return format.format(absChange) + " (" + percentageF.format(percentage) + "%)";
        }
    }
}
