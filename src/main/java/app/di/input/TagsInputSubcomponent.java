package app.di.input;

import com.ralbelix.diabetes.input.TagsInputFragment;

/**
 * Fragment injector typed on TagsInputFragment; Builder must match that type.
 */
public interface TagsInputSubcomponent extends k.b.a<TagsInputFragment> {
    interface Builder extends k.b.a.a_2<TagsInputFragment> {
    }
}
