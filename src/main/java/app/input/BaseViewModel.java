package app.input;

import android.app.Application;

public class BaseViewModel extends i.p.a implements i.l.i_2 {
    public final i.l.l_2 callbacks;

    public BaseViewModel(Application app) {
        super(app);
        if (app == null) {
            f.t.c.i_2.a("app");
            throw null;
        }
        this.callbacks = new i.l.l_2();
    }

    @Override
    public void a(i.l.i_2.a callback) {
        // Both registration methods reject a null callback by throwing before the registry is
        // touched.
        if (callback == null) {
            f.t.c.i_2.a("callback");
            throw null;
        }
        this.callbacks.a(callback);
    }

    @Override
    public void b(i.l.i_2.a callback) {
        if (callback == null) {
            f.t.c.i_2.a("callback");
            throw null;
        }

        this.callbacks.b(callback);
    }
}
