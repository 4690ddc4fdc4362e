/*
 * Dagger Android injector for TagsInputFragment, with a nested Builder as its AndroidInjector
 * factory.
 */
package app.di.input;

import com.ralbelix.diabetes.input.TagsInputFragment;

import dagger.android.AndroidInjector;

public interface TagsInputComponent extends AndroidInjector<TagsInputFragment> {
    interface Builder extends AndroidInjector.Factory<TagsInputFragment>{}
}
