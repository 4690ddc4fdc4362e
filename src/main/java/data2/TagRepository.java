/*
 * Reads and deletes tags through the content resolver and keeps a cached tag list. loadTags joins
 * all tag rows with one user's tag-user link rows, tag _id against link tag_id, and returns the
 * tags on both sides. deleteTagsForUser removes the user's links, then deletes every tag that no
 * remaining link points to. It does this through deleteTag, which drops the tag from the cache,
 * removes its user, measurement and filter links, and finally the tag row.
 */
package data2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.net.Uri;

import app.csv.User;
import app.tags.Tag;

import db.schema.FiltersTagsTable;
import db.schema.TagsMeasurementTable;
import db.schema.TagsTable;
import db.schema.TagsUsersTable;

import java.util.ArrayList;
import java.util.List;

/**
 * This Repository manages the user's Tags.
 */
public final class TagRepository {

    public static final class Holder {
        public static TagRepository INSTANCE = new TagRepository();
    }


    /**
     * Cached tags; deleteTag removes from it, and deleteTagsForUser clears it only for the current
     * user.
     */
    public List<Tag> tags = new ArrayList<>();

    /**
     * Holds only the tag id of a tag-user link row, which is all the orphan check needs.
     */
    public static final class TagLink {
        public long tagId;
    }

    public static ArrayList<Tag> loadTags(Context context, User user) {
        ArrayList<Tag> tags = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();

        Cursor tagsCursor = cr.query(
                TagsTable.CONTENT_URI,
                TagsTable.COLUMNS,
                null,
                null,
                null);

        Cursor cursor = cr.query(
                TagsUsersTable.CONTENT_URI,
                TagsUsersTable.COLUMNS,
                "user_id=?",
                new String[]{Long.valueOf(user.id).toString()},
                null);

        // CursorJoiner steps through both cursors together, matching tag _id against link tag_id,
        // and needs each cursor sorted ascending on its key column.
        CursorJoiner joiner = new CursorJoiner(tagsCursor, new String[]{"_id"},
                cursor, new String[]{"tag_id"});

        for (CursorJoiner.Result joinerResult : joiner) {
            switch (joinerResult) {
                // LEFT is a tag the user is not linked to and RIGHT is a link with no matching tag
                // row, so both are skipped; on BOTH the tags cursor sits on the matching row, so
                // toTag reads that tag.
                case LEFT:
                    break;
                case RIGHT:
                    break;
                case BOTH:
                    // handle case where a row with the same key is in both cursors
                    tags.add(toTag(tagsCursor));
                    break;
            }
        }

        tagsCursor.close();
        cursor.close();

        return tags;
    }

    /**
     * Reads only _id and tag_name from the cursor's current row; loadTags and deleteTagsForUser
     * both use it.
     */
    public static Tag toTag(final Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String tagName =
                cursor.getString(cursor.getColumnIndex("tag_name"));

        return new Tag(tagName, id);
    }

    public static final int NO_ID = 0;

    public final void deleteTagsForUser(Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        // The user's links go first, so the query below sees only the links of other users.
        contentResolver.delete(TagsUsersTable.CONTENT_URI,
                "user_id = " + user.id, null);

        //Get all remaining user-tag mapping
        Cursor utCursor = contentResolver.query(
                TagsUsersTable.CONTENT_URI,
                TagsUsersTable.COLUMNS,
                null,
                null, null);

        Cursor tagCursor = contentResolver.query(
                TagsTable.CONTENT_URI,
                TagsTable.COLUMNS,
                null,
                null, null);

        // With no tag rows nothing is deleted; both cursors are still closed below.
        if (tagCursor.moveToFirst()) {
            //Get all tags
            ArrayList<Tag> tagsTable = new ArrayList<>();

            do {
                tagsTable.add(toTag(tagCursor));
            } while (tagCursor.moveToNext());

            if (utCursor.moveToFirst()) { //we have mappings
                //Get all user mappings
                ArrayList<TagLink> tu = new ArrayList<>();

                do {
                    TagLink tagUser = new TagLink();
                    tagUser.tagId = utCursor.getLong(utCursor.getColumnIndex("tag_id"));
                    utCursor.getLong(utCursor.getColumnIndex("user_id")); //get :user Id
                    tu.add(tagUser);
                } while (utCursor.moveToNext());

                // A tag is kept when any remaining link carries its id: with tags 1, 2 and 3 and
                // links only to tag 2, tag 2 is kept and tags 1 and 3 are deleted.
                for (Tag tag : tagsTable) {
                    //Delete any tags not associated with any remaining users
                    boolean useless = true;
                    for (TagLink tagUser : tu) {
                        if (tagUser.tagId == tag.id) {
                            useless = false;
                        }
                    }

                    if (useless) {
                        deleteTag(context, tag);
                    }
                }
            } else { //no mappings left
                // No user has any link left, so every tag is deleted.
                for (Tag tag : tagsTable) {
                    deleteTag(context, tag);
                }
            }
        }


        tagCursor.close();
        utCursor.close();

        // Users are compared by id. The cached list is cleared only when the current user was the
        // one deleted.
        if (UserRepository.Holder.INSTANCE.currentUser.id == user.id) {
            tags.clear();
        }
    }

    /**
     * Deletes a tag from database.
     *
     * @param context the Context
     * @param tag     the tag to delete
     */
    public final void deleteTag(Context context, Tag tag) {
        // List.remove drops the first element equal to tag, so matching follows Tag's equals.
        if (tags != null) {
            tags.remove(tag);
        }

        // The link rows in the user, measurement and filter tables go before the tag row itself,
        // which is addressed by appending its id to the tags URI.
        context.getContentResolver().delete(
                TagsUsersTable.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.id).toString()});

        context.getContentResolver().delete(
                TagsMeasurementTable.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.id).toString()});

        context.getContentResolver().delete(
                FiltersTagsTable.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.id).toString()});

        context.getContentResolver().delete(
                Uri.parse(TagsTable.CONTENT_URI + "/" + tag.id),
                null, null);
    }
}
