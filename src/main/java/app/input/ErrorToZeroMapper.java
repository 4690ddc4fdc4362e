/*
 * Shared mapping function that turns any Throwable into the float 0.
 */
package app.input;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToZeroMapper<T, R> implements Function<Object, Object> {
    public static final ErrorToZeroMapper instance = new ErrorToZeroMapper<>();

    @Override
    public Object apply(Object object) {
        // The argument is cast to Throwable first, so a value of another type throws
        // ClassCastException, and null is rejected by the Kotlin check.
        if (((Throwable) object) == null) {
            Intrinsics.checkNotNullParameter(object, "it");
            throw null;
        }
        // The result is a boxed Float, not an Integer.
        return 0.0F;
    }
}
