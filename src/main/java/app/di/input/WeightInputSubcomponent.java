package app.di.input;

import com.ralbelix.diabetes.input.WeightInputFragment;

/**
 * Fragment injector typed on WeightInputFragment; Builder must match that type.
 */
public interface WeightInputSubcomponent extends k.b.a<WeightInputFragment> {
    interface Builder extends k.b.a.a_2<WeightInputFragment>{}
}
