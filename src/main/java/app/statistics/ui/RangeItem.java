package app.statistics.ui;

import app.adapter.ViewTyped;

/**
 * Row type 1. Holds one period's average, min, max and median.
 */
public class RangeItem implements ViewTyped {

    public double average;

    public double min;

    public double max;

    public double median;

    public RangeItem(double average, double min, double max, double median) {
        this.average = average;
        this.min = min;
        this.max = max;
        this.median = median;
    }


    @Override
    public int getViewType() {
        return 1;
    }
}
