package app.di.input;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

/**
 * Fragment injector typed on DescriptionInputFragment; Builder must match that type.
 */
public interface DescriptionInputSubcomponent extends k.b.a<DescriptionInputFragment> {
    interface Builder extends k.b.a.a_2<DescriptionInputFragment> {
    }
}
