/*
 * Loads, prunes and deletes tags, which are shared rows in the tags table linked to users through
 * tags_users and to measurements and filters through their own link tables. loadForUser joins all
 * tags with one user's links. syncTagsForUser drops that user's links and then deletes every tag
 * that no user links to any more. Deletion goes through deleteTag, which removes link rows before
 * the tag itself. The shared instance keeps a tags list that findById searches and that deleteTag
 * and syncTagsForUser change.
 */
package app.data.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.net.Uri;

import app.tags.Tag;
import app.export.User;
import app.database.schema.FiltersTagsTable;
import app.database.schema.TagsMeasurementTable;
import app.database.schema.TagsTable;
import app.database.schema.TagsUsersTable;

import java.util.ArrayList;
import java.util.List;

public class TagRepository {

    /**
     * Holds only the tag id of a tags_users row, which is all the pruning check compares.
     */
    public static class TagLink {
        public long tagId;
    }

    public static class InstanceHolder {
        public static TagRepository INSTANCE = new TagRepository();
    }

    /**
     * Tags kept in memory and searched by findById.
     */
    public List<Tag> tags = new ArrayList<>();

    private TagRepository() {
    }

    public static TagRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a Tag from the row at the cursor's current position, using the _id and tag_name
     * columns.
     */
    public static Tag fromCursor(Cursor cursor) {
        return new Tag(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("tag_name")));
    }

    /**
     * Returns a new list of the tags the user is linked to. CursorJoiner walks both cursors in
     * step and reports BOTH when a tag's _id equals a link's tag_id; it expects each cursor to be
     * sorted ascending on its join column.
     */
    public List<Tag> loadForUser(Context context, User user) {
        List<Tag> tags = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor tagsCursor = resolver.query(TagsTable.contentUri, TagsTable.columns, null, null, null);
        Cursor tagUserLinks = resolver.query(TagsUsersTable.contentUri, TagsUsersTable.columns, "user_id=?", new String[]{String.valueOf(user.userId).toString()}, null);

        for (CursorJoiner.Result joinerResult : new CursorJoiner(
                tagsCursor,
                new String[]{"_id"},
                tagUserLinks,
                new String[]{"tag_id"}
        )) {
            switch (joinerResult) {
                // Only matched rows add a tag; left-only and right-only results add nothing.
                case BOTH:
                    tags.add(fromCursor(tagsCursor));
                    // fall through
                case LEFT:
                    // not used
                    // fall through
                case RIGHT:
                    // not used
                    // fall through
            }
        }

        tagsCursor.close();
        tagUserLinks.close();

        return tags;
    }

    /**
     * Removes all of the user's tag links, then deletes every tag that no remaining tags_users row
     * refers to. Tags used only by this user disappear, while tags still linked to another user
     * stay.
     */
    public void syncTagsForUser(Context context, User user) {
        ContentResolver resolver = context.getContentResolver();
        // Deleting the links first means this user's links no longer count when orphaned tags are
        // looked for below.
        resolver.delete(TagsUsersTable.contentUri, "user_id = " + user.userId, null);
        Cursor tagUserLinks = resolver.query(TagsUsersTable.contentUri, TagsUsersTable.columns, null, null, null);
        Cursor tagCursor = resolver.query(TagsTable.contentUri, TagsTable.columns, null, null, null);

        if (tagCursor.moveToFirst()) {
            ArrayList<Tag> tags = new ArrayList<>();
            do {
                tags.add(TagRepository.fromCursor(tagCursor));
            } while (tagCursor.moveToNext());

            // When some links remain, each tag is checked against them; when none remain, every
            // tag is deleted.
            if (tagUserLinks.moveToFirst()) {
                ArrayList<TagLink> links = new ArrayList<>();
                do {
                    TagLink link = new TagLink();
                    link.tagId = tagUserLinks.getLong(tagUserLinks.getColumnIndex("tag_id"));
                    long userId = tagUserLinks.getLong(tagUserLinks.getColumnIndex("user_id"));
                    links.add(link);
                } while (tagUserLinks.moveToNext());

                // tags no longer linked to any user are removed
                for (Tag tag : tags) {
                    boolean exists = false;
                    for (TagLink link : links) {
                        // With remaining links to tag ids 3 and 5, tags 3 and 5 are kept and tag 4
                        // is deleted.
                        if (link.tagId == tag.id) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        deleteTag(context, tag);
                    }
                }
            } else {
                for (Tag tag : tags) {
                    deleteTag(context, tag);
                }
            }
        }
        tagUserLinks.close();
        tagCursor.close();

        // The in-memory tags are cleared only when the synced user is UserRepository's current
        // user.
        if (UserRepository.InstanceHolder.instance.currentUser.userId == user.userId) {
            this.tags.clear();
        }
    }

    /**
     * Removes the tag from the in-memory list, then its rows in tags_users, tags_measurement and
     * filters_tags, and last the tags row, addressed by appending the id to the tags URI. Link
     * rows go first because each link table declares a foreign key to tags(_id).
     */
    public void deleteTag(Context context, Tag tag) {
        if (tags != null) tags.remove(tag);
        context.getContentResolver().delete(TagsUsersTable.contentUri, "tag_id=?", new String[]{String.valueOf(tag.id).toString()});
        context.getContentResolver().delete(TagsMeasurementTable.contentUri, "tag_id=?", new String[]{String.valueOf(tag.id).toString()});
        context.getContentResolver().delete(FiltersTagsTable.contentUri, "tag_id=?", new String[]{String.valueOf(tag.id).toString()});
        context.getContentResolver().delete(Uri.parse(TagsTable.contentUri + "/" + tag.id), null, null);
    }

    /**
     * Linear search of the in-memory list. It returns null when no tag has the id, which includes
     * the case where the list was just cleared.
     */
    public Tag findById(long id) {
        for (Tag tag : tags) {
            if (tag.id == id) {
                return tag;
            }
        }
        return null;
    }
}
