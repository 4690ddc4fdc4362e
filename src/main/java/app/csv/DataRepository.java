/*
 * Declares the app's whole data store: users, readings, filter sessions and reminder entries, plus
 * the tag calls inherited from TagRepository. User, reading and session calls return plain values
 * synchronously, while reminder and import calls return RxJava Flowable or Single streams.
 * DebouncedRepository implements it by forwarding each call to another DataRepository.
 */
package app.csv;

import android.content.Context;
import android.net.Uri;

import app.reminder.Reminder;
import app.tags.Tag;
import app.tags.TagRepository;
import data.Filter;
import data.Measurement;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public interface DataRepository extends TagRepository {

    List<User> getUsers();

    void saveUser(User user);

    void updateUser(User user);

    void deleteUser(User user);

    User getCurrentUser();

    User findUserByName(String name);

    void removeUser(User user);

    void saveReadings(ArrayList<Filter> filters, boolean replace);

    Measurement getReading(long readingId);

    List<Measurement> getReadings();

    void updateReading(Measurement reading);

    /**
     * Returns the stored Measurement. The shown importers pass the glucose value first, with
     * weight or 0 as secondaryValue, and the user the reading belongs to.
     */
    Measurement insertReading(float value, long timeMillis,
                                     float secondaryValue,
                                     String note,
                                     List<Tag> tags,
                                     User user);

    void deleteReading(Measurement reading);

    Filter getSession(long sessionId);

    List<Filter> getSessions();

    Filter createSession(String name, long fromMillis, long toMillis,
                         boolean absDateChecked,
                         boolean timeOfDayChecked,
                         long todFromMillis, long todToMillis,
                         boolean sunChecked, boolean monChecked,
                         int tagFilterState, boolean extraChecked,
                         ArrayList<Tag> selectedTagTemp,
                         boolean usingOr, boolean custom,
                         boolean isTemp);

    void removeSession(Filter session);

    void deleteSession(Filter session);

    Single importFromUri(Uri uri, boolean replace);

    /**
     * DebouncedRepository schedules a flush only when this returns true.
     */
    boolean restoreFrom(Context context);

    Flowable<Reminder> getEntries(long entityId);

    Flowable<List<Reminder>> getAllEntries();

    Single saveEntry(int reminderId, long createdAt, long fromMillis, String note);

    Single deleteEntryAsync(Reminder deleted);

    Single updateEntry(Reminder reminder);
}
