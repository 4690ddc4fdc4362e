/*
 * A chart point: a long x, a float y and the index of its source sample. toString prints only x
 * and y.
 */
package app.chart;

public final class Point2 {
    public long xCoord;
    public float yCoord;
    public int sampleIndex;

    public Point2(long xVal, float yVal, int sample) {
        this.xCoord = xVal;
        this.yCoord = yVal;
        this.sampleIndex = sample;
    }

    @Override
    public String toString() {
        return "X:" + xCoord + " Y:" + yCoord;
    }

    public Point2() {}
}
