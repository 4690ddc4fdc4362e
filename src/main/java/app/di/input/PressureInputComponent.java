package app.di.input;

import com.ralbelix.diabetes.input.PressureInputFragment;

/**
 * Fragment injector typed on PressureInputFragment; the nested Builder must use the same type
 * argument.
 */
public interface PressureInputComponent extends k.b.a<PressureInputFragment> {
    interface Builder extends k.b.a.a_2<PressureInputFragment>{}
}
