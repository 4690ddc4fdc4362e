package app.di.input;

import com.ralbelix.diabetes.input.TagsInputFragment;

/**
 * Fragment injector typed on TagsInputFragment; the nested Builder must use the same type
 * argument.
 */
public interface TagsInputComponent extends k.b.a<TagsInputFragment> {
    interface Builder extends k.b.a.a_2<TagsInputFragment>{}
}
