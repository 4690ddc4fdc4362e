/*
 * Keeps an in-memory list of users read from the UsersTable content provider and tracks which one
 * is current. loadUsers clears the list, queries with retries, fills the list from the cursor or
 * inserts a default-named user when the table is empty, then picks the current user by the id
 * saved under key_current_user in the default SharedPreferences. addUser inserts a row and appends
 * it to the list. saveCurrentUser writes the chosen id back to preferences and sets currentUser,
 * which stays null until loadUsers or saveCurrentUser runs.
 */
package app.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import app.database.schema.UsersTable;
import app.export.User;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.helpers.Retryer.RetryException;

import java.util.ArrayList;
import java.util.List;

public class UserRepository {
    public final String TAG = UserRepository.class.getName();


    /**
     * The instance is created the first time InstanceHolder is used; the public constructor still
     * lets callers build separate repositories, each with its own list and current user.
     */
    public static class InstanceHolder {
        public static UserRepository instance = new UserRepository();
    }

    public UserRepository() {
    }

    public List<User> users = new ArrayList<>();
    public User currentUser;

    public void loadUsers(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        users.clear();

        // Query up to five times, pausing 100 ms after each attempt that returns no cursor
        Cursor usersCursor = null;
        for (int attempt = 0; attempt < 5; attempt++) {
            try {
                // A null cursor is turned into RetryException so it falls into the catch and
                // sleeps; a non-null cursor breaks out of the loop at once.
                usersCursor = contentResolver.query(UsersTable.contentUri, UsersTable.columns, null, null, null);
                if (usersCursor == null) {
                    throw new RetryException();
                }
                break;
            } catch (RetryException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                }
            }
        }

        // After five null results the list stays empty and currentUser keeps whatever value it had
        // before.
        if (usersCursor == null) {
            Log.e(TAG, "Users query returned no cursor");
            return;
        }

        if (usersCursor.moveToFirst()) {
            do {
                users.add(userFromCursor(usersCursor));
            } while (usersCursor.moveToNext());
        } else {
            // An empty table gets one user named by the defaultUserName string; addUser appends it
            // to users when the insert returns a row URI.
            String name = context.getString(R.string.defaultUserName);
            addUser(context, name);
        }

        usersCursor.close();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long lastUser = sharedPreferences.getLong("key_current_user", 0);
        User user = null;
        // Finds the user whose id matches the saved key_current_user value; when none matches, the
        // first user in the list is made current instead.
        for (User tmp : users) {
            if (tmp.userId == lastUser) {
                user = tmp;
                break;
            }
        }

        if (user == null) {
            saveCurrentUser(users.get(0), context);
        } else {
            saveCurrentUser(user, context);
        }
    }

    public User addUser(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put("user_name", name);
        ContentResolver resolver = context.getContentResolver();
        Uri insert = resolver.insert(UsersTable.contentUri, values);
        if (insert == null) {
            // When the insert yields no URI, the existing row with the same name is looked up and
            // returned instead.
            Cursor usr = resolver.query(UsersTable.contentUri, UsersTable.columns, "user_name=?", new String[]{name}, null);
            if (usr.moveToFirst()) {
                User user = userFromCursor(usr);
                usr.close();
                return user;
            } else {
                usr.close();
                Log.e(TAG, "Non possibble!");
                return null;
            }
        } else {
            // The new row id is parsed from the last path segment of the returned URI, so a URI
            // ending in /12 gives id 12.
            User user = new User(Long.valueOf(insert.getLastPathSegment()), name);
            users.add(user);
            return user;
        }
    }

    /**
     * The cursor must already sit on a row that has both _id and user_name columns.
     */
    public static User userFromCursor(Cursor cursor) {
        return new User(cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("user_name")));
    }

    public void saveCurrentUser(User user, Context context) {
        long userId = user.userId;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("key_current_user", userId);
        // commit() writes synchronously, so the id is stored before currentUser changes.
        edit.commit();
        currentUser = user;
    }


}
