package app.input;

public final class ErrorIgnoringConsumer<T> implements m.b.m.c {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ErrorIgnoringConsumer instance = new ErrorIgnoringConsumer<>();

    @Override
    public void a(Object o) { // ignore errors
    }
}
