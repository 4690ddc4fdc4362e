package app.base.fragment;

import android.os.Bundle;

/**
 * Each override calls super first and then logs a label with the fragment's simple class name.
 */
public class BaseFragment extends k.b.d.b_2 {
    @Override
    public void A () {
        super.A();
        i.i.f.b_2.b("onDestroy: " + this.getClass().getSimpleName());
    }

    @Override
    public void b (final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        i.i.f.b_2.b("connect: " + this.getClass().getSimpleName());
    }

    @Override
    public void D () {
        super.D();
        i.i.f.b_2.b("onPause: " + this.getClass().getSimpleName());
    }

    @Override
    public void E () {
        super.E();
        i.i.f.b_2.b("onResume: " + this.getClass().getSimpleName());
    }
}
