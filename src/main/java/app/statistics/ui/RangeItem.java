package app.statistics.ui;

import ui.adapter.ViewItem;

/**
 * Row type 1. Holds one period's average, min, max and median.
 */
public class RangeItem implements ViewItem {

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
    public int viewType() {
        return 1;
    }
}
