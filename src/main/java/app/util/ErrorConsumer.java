package app.util;

public class ErrorConsumer<T> implements m.b.m.b_2 {
    @Override
    public void a(Object event, Object error) {
        Throwable exception = (Throwable) error;
        // Without an event the throwable goes to t.a.a.d.a. With an event only the event's text is
        // passed and the throwable is not.
        if (event == null) {
            t.a.a.d.a(exception);
            return;
        }
        String message = event.toString();
        Object[] args = new Object[0];
        t.a.a.d.a(message, args);
    }
}
