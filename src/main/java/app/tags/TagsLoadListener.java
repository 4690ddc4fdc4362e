/*
 * Adds the received SelectableTag rows to the presenter's adapter and copies the activity's edit
 * permission to it. It then sorts the rows with TagComparator and attaches the adapter to the list
 * view; a null list adds nothing.
 */
package app.tags;

import java.util.List;

public class TagsLoadListener implements m.b.m.c {

    public final TagsActivity owner;

    public TagsLoadListener(TagsActivity tagsActivity) {
        owner = tagsActivity;
    }

    @Override
    public void a(Object objects) {
        List<SelectableTag> diabetesTags = (List<SelectableTag>) objects;
        owner.presenter.adapter.editable = owner.editAllowed;
        if (diabetesTags != null) {
            for (SelectableTag tag : diabetesTags) {
                owner.presenter.adapter.add(tag);
            }
        }
        owner.presenter.adapter.sort(new TagComparator());
        owner.presenter.listView.setAdapter(owner.presenter.adapter);
    }

}
