package app.util;

/**
 * Error callback for the tag restore load. It only forwards the throwable to t.a.a.d.a.
 */
public class ThrowableConsumer implements m.b.m.c {
    @Override
    public void a(Object value) {
        Throwable throwable = (Throwable) value;
        t.a.a.d.a(throwable);
    }
}
