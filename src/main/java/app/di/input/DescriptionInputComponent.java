package app.di.input;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

/**
 * Fragment injector typed on DescriptionInputFragment; the nested Builder must use the same type
 * argument.
 */
public interface DescriptionInputComponent extends k.b.a<DescriptionInputFragment> {
    interface Builder extends k.b.a.a_2<DescriptionInputFragment>{}
}
