package app.input;

public final class ErrorToZeroMapper<T, R> implements m.b.m.d {
    public static final ErrorToZeroMapper instance = new ErrorToZeroMapper<>();

    @Override
    public Object a(Object object) {
        if (((Throwable) object) == null) {
            f.t.c.i_2.a("it");
            throw null;
        }
        // Any error maps to 0.0F, so the stream continues with zero.
        return 0.0F;
    }
}
