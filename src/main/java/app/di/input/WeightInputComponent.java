package app.di.input;

import com.ralbelix.diabetes.input.WeightInputFragment;

/**
 * Fragment injector typed on WeightInputFragment; the nested Builder must use the same type
 * argument.
 */
public interface WeightInputComponent extends k.b.a<WeightInputFragment> {
    interface Builder extends k.b.a.a_2<WeightInputFragment>{}
}
