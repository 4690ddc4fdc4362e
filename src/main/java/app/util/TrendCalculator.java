/*
 * Builds trend lines for chart points: a least-squares line reduced to its two end points, and a
 * 30-day trailing moving average with one output point per input. Both keep their sums in
 * BigDecimal. The moving average uses MovingAverage's queue and running sum, with x taken as a
 * millisecond time, so points are expected in ascending x order.
 */
package app.util;

import android.util.Log;
import android.util.Pair;

import app.picker.model.Point2;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class TrendCalculator {
    private static final String TAG = "b.a.b.u.f";

    /**
     * A trailing window over timestamped values, measured in whole days, with a running sum kept
     * in step with the queue.
     */
    public static class MovingAverage {
        public final Queue<Pair<Long, BigDecimal>> values = new LinkedList();
        public final int windowSize;
        public BigDecimal sum = BigDecimal.ZERO;

        public MovingAverage(int i) {
            this.windowSize = i;
        }

        public void add(long time, BigDecimal value) {
            this.sum = this.sum.add(value);
            this.values.add(new Pair<>(Long.valueOf(time), value));
            while (true) {
                Pair<Long, BigDecimal> head = this.values.peek();
                if (head != null) {
                    long long_time = time - ((Long) head.first).longValue();
                    // TimeUnit.convert truncates, so with a 30-day window a value 30 days and 23
                    // hours old is kept and one 31 days old is dropped. The newest entry is at
                    // distance 0 and is never removed.
                    long diff = Math.abs(TimeUnit.DAYS.convert(long_time, TimeUnit.MILLISECONDS));
                    if (diff > this.windowSize) {
                        Pair<Long, BigDecimal> remove = this.values.remove();
                        this.sum = this.sum.subtract((BigDecimal) remove.second);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Fits y = b0 + b1·x with b1 = (nΣxy − ΣxΣy)/(nΣx² − (Σx)²) and b0 = (Σy − b1Σx)/n, then
     * returns the fitted points at the first and last x in list order. For (0,1), (1,3), (2,5):
     * n=3, Σx=3, Σy=9, Σxy=13, Σx²=5, so b1=12/6=2 and b0=(9−6)/3=1, giving (0,1) and (2,5).
     */
    public static List<Point2> regressionLine(List<Point2> data) {
        BigDecimal sumX,sumY,sumXY,sumX2,b1,b0,b0d,b1d,x2d,n,x,xy,x2;

        n = BigDecimal.valueOf(data.size());
        sumX = BigDecimal.valueOf(0);
        sumY = BigDecimal.valueOf(0);
        sumXY = BigDecimal.valueOf(0);
        sumX2 = BigDecimal.valueOf(0);

        List<Point2> list;
        list = new ArrayList<>();

        try {
            for (Point2 p: data) {
                x = BigDecimal.valueOf(p.xPosition);
                sumX = sumX.add(x);
                sumY = sumY.add(BigDecimal.valueOf(p.yPosition));
                xy = x.multiply(BigDecimal.valueOf(p.yPosition));
                sumXY = sumXY.add(xy);
                x2 = x.multiply(x);
                sumX2 = sumX2.add(x2);
            }
            b1 = n.multiply(sumXY);
            b1d = sumX.multiply(sumY);
            b1 = b1.subtract(b1d);
            x2 = n.multiply(sumX2);
            x2d = sumX.multiply(sumX);
            x2 = x2.subtract(x2d);
            // An empty list, or one where every x is equal, makes this denominator zero. divide
            // then throws ArithmeticException, which is logged, and the empty list is returned.
            b1d = b1.divide(x2, MathContext.DECIMAL128);
            b1 = b1d;
            b0d = BigDecimal.valueOf(1);
            b0d = b0d.divide(n, MathContext.DECIMAL128);
            // the intercept uses the slope rounded to a double
            b0 = sumX.multiply(BigDecimal.valueOf(b1.doubleValue()));
            b0 = sumY.subtract(b0);
            b0 = b0d.multiply(b0);
            double b0dd = b0.doubleValue();
            double b1dd = b1.doubleValue();
            // When the slope or intercept exceeds Float.MAX_VALUE, the method returns null instead
            // of points.
            if (b1dd <= Float.MAX_VALUE && b0dd <= Float.MAX_VALUE) {
                if (data.size() <= 0) {
                    return list;
                }
                float y1;
                float y2;
                Point2 x1y1 = new Point2();
                Point2 x2y2 = new Point2();
                x1y1.xPosition = data.get(0).xPosition;
                y1 = (float)(x1y1.xPosition * b1dd + b0dd);
                x1y1.yPosition = y1;
                x2y2.xPosition = data.get(data.size()-1).xPosition;
                y2 = (float)(x2y2.xPosition * b1dd + b0dd);
                x2y2.yPosition = y2;
                list.add(x1y1);
                list.add(x2y2);
            } else {
                list = null;
            }
        } catch (ArithmeticException ae) {
            Log.e(TAG, ae.getLocalizedMessage());
        }
        return list;
    }

    public static List<Point2> movingAverage(List<Point2> data) {
        List<Point2> list;
        float avg;
        BigDecimal bd;
        BigDecimal bd2sz;
        list = new ArrayList<>();
        if(data == null || data.isEmpty()) {
            return list;
        }
        MovingAverage moving = new MovingAverage(30);
        for (Point2 p: data) {
            try {
                // BigDecimal.valueOf throws NumberFormatException for NaN or infinite values. Such
                // a point adds nothing to the window but still gets an output point.
                moving.add(p.xPosition, BigDecimal.valueOf(p.yPosition));
            } catch (NumberFormatException e) {
                // nop
            }
            // The queue is empty only if every value so far was skipped, such as a NaN first
            // point, which then averages to 0.
            if(moving.values.isEmpty()) {
                bd = BigDecimal.ZERO;
            } else {
                bd2sz = BigDecimal.valueOf(moving.values.size());
                // The average is rounded to two decimals, half-up: 5, 6 and 8 in the window give
                // 19/3 = 6.33.
                bd = moving.sum.divide(bd2sz, 2, RoundingMode.HALF_UP);
            }
            avg = bd.floatValue();
            list.add(new Point2(p.xPosition, avg));
        }
        return list;
    }
}
