/*
 * Keeps the list of users and the current user, backed by the users table and a saved preference.
 * loadUsers retries the query while the provider returns no cursor, fills the list, and creates a
 * default user when the table is empty. It then picks the user whose id matches the saved key, or
 * the first user, and passes it to setCurrentUser, which saves the id and sets the field.
 * createUser inserts a row by name and falls back to looking the name up when the insert returns
 * no Uri.
 */
package data2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralbelix.diabetes.R;

import app.csv.User;

import java.util.ArrayList;

import db.schema.UsersTable;

import provider.MissingProviderException;

public final class UserRepository {

    public static final class Holder {
        public static UserRepository INSTANCE = new UserRepository();
    }

    public final String logTag = UserRepository.class.getName();
    /**
     * Set only through setCurrentUser, which also saves its id to preferences.
     */
    public User currentUser;
    public ArrayList<User> users = new ArrayList<>();

    /**
     * Creates a new user.
     *
     * @param context the Context
     * @param name    the name of the user
     * @return the new user, the existing user of that name if the insert fails, or null
     */
    public final User createUser(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put("user_name", name);
        ContentResolver cr = context.getContentResolver();

        // A null Uri means the insert failed; the name is then looked up, and a user found this
        // way is returned without being added to users.
        final Uri insert = cr.insert(UsersTable.CONTENT_URI, values);

        if (insert == null) {
            // Query for the user
            Cursor cursor = cr.query(
                    UsersTable.CONTENT_URI,
                    UsersTable.COLUMNS,
                    "user_name=?",
                    new String[]{name},
                    null);

            if (cursor.moveToFirst()) {
                User id = toUser(cursor);
                cursor.close();
                return id;
            } else {
                Log.e(UserRepository.this.logTag, "Non possibble!");
                cursor.close();
                return null;
            }
        } else {
            // The new id is the Uri's last path segment, so a Uri ending in /7 gives id 7; a
            // non-numeric segment makes Long.valueOf throw.
            User user = new User(
                    name,
                    Long.valueOf(insert.getLastPathSegment()));
            UserRepository.this.users.add(user);

            return user;
        }
    }

    public final void loadUsers(Context context) {
        ContentResolver cr = context.getContentResolver();
        // Cleared first, so a failed query leaves an empty list.
        this.users.clear();

        int attempts = 5;
        Cursor cursor = null;

        // attempts-- > 0 runs the body at most five times, sleeping 100 ms after each null cursor;
        // an interrupt during the sleep is ignored and the loop carries on.
        while (attempts-- > 0) {
            try {
                cursor = cr.query(UsersTable.CONTENT_URI, UsersTable.COLUMNS, null, null, null);
                if (cursor == null) {
                    throw new MissingProviderException();
                }
            } catch (MissingProviderException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ee) {
                    // ignored
                }

                continue;
            }

            break;
        }

        // All five tries failed: the method returns with users empty and currentUser unchanged.
        if (cursor == null) {
            Log.e(this.logTag, "Users query returned no cursor");
            return;
        }

        if (cursor.moveToFirst()) {
            do {
                User userTag = UserRepository.toUser(cursor);
                UserRepository.this.users.add(userTag);
            } while (cursor.moveToNext());
        } else { //no users yet
            // When the insert succeeds, createUser appends the new user to users, which is what
            // users.get(0) below then finds.
            String defaultUserName = context.getString(R.string.defaultUserName);
            UserRepository.this.createUser(context, defaultUserName);
        }

        cursor.close();

        /* Read the current user from preferences */
        final long currentUserKey =
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .getLong("key_current_user", 0L);

        // The saved key defaults to 0 when none is stored; if no loaded user has that id, the
        // first user in the list is chosen and saved.
        User currentUser = null;
        for (User user : this.users) {
            if (user.id == currentUserKey) {
                currentUser = user;
                break;
            }
        }

        if (currentUser == null) {
            // no user found for the saved user key
            currentUser = this.users.get(0);
            UserRepository.this.setCurrentUser(context, currentUser);
        } else {
            // user found
            UserRepository.this.setCurrentUser(context, currentUser);
        }
    }

    public final void setCurrentUser(Context context, User user) {
        long key = user.id;

        // Save the current user preference.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("key_current_user", key);
        // commit writes the preference synchronously, before the in-memory field changes.
        editor.commit();
        this.currentUser = user;
    }

    public static User toUser(final Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name =
                cursor.getString(cursor.getColumnIndex("user_name"));

        return new User(name, id);
    }
}
