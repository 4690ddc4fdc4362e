/*
 * Shows a RangeItem's four statistics as text, each number passed through formatValue.
 */
package app.statistics.ui;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import ui.adapter.TableViewHolder;
import app.adapter.ViewTyped;

import java.text.NumberFormat;

public class RangeViewHolder extends TableViewHolder {


    public final TextView average;

    public final TextView min;

    public final TextView max;

    public final TextView median;


    public RangeViewHolder(View view) {
        super(view);

        average = view.findViewById(R.id.average);
        min = view.findViewById(R.id.min);
        median = view.findViewById(R.id.median);
        max = view.findViewById(R.id.max);
    }

    @Override
    public void bind(ViewTyped item) {
        RangeItem rangeItem = (RangeItem) item;

        average.setText(formatValue(rangeItem.average));
        min.setText(formatValue(rangeItem.min));
        median.setText(formatValue(rangeItem.median));
        max.setText(formatValue(rangeItem.max));
    }

    /**
     * Builds a fresh default-locale NumberFormat per call with at least one integer digit and at
     * most one fraction digit, so in an English locale 7.06 shows as 7.1, 0.3 keeps its leading
     * zero and 5.0 shows as 5.
     */
    public final String formatValue(double value) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setMaximumFractionDigits(1);

        return numberFormat.format(value);
    }
}
