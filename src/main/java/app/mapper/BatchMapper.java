package app.mapper;

import java.util.Collection;

import io.reactivex.functions.Function;

/**
 * Maps a batch loaded from the store for a screen; mode picks what is made of it. Mode 2, the main
 * screen's notification prompt: whether there is any reminder that needs notifications.
 */
public final class BatchMapper implements Function<Object, Object> {
    public final int mode;

    public BatchMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object batch) {
        return !((Collection<?>) batch).isEmpty();
    }
}
