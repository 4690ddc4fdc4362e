/*
 * Dagger Android injector for TagsInputFragment whose nested Builder serves as its AndroidInjector
 * factory.
 */
package app.di.input;

import com.ralbelix.diabetes.input.TagsInputFragment;

import dagger.android.AndroidInjector;

public interface TagsInputSubcomponent extends AndroidInjector<TagsInputFragment> {
    interface Builder extends AndroidInjector.Factory<TagsInputFragment> {
    }
}
