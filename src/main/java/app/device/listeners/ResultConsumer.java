package app.device.listeners;

public final class ResultConsumer implements ac.c_2 {

    public final int mode;
    public final cd.l_2 callback;

    public ResultConsumer(cd.l_2 callback, int mode) {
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

}
