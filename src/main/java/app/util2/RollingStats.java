/*
 * Keeps a running BigDecimal sum of timestamped samples over a sliding window measured in days.
 */
package app.util2;

import android.util.Pair;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class RollingStats {
    public static final int INITIAL_VALUE = 0;

    public static final class Window {
        public final int windowDays; // number of days of samples kept
        public final LinkedList<Pair<Long, BigDecimal>> samples;
        public BigDecimal total;

        public Window() {
            total = BigDecimal.ZERO;
            windowDays = 30;
            samples = new LinkedList<>();
        }

        /**
         * Samples must arrive in ascending time order, because pruning stops at the first head
         * sample still inside the window.
         */
        public void add(long timestamp, BigDecimal sample) {
            total = total.add(sample);
            samples.add(new Pair<>(timestamp, sample));
            Pair<Long, BigDecimal> head;
            while ((head = samples.peek()) != null) {
                long delta = timestamp - head.first;
                // TimeUnit.convert truncates, so a sample 30.9 days old counts as 30 and is kept,
                // while one 31 days old is dropped.
                if (Math.abs(TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS)) > windowDays) {
                    total = total.subtract(samples.remove().second);
                } else {
                    break;
                }
            }
        }
    }
}
