package app.di.input;

import com.ralbelix.diabetes.input.PressureInputFragment;

/**
 * Fragment injector typed on PressureInputFragment; Builder must match that type.
 */
public interface PressureInputSubcomponent extends k.b.a<PressureInputFragment> {
    interface Builder extends k.b.a.a_2<PressureInputFragment> {
    }
}
