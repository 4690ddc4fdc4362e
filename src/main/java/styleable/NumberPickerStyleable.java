package styleable;

import com.ralbelix.diabetes.R;

/**
 * The attributes NumberPickerView reads, by index: 0 text size, 1 active colour, 2 default colour,
 * 3 default value, 4 max, 5 min (declared in that order in values/datatab.xml).
 */
public final class NumberPickerStyleable {
    public static final int[] ATTRS = R.styleable.NumberPickerView;
}
