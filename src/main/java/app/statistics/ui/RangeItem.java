package app.statistics.ui;

import app.adapter.ViewTyped;

/**
 * Row type 1. Holds one period's weight, min, max and mean.
 */
public class RangeItem implements ViewTyped {

    public double weight;

    public double min;

    public double max;

    public double mean;

    public RangeItem(double weight, double min, double max, double mean) {
        this.weight = weight;
        this.min = min;
        this.max = max;
        this.mean = mean;
    }


    @Override
    public int getViewType() {
        return 1;
    }
}
