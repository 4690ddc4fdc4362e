/*
 * Tracks consecutive failed responses and computes the earliest time of the next attempt. The
 * constructor first creates the shared d_2 instance if it is missing, then the shared l_2 instance
 * built from it, and keeps the latter. Each response code is then passed to updateAfterResponse,
 * which changes failureCount and nextAttemptTime together while holding the object's lock.
 */
package app.retry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import buffers.d_2;
import p8.l_2;

public final class RetryBackoff {
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    public final l_2 clock;

    public int failureCount;
    public long nextAttemptTime;

    public RetryBackoff() {
        if (d_2.u == null) {
            // loads l_2 before the shared d_2 instance is created
            Pattern pattern = l_2.c;
            d_2.u = new d_2();
        }
        d_2 instance = d_2.u;
        if (l_2.d == null) {
            l_2.d = new l_2(instance);
        }
        this.clock = l_2.d;
    }

    public final synchronized void updateAfterResponse(int responseCode) {
        boolean isSuccess = (responseCode >= 200 && responseCode < 300)
                || responseCode == 401
                || responseCode == 404;
        // Codes 2xx, 401 and 404 reset the count but leave nextAttemptTime unchanged.
        if (isSuccess) {
            failureCount = 0;
        } else {
            failureCount++;
            long backoff;
            // For 429 or 5xx the delay is 2^count ms plus 0 to 999 ms, capped at 30 minutes. A
            // count of 3 gives 8 to 1007 ms, and from count 21 on (2,097,152 ms) the cap applies.
            // Any other code waits 24 hours.
            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                double base = Math.pow(2, failureCount);
                // random delay of up to one second
                long jitter = (long) (Math.random() * 1000.0);
                backoff = (long) Math.min(base + jitter, MAX_BACKOFF_MILLIS);
            } else {
                backoff = DEFAULT_DELAY_MILLIS;
            }

            nextAttemptTime = System.currentTimeMillis() + backoff;
        }
    }
}
