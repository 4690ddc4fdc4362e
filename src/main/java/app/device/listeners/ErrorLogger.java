package app.device.listeners;

import core.UnitValue;
import lambdas.UnaryFunction;
import logging.Logger;
import runtime.BaseLambda;

/**
 * Logs a Throwable it receives. Any other argument fails the cast.
 */
public final class ErrorLogger extends BaseLambda implements UnaryFunction {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        Logger.error(error);
        return UnitValue.INSTANCE;
    }

    public ErrorLogger() {
        super(1);
    }
}
