package app.reminder;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors while loading the reminders.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public LoadErrorConsumer() {
    }

    /**
     * A failed load leaves the list as it was, and no alarms are rescheduled.
     */
    @Override
    public final void accept(Throwable throwable) {

    }
}
