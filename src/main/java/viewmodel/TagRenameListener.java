package viewmodel;

import adapters.FunctionConsumer;
import com.ralbelix.diabetes.input.TagsInputFragment;
import dd.j_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mobi.obsario.view.TagsPickerView;
import app.tags.Tag;
import app.util2.StringDialog;
import app.util2.ViewUtils;

/**
 * Renames the tag the dialog was opened for once the user confirms a new name.
 */
public final class TagRenameListener
        implements StringDialog.StringCallback {

    public final TagsInputFragment fragment;
    public final TagsPickerView.TagItem tag;

    @Override
    public final void onNameChanged(String newName) {
        TagsInputFragment this$0 = this.fragment;
        TagsPickerView.TagItem tagItem = this.tag;
        j_2.e(this$0, "this$0");
        j_2.e(tagItem, "$tag");
        // The keyboard is hidden first, so it goes away even when no rename follows.
        ViewUtils.setSoftInputVisible(this$0.Z, false);
        TagsInputViewModel model = this$0.viewModel;
        // An unset view model throws instead of silently skipping the rename.
        if(model == null) {
            j_2.h("model");
            throw null;
        }
        String newTagName = newName;
        j_2.d(newTagName, "newName");
        Tag t = null;

        List<TagsInputViewModel.CheckableTag> tags = model.checkableTags;
        // Matching is by id against the tags currently listed. The first match wins, and if none
        // matches nothing is renamed.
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
            FunctionConsumer c = new FunctionConsumer(new TagRenameSuccessHandler(it));
            ValueConsumer c2 = new ValueConsumer(new RevenueProviderIterator(it));
            ec.d_2 d = new ec.d_2<>(c, c2);
            // The new Tag keeps the old id and only takes the new name.
            model.repository.updateTag(new Tag(newTagName, it.id))
                    .l(pc.a_2.b)
                    .g(pc.a_2.b)
                    .j(d);
            // Kept in the view model's disposables so that onCleared disposes it along with the
            // rest.
            model.disposables.c(d);
        }
    }

    public TagRenameListener(TagsInputFragment fragment, TagsPickerView.TagItem tagItem) {
        this.fragment = fragment;
        this.tag = tagItem;
    }
}
