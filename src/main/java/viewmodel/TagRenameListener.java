/*
 * Callback for a text dialog that renames the tag behind a picker item. It hides the soft keyboard
 * for the fragment's view, then finds the first Tag among the view model's checkable tags whose id
 * matches the item's id. It then sends the repository an update that carries that id and the
 * entered name, on the computation scheduler. The subscription is kept in the view model's
 * disposables, so clearing the model disposes it. With no matching tag, nothing is sent.
 */
package viewmodel;

import android.util.Log;
import com.ralbelix.diabetes.input.TagsInputFragment;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mobi.obsario.view.TagsPickerView;
import app.tags.Tag;
import app.util2.StringDialog;
import app.util2.ViewUtils;

public final class TagRenameListener
        implements StringDialog.StringCallback {

    public final TagsInputFragment fragment;
    public final TagsPickerView.TagItem tag;

    @Override
    public final void onTextEntered(String newName) {
        TagsPickerView.TagItem tagItem = this.tag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tagItem, "$tag");
        // The keyboard is hidden before the model check, so it closes even when the model is unset
        // and the method then throws.
        ViewUtils.setSoftInputVisible(fragment.getView(), false);
        TagsInputViewModel model = fragment.model;
        if(model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        String newTagName = newName;
        // A null entered text throws here, before any lookup.
        Intrinsics.checkNotNullExpressionValue(newTagName, "newName");
        Tag t = null;

        List<TagsInputViewModel.CheckableTag> tags = model.checkableTags;
        List<Tag> tagList = new ArrayList<>(tags.size());
        for(TagsInputViewModel.CheckableTag it : tags) {
            tagList.add(it.tag);
        }
        Iterator<Tag> tags2 = tagList.iterator();
        while (tags2.hasNext()) {
            Tag key = tags2.next();
            // Matching is by id only, and the old name plays no part in it.
            if (key.id == tagItem.getId()) {
                t = key;
                break;
            }
        }

        Tag it = t;
        if(it != null) {
            // The new Tag keeps the old id and only takes the new name. A failure is only logged.
            Disposable d = model.repository.updateTag(new Tag(newTagName, it.id))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(result -> { }, error -> Log.e("TagRenameListener", "Tag not renamed", (Throwable) error));
            model.disposables.add(d);
        }
    }

    public TagRenameListener(TagsInputFragment fragment, TagsPickerView.TagItem tagItem) {
        this.fragment = fragment;
        this.tag = tagItem;
    }
}
