package app.reminder;

/**
 * Ignores errors while loading the reminders.
 */
public final class LoadErrorConsumer implements ac.c_2 {
    public LoadErrorConsumer() {
    }

    /**
     * A failed load leaves the list as it was, and no alarms are rescheduled.
     */
    @Override
    public final void accept(Object throwable) {

    }
}
