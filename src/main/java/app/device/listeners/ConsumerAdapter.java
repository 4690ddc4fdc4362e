package app.device.listeners;

public final class ConsumerAdapter implements ac.c_2, i7.b_2 {

    public final int mode;
    public final cd.l_2 callback;

    public ConsumerAdapter(cd.l_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (mode) {
            case 0: {
                cd.l_2 cb = callback;
                cb.invoke(item);
            } break;
            default: {
                cd.l_2 cb = callback;
                cb.invoke(item);
            }
        }
    }

    @Override
    public final void a(Object item) {
        cd.l_2 cb = callback;
        cb.invoke(item);
    }

}
