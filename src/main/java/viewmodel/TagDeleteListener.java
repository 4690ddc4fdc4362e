package viewmodel;

import android.content.DialogInterface;
import com.ralbelix.diabetes.input.TagsInputFragment;
import dd.j_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mobi.obsario.view.TagsPickerView;
import app.tags.Tag;

/**
 * Deletes the tag the dialog was opened for. Neither the dialog nor which button was pressed is
 * checked.
 */
public final class TagDeleteListener
        implements DialogInterface.OnClickListener {

    public final TagsInputFragment fragment;
    public final TagsPickerView.TagItem tag;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TagsInputFragment this$0 = this.fragment;
        TagsPickerView.TagItem tagItem = this.tag;
        j_2.e(this$0, "this$0");
        j_2.e(tagItem, "$tag");
        // An unset view model throws instead of silently skipping the delete.
        TagsInputViewModel model = this$0.viewModel;
        if(model == null) {
            j_2.h("model");
            throw null;
        }
        Tag t = null;

        List<TagsInputViewModel.CheckableTag> tags = model.checkableTags;
        // Matching is by id against the tags currently listed. The first match wins, and with no
        // match nothing is deleted.
        List<Tag> tagList = new ArrayList<>(tc.l_2.T(tags, 10));
        for(TagsInputViewModel.CheckableTag it : tags) {
            tagList.add(it.tag);
        }
        Iterator<Tag> tags2 = tagList.iterator();
        while (tags2.hasNext()) {
            Tag key = tags2.next();
            if (key.id == tagItem.id) {
                t = key;
                break;
            }
        }

        Tag it = t;
        if(it != null) {
            SuccessConsumer c = new SuccessConsumer(new RevenueListener(it), 1);
            ErrorConsumer c2 = new ErrorConsumer(1, new AdConfig(it));
            ec.d_2 d = new ec.d_2<>(c, c2);
            // The listed Tag instance itself is passed on, not one rebuilt from the picker item.
            model.repository.deleteTag(it)
                    .l(pc.a_2.b)
                    .g(pc.a_2.b)
                    .j(d);
            // Tracked so that onCleared disposes the pending delete.
            model.disposables.c(d);
        }
    }

    public TagDeleteListener(TagsInputFragment fragment, TagsPickerView.TagItem tagItem) {
        this.fragment = fragment;
        this.tag = tagItem;
    }
}
