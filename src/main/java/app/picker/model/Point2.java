/*
 * Holds a point with a long x, float y and int z. Only x and y appear in toString; for example,
 * (5, 2.5f) prints "X:5 Y:2.5".
 */
package app.picker.model;

public class Point2 {
    public Point2() {}

    /**
     * z starts at 0 here, the same as Java's default in the empty constructor.
     */
    public Point2(long x, float y) {
        xPosition = x;
        yPosition = y;
        zPosition = 0;
    }

    public Point2(long x, float y, int z) {
        xPosition = x;
        yPosition = y;
        zPosition = z;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder("X:");
        string.append(xPosition);
        string.append(" Y:");
        string.append(yPosition);
        return string.toString();
    }

    public long xPosition;
    public float yPosition;
    public int zPosition;
}
