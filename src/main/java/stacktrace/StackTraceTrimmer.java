package stacktrace;

import v4.StackTraceCache;

/**
 * Tries each transformer on the original trace until one yields at most 1024 elements;
 * otherwise falls back to the cache.
 */
public final class StackTraceTrimmer implements StackTraceTransformer {

    public final StackTraceTransformer[] filters;
    public final StackTraceCache cache;

    public StackTraceTrimmer(StackTraceTransformer... filters) {
        this.filters = filters;
        cache = new StackTraceCache(1024);
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] input) {
        // Traces of at most 1024 elements come back as the same array, untouched.
        if (input.length <= 1024) {
            return input;
        }
        StackTraceElement[] result = input;
        for (StackTraceTransformer filter : filters) {
            if (result.length <= 1024) {
                break;
            }
            // Every filter gets the original trace, not the previous output, so filters are
            // alternatives; the first result of 1024 or fewer wins.
            result = filter.trim(input);
        }

        return result.length > 1024 ? cache.trim(result) : result;
    }
}
