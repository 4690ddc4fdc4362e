package app.chart.plot;

import android.util.Log;

/**
 * Scale used to draw values on the axis.
 */
public class AxisScale {

    public float maxValue = 120f;

    public float minValue = 0f;

    /**
     * Pixels in axis containing set of points spanned by min and max values.
     */
    public float pixelSpan;

    public float pixelOffset;

    public float ratio = 1f;

    public float rounding;

    /**
     * Pixels per value unit. A pixelSpan of 600 over 0..120 gives 5.
     */
    public float getScaleFactor() {
        return pixelSpan / (maxValue - minValue);
    }

    /**
     * A negative value is replaced by 1 and logged. Zero is accepted.
     */
    public void setRounding(float rounding) {
        if (rounding < 0f) {
            setRounding(1f);
            Log.e(toString(), "Wrong rounding value!");
        } else {
            this.rounding = rounding;
        }
    }
}
