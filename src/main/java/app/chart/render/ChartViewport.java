/*
 * Holds chart size, pixels-per-millisecond scale, value range and rounding; setRounding replaces a
 * negative rounding by 1 and logs an error.
 */
package app.chart.render;

import android.util.Log;

public final class ChartViewport {
    public float width;
    public float height;
    public float scale = 1;
    public float maxValue = 120;
    public float minValue = 0;
    public float rounding;

    public final void setRounding(float rounding) {
        if (rounding < 0) {
            setRounding(1);
            Log.e(toString(), "Wrong rounding value!");
        } else {
            this.rounding = rounding;
        }
    }

}
