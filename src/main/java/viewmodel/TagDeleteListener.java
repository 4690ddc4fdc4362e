/*
 * Dialog click handler that deletes the tag behind a picker item, whichever button was pressed. It
 * looks among the view model's checkable tags for the first Tag whose id matches the item's id and
 * asks the repository to delete it on the computation scheduler. The subscription goes into the
 * view model's disposables, so clearing the view model disposes it. If no tag matches, nothing
 * happens.
 */
package viewmodel;

import android.content.DialogInterface;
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

public final class TagDeleteListener
        implements DialogInterface.OnClickListener {

    public final TagsInputFragment fragment;
    public final TagsPickerView.TagItem tag;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TagsPickerView.TagItem tagItem = this.tag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tagItem, "$tag");
        TagsInputViewModel model = fragment.model;
        // The fragment's model must be set before the dialog is clicked, or this throws.
        if(model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Tag t = null;

        List<TagsInputViewModel.CheckableTag> tags = model.checkableTags;
        // Copies out just the Tag of each entry so the search below runs over a plain list of
        // tags.
        List<Tag> tagList = new ArrayList<>(tags.size());
        for(TagsInputViewModel.CheckableTag it : tags) {
            tagList.add(it.tag);
        }
        Iterator<Tag> tags2 = tagList.iterator();
        while (tags2.hasNext()) {
            Tag key = tags2.next();
            // The first entry in list order with a matching id wins, and later duplicates are
            // ignored.
            if (key.id == tagItem.getId()) {
                t = key;
                break;
            }
        }

        Tag it = t;
        if(it != null) {
            // The listed Tag instance itself is passed on, not one rebuilt from the picker item. A
            // failure is only logged.
            Disposable d = model.repository.deleteTag(it)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(result -> { }, error -> Log.e("TagDeleteListener", "Tag not deleted", (Throwable) error));
            model.disposables.add(d);
        }
    }

    public TagDeleteListener(TagsInputFragment fragment, TagsPickerView.TagItem tagItem) {
        this.fragment = fragment;
        this.tag = tagItem;
    }
}
