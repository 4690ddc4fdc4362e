package app.statistics.ui;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import app.adapter.ItemViewHolder;
import app.adapter.ViewTyped;

import java.text.NumberFormat;

/**
 * Binds a RangeItem's four figures into the data row, each formatted the same way.
 */
public class RangeViewHolder extends ItemViewHolder {


    public final TextView weight;

    public final TextView min;

    public final TextView max;

    public final TextView mean;


    public RangeViewHolder(View view) {
        super(view);

        weight = view.findViewById(R.id.weight);
        min = view.findViewById(R.id.min);
        mean = view.findViewById(R.id.mean);
        max = view.findViewById(R.id.max);
    }

    @Override
    public void bind(ViewTyped item) {
        RangeItem rangeItem = (RangeItem) item;

        weight.setText(formatValue(rangeItem.weight));
        min.setText(formatValue(rangeItem.min));
        mean.setText(formatValue(rangeItem.mean));
        max.setText(formatValue(rangeItem.max));
    }

    /**
     * At most one decimal and at least one integer digit, so 3.14 shows as "3.1" and 12.0 as "12".
     * A new instance per call follows the current default locale.
     */
    public final String formatValue(double value) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setMaximumFractionDigits(1);

        return numberFormat.format(value);
    }
}
