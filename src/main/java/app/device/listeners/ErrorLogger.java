/*
 * Singleton Function1 that logs the Throwable it receives at error level through Timber and
 * returns Unit; onFlush uses it as the record Single's error path.
 */
package app.device.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        Timber.e(error);
        return Unit.INSTANCE;
    }

    public ErrorLogger() {
        super(1);
    }
}
