/*
 * Provides the app's DataRepository operations on top of an Android ContentResolver, with
 * in-memory copies kept in the singleton user, tag, measurement, filter and reminder repositories.
 * restoreFrom runs loadUserData once to fill those caches for the current user. Later reads are
 * served from the caches, and writes go to the provider with the matching cached list changed
 * alongside. saveReadings tests the cached measurements against filters and stores the matches in
 * cachedMeasurements, which getReadings prefers over the full list. Reminder changes are emitted
 * through remindersSubject and handed to AlarmScheduler so that alarms follow the stored state.
 */
package app.csv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;


import com.ralbelix.diabetes.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import data.Filter;
import data.Measurement;

import app.reminder.AlarmScheduler;
import app.reminder.Reminder;

import app.tags.Tag;

import data2.FilterRepository;
import data2.MeasurementRepository;
import data2.ReminderRepository;
import data2.TagRepository;
import data2.UserRepository;

import db.schema.FiltersCategoriesTable;
import db.schema.FiltersTable;
import db.schema.FiltersTagsTable;
import db.schema.MeasurementsTable;
import db.schema.RemindersTable;
import db.schema.TagsMeasurementTable;
import db.schema.TagsTable;
import db.schema.TagsUsersTable;
import db.schema.UsersTable;

/**
 * Apart from the subject, the load flag and the context, all state lives in repository singletons
 * reached through Holder.INSTANCE, so two instances of this class read and overwrite the same
 * caches.
 */
public final class ContentRepository implements DataRepository {

    /**
     * Replays the most recent reminder list to new subscribers; getAllEntries, updateEntry and
     * deleteEntryAsync emit the same cached list object each time rather than a copy.
     */
    public BehaviorSubject<List<Reminder>> remindersSubject = BehaviorSubject.create();

    /**
     * Set only at the very end of loadUserData; while it is true, restoreFrom returns false
     * without reading the provider again.
     */
    public boolean loaded;

    /**
     * Used for the content resolver and the Toast in the instance methods; restoreFrom and
     * loadUserData use the context passed to them instead.
     */
    public Context context;

    public ContentRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns true only on the call that actually loads. If the first user load throws, it is
     * called once more, and an exception from that second call propagates out, leaving loaded
     * false.
     */
    @Override
    public final boolean restoreFrom(Context context) {
        if (loaded) {
            return false;
        }

        Log.i("ja.c", "Start loading data");
        try {
            UserRepository.Holder.INSTANCE.loadUsers(context);
        } catch (Exception e) {
            UserRepository.Holder.INSTANCE.loadUsers(context);
        }
        Log.i("ja.c", "Finished loading users list");
        // loadUserData reads user.id straight away, so currentUser has to be set by the user load
        // before this line.
        loadUserData(context, UserRepository.Holder.INSTANCE.currentUser);
        return true;
    }

    /**
     * Replaces every per-user cache from the provider in a fixed order: tags first, because
     * measurement tag links are matched against that tag list, then measurements, filters and
     * reminders. The loaded flag is set only after all four succeed.
     */
    public final void loadUserData(Context context, User user) {
        TagRepository tagRepository = TagRepository.Holder.INSTANCE;
        tagRepository.tags = TagRepository.loadTags(context, user);
        MeasurementRepository measurementRepository = MeasurementRepository.Holder.INSTANCE;
        // Only rows whose user_id equals this user's id are read.
        Cursor cursor = context.getContentResolver()
                .query(MeasurementsTable.CONTENT_URI, MeasurementsTable.COLUMNS, "user_id = " + user.id, null, null);
        ArrayList list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                int columnIndex = cursor.getColumnIndex("_id");
                float glucose = cursor.getFloat(cursor.getColumnIndex("glucose"));
                Measurement measurement = new Measurement(cursor.getLong(columnIndex),
                        cursor.getLong(cursor.getColumnIndex("user_id")), glucose,
                        cursor.getFloat(cursor.getColumnIndex("weight")),
                        cursor.getLong(cursor.getColumnIndex("hour")),
                        cursor.getString(cursor.getColumnIndex("description")), null);
                // A separate link query runs for each measurement to collect that measurement's
                // tag ids.
                Cursor tagCursor = context.getContentResolver()
                        .query(TagsMeasurementTable.CONTENT_URI, TagsMeasurementTable.COLUMNS, "measurement_id =?",
                                new String[]{Long.valueOf(measurement.id).toString()}, null);
                ArrayList<Tag> measurementTags = new ArrayList<>();
                if (tagCursor.moveToFirst()) {
                    do {
                        long tagId = tagCursor.getLong(tagCursor.getColumnIndex("tag_id"));
                        // Unknown tag ids are added as null
                        Iterator<Tag> iterator = tagRepository.tags.iterator();
                        Tag tag;
                        do {
                            if (!iterator.hasNext()) {
                                tag = null;
                                break;
                            }
                            tag = iterator.next();
                        } while (tag.id != tagId);
                        measurementTags.add(tag);
                    } while (tagCursor.moveToNext());
                }
                tagCursor.close();
                // The collected list replaces the null tags passed to the constructor, so every
                // loaded measurement ends up with a non-null, possibly empty, tag list.
                measurement.tags = measurementTags;
                list.add(measurement);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Clearing the filtered view makes getReadings return the full reloaded list until
        // saveReadings runs again.
        measurementRepository.cachedMeasurements = null;
        // Uses Measurement's natural ordering, the same sort insertReading applies after each add.
        Collections.sort(list);
        measurementRepository.measurements = list;
        Log.i("ja.c", "Finished loading measurements");
        FilterRepository filterRepository = FilterRepository.Holder.INSTANCE;
        // The list is cleared and refilled in place, so any holder of this list reference, such as
        // a caller of getSessions, sees the reloaded filters.
        filterRepository.filters.clear();
        FilterRepository.loadFilters(context, user, filterRepository.filters);
        for (Filter filter : (ArrayList<Filter>) filterRepository.filters) {
            Cursor tagCursor = context.getContentResolver()
                    .query(FiltersTagsTable.CONTENT_URI, FiltersTagsTable.COLUMNS, "filter_id = " + filter.id, null,
                            null);
            if (tagCursor.moveToFirst()) {
                ArrayList<Tag> filterTags = new ArrayList<>();
                do {
                    // If the lookup signals an error for an unknown id, onErrorComplete turns it
                    // into an empty Maybe, so blockingGet returns null and that id is skipped.
                    // Measurement tags, by contrast, keep null entries.
                    Tag filterTag = (Tag) DebouncedRepository.RepositoryHolder.INSTANCE
                            .getTag(tagCursor.getLong(tagCursor.getColumnIndex("tag_id"))).toMaybe()
                            .onErrorComplete().blockingGet();
                    if (filterTag != null) {
                        filterTags.add(filterTag);
                    }
                } while (tagCursor.moveToNext());
                // Assigned only when at least one link row exists; otherwise filter.tags keeps
                // whatever loadFilters gave it.
                filter.tags = filterTags;
            }
            tagCursor.close();
        }
        Log.i("ja.c", "Finished loading filters");
        ReminderRepository reminderRepository = ReminderRepository.Holder.INSTANCE;
        // Cleared in place like the filter list, so the list already handed out through
        // remindersSubject is the one that gets refilled.
        reminderRepository.reminders.clear();
        ReminderRepository.loadReminders(context, user, reminderRepository.reminders);
        for (Reminder reminder : (ArrayList<Reminder>) reminderRepository.reminders) {
            // Every loaded reminder is passed through scheduleAlarm, so scheduled alarms follow the
            // loaded reminder state.
            AlarmScheduler.scheduleAlarm(context, reminder);
        }
        Log.i("ja.c", "Finished loading reminders");
        // Reached only if every step above completed; an exception part-way leaves the flag false,
        // so a later restoreFrom loads again.
        loaded = true;
    }

    @Override
    public final User findUserByName(String userName) {
        // The User returned is whatever createUser yields for this name; nothing else is checked
        // here.
        return UserRepository.Holder.INSTANCE.createUser(context, userName);
    }

    @Override
    public final List<User> getUsers() {
        return UserRepository.Holder.INSTANCE.users;
    }

    @Override
    public final User getCurrentUser() {
        return UserRepository.Holder.INSTANCE.currentUser;
    }

    @Override
    public final void updateUser(User user) {
        // Removes the user's measurements, tags and filters through their repositories. The user
        // row and the user's reminders are left in place.
        MeasurementRepository.Holder.INSTANCE.deleteMeasurements(context, user);
        TagRepository.Holder.INSTANCE.deleteTagsForUser(context, user);
        FilterRepository.Holder.INSTANCE.deleteFilters(context, user);
    }

    @Override
    public final void deleteUser(User user) {
        // Makes the given user current and reloads every cache for them. The loaded flag is
        // already true and stays true.
        UserRepository.Holder.INSTANCE.setCurrentUser(context, user);
        loadUserData(context, user);
    }

    /**
     * Deletes tags, filters and measurements, then the reminders with their alarms, then the user
     * row, and finally updates the cached user list and current user.
     */
    @Override
    public final void removeUser(User user) {
        UserRepository userRepository = UserRepository.Holder.INSTANCE;
        Context context = this.context;
        TagRepository.Holder.INSTANCE.deleteTagsForUser(context, user);
        FilterRepository.Holder.INSTANCE.deleteFilters(context, user);
        MeasurementRepository.Holder.INSTANCE.deleteMeasurements(context, user);
        ReminderRepository reminderRepository = ReminderRepository.Holder.INSTANCE;
        ArrayList reminders;
        // For the current user, the cached reminder list is used so it can be emptied afterwards.
        // Any other user's reminders are read into a throwaway list only to cancel their alarms.
        if (DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().equals(user)) {
            reminders = reminderRepository.reminders;
        } else {
            reminders = new ArrayList<>();
            ReminderRepository.loadReminders(context, user, reminders);
        }
        // The provider delete and the alarm cancelling run only when at least one reminder was
        // found.
        if (reminders.size() > 0) {
            context.getContentResolver().delete(RemindersTable.CONTENT_URI, "user_id=?",
                    new String[]{Long.valueOf(user.id).toString()});
            for (Reminder reminder : (ArrayList<Reminder>) reminders) {
                // A disabled reminder makes scheduleAlarm cancel its alarm instead of rescheduling
                // it.
                reminder.enabled = false;
                AlarmScheduler.scheduleAlarm(context, reminder);
            }
            // Only the shared cache needs clearing; the throwaway list for another user is simply
            // dropped.
            if (DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().equals(user)) {
                reminders.clear();
            }
        }
        context.getContentResolver().delete(Uri.parse(UsersTable.CONTENT_URI + "/" + user.id), null, null);
        userRepository.users.remove(user);
        // When the removed user was current, the first remaining user in list order becomes
        // current.
        if (userRepository.currentUser.equals(user)) {
            userRepository.currentUser = (User) userRepository.users.get(0);
        }
    }

    @Override
    public final void saveUser(User user) {
        UserRepository instance = UserRepository.Holder.INSTANCE;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        // The scan also meets the user itself, whose equal id is skipped so that saving a user
        // under its own name still writes. Example: users 1 "Ann" and 2 "Bob". Saving id 2 named
        // "Ann" matches user 1, the ids differ, and user 2's name is read back as "Bob" with
        // nothing written.
        for (User other : (ArrayList<User>) instance.users) {
            if (!other.name.equals(user.name)) {
                continue;
            }
            long otherId = other.id;
            long userId = user.id;
            if (otherId == userId) {
                continue;
            }
            // Name already taken by another user: restore the stored name
            Cursor cursor = contentResolver.query(UsersTable.CONTENT_URI, UsersTable.COLUMNS, "_id=?",
                    new String[]{Long.valueOf(userId).toString()}, null);
            if (cursor.moveToFirst()) {
                user.name = UserRepository.toUser(cursor).name;
            }
            cursor.close();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_name", user.name);
        contentResolver.update(Uri.parse(UsersTable.CONTENT_URI + "/" + user.id), values, null, null);
    }

    @Override
    public final Single getTag(long id) {
        Tag found;
        Iterator<Tag> it = TagRepository.Holder.INSTANCE.tags.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Tag tag = it.next();
            if (tag.id == id) {
                found = tag;
                break;
            }
        }
        if (found == null) {
            return Single.error(new NoSuchElementException("No tag with id " + id));
        }
        return Single.just(found);
    }

    @Override
    public final Flowable<List<Tag>> getAllTags() {
        // The null check throws when this method is called, not when the Flowable is subscribed.
        // The single emission is the cached list object itself.
        List tags = TagRepository.Holder.INSTANCE.tags;
        if (tags == null) {
            throw new NullPointerException("item is null");
        }
        return Flowable.just(tags);
    }

    @Override
    public final Single createTag(String newTagName) {
        // Creates the tag for the current user by passing that user's id to updateTagName.
        return updateTagName(newTagName, UserRepository.Holder.INSTANCE.currentUser.id);
    }

    /**
     * Inserts a tag row named newTagName. When the insert yields no Uri, it uses the existing row
     * with that name. In both cases the tag ends up in the cache and a tag–user link row is added.
     */
    @Override
    public final Single updateTagName(String newTagName, long userId) {
        TagRepository instance = TagRepository.Holder.INSTANCE;
        Context context = this.context;
        User userById = null;
        // The id is resolved against the cached user list, not the provider.
        for (User user : (ArrayList<User>) UserRepository.Holder.INSTANCE.users) {
            if (user.id == userId) {
                userById = user;
                break;
            }
        }
        ContentResolver contentResolver = context.getContentResolver();
        Tag tag = null;
        ContentValues values = new ContentValues();
        values.put("tag_name", newTagName);
        Uri insert = contentResolver.insert(TagsTable.CONTENT_URI, values);
        // A null Uri from insert sends the code to look up an existing row by exact name.
        if (insert == null) {
            Cursor query = contentResolver.query(TagsTable.CONTENT_URI, TagsTable.COLUMNS, "tag_name=?", new String[]{newTagName}, null);
            if (!query.moveToFirst()) {
                query.close();
                Log.e("la.e", "Could not create tag " + newTagName);
                return Single.just(tag);
            }
            tag = TagRepository.toTag(query);
            // Membership uses Tag.equals, which keeps a tag that is already cached from being
            // added twice.
            if (!instance.tags.contains(tag)) {
                instance.tags.add(tag);
            }
            query.close();
        } else {
            // The new id is the last path segment of the returned Uri, so a Uri ending in /42
            // gives id 42.
            tag = new Tag(newTagName, Long.valueOf(insert.getLastPathSegment()).longValue());
            instance.tags.add(tag);
        }
        // The link row is inserted on both paths, so an existing tag also becomes linked to this
        // user.
        ContentValues tagUserValues = new ContentValues();
        tagUserValues.put("tag_id", Long.valueOf(tag.id));
        tagUserValues.put("user_id", Long.valueOf(userById.id));
        contentResolver.insert(TagsUsersTable.CONTENT_URI, tagUserValues);
        return Single.just(tag);
    }

    @Override
    public final Single updateTag(Tag tag) {
        TagRepository instance = TagRepository.Holder.INSTANCE;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(TagsTable.CONTENT_URI + "/" + tag.id);
        String name = tag.name;
        ContentValues values = new ContentValues();
        values.put("tag_name", name);
        // Nothing is updated when another tag has the name; the cached tag then keeps its own.
        if (contentResolver.update(uri, values, null, null) == 0) {
            return Single.just(Boolean.FALSE);
        }
        Iterator<Tag> iterator = instance.tags.iterator();
        while (iterator.hasNext()) {
            Tag existing = iterator.next();
            if (existing.id == tag.id) {
                // The index is taken before removal so the new tag lands in the same slot. For [a,
                // b, c] with b updated, indexOf gives 1, removal leaves [a, c], and add(1) gives
                // [a, b', c].
                int indexOf = instance.tags.indexOf(existing);
                iterator.remove();
                instance.tags.add(indexOf, tag);
                // The break has to follow the structural add at once, because advancing the
                // iterator after it would throw ConcurrentModificationException.
                break;
            }
        }
        return Single.just(Boolean.TRUE);
    }

    @Override
    public final Single deleteTag(Tag tag) {
        TagRepository.Holder.INSTANCE.deleteTag(context, tag);
        for (Measurement measurement : (ArrayList<Measurement>) MeasurementRepository.Holder.INSTANCE.measurements) {
            measurement.tags.remove(tag);
        }
        ArrayList filters = FilterRepository.Holder.INSTANCE.filters;
        if (filters != null) {
            for (Filter filter : (ArrayList<Filter>) filters) {
                List<Tag> tags = filter.tags;
                if (tags != null) {
                    tags.remove(tag);
                }
            }
        }
        return Single.just(Boolean.TRUE);
    }

    @Override
    public final List<Measurement> getReadings() {
        MeasurementRepository instance = MeasurementRepository.Holder.INSTANCE;
        List<Measurement> list = instance.cachedMeasurements;
        return list == null ? instance.measurements : list;
    }

    @Override
    public final Measurement getReading(long id) {
        Iterator iterator = MeasurementRepository.Holder.INSTANCE.measurements.iterator();
        while (iterator.hasNext()) {
            Measurement measurement = (Measurement) iterator.next();
            if (measurement.id == id) {
                return measurement;
            }
        }
        return null;
    }

    @Override
    public final Measurement insertReading(float glucose, long time, float weight, String note, List<Tag> tags, User user) {
        MeasurementRepository instance = MeasurementRepository.Holder.INSTANCE;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = MeasurementRepository.measurementValues(glucose, note, time, user.id, weight);
        Uri insert = contentResolver.insert(MeasurementsTable.CONTENT_URI, values);
        // The description is read back from the ContentValues, so it is whatever measurementValues
        // stored for the note. Null tags become an empty list.
        Measurement measurement = new Measurement(Long.valueOf(insert.getLastPathSegment()).longValue(), user.id, glucose, weight, time, values.getAsString("description"), tags != null ? tags : new ArrayList<>());
        if (tags != null) {
            for (Tag tag : tags) {
                ContentValues tagValues = new ContentValues();
                tagValues.put("measurement_id", Long.valueOf(measurement.id));
                tagValues.put("tag_id", Long.valueOf(tag.id));
                contentResolver.insert(TagsMeasurementTable.CONTENT_URI, tagValues);
            }
        }
        instance.measurements.add(measurement);
        Collections.sort(instance.measurements);
        return measurement;
    }

    @Override
    public final void updateReading(Measurement measurement) {
        MeasurementRepository instance = MeasurementRepository.Holder.INSTANCE;
        Context context = this.context;
        instance.measurements.remove(measurement);
        List<Measurement> list = instance.cachedMeasurements;
        if (list != null) {
            list.remove(measurement);
        }
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(TagsMeasurementTable.CONTENT_URI, "measurement_id = " + measurement.id, null);
        contentResolver.delete(Uri.parse(MeasurementsTable.CONTENT_URI + "/" + measurement.id), null, null);
    }

    @Override
    public final void deleteReading(Measurement measurement) {
        Context context = this.context;
        ContentValues values = MeasurementRepository.measurementValues(measurement.glucose, measurement.description, measurement.timestamp, measurement.userId, measurement.weight);
        context.getContentResolver().update(Uri.parse(MeasurementsTable.CONTENT_URI + "/" + measurement.id), values, null, null);
        if (measurement.tags != null) {
            context.getContentResolver().delete(TagsMeasurementTable.CONTENT_URI, "measurement_id = " + measurement.id, null);
            for (Tag tag : measurement.tags) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues tagValues = new ContentValues();
                tagValues.put("measurement_id", Long.valueOf(measurement.id));
                tagValues.put("tag_id", Long.valueOf(tag.id));
                contentResolver.insert(TagsMeasurementTable.CONTENT_URI, tagValues);
            }
        }
    }

    @Override
    public final Filter getSession(long id) {
        Iterator iterator = FilterRepository.Holder.INSTANCE.filters.iterator();
        while (iterator.hasNext()) {
            Filter filter = (Filter) iterator.next();
            if (filter.id == id) {
                return filter;
            }
        }
        return null;
    }

    @Override
    public final Filter createSession(String name, long fromDate, long toDate, boolean fromDateEnabled, boolean toDateEnabled, long fromTime, long toTime, boolean fromTimeEnabled, boolean toTimeEnabled, int lastDays, boolean daysFilterEnabled, ArrayList tags, boolean tagFilterEnabled, boolean untaggedEnabled, boolean matchAllTags) {
        FilterRepository instance = FilterRepository.Holder.INSTANCE;
        Context context = this.context;
        User currentUser = UserRepository.Holder.INSTANCE.currentUser;
        ContentResolver contentResolver = context.getContentResolver();
        Uri insert = contentResolver.insert(FiltersTable.CONTENT_URI, FilterRepository.filterValues(name, fromDate, toDate, fromDateEnabled, toDateEnabled, fromTime, toTime, fromTimeEnabled, toTimeEnabled, lastDays, daysFilterEnabled, currentUser.id, tagFilterEnabled, untaggedEnabled, matchAllTags));
        Filter filter = new Filter(Long.valueOf(insert.getLastPathSegment()), currentUser.id, fromDate, toDate, fromDateEnabled, toDateEnabled, fromTime, toTime, fromTimeEnabled, toTimeEnabled, lastDays, daysFilterEnabled, tagFilterEnabled, untaggedEnabled, matchAllTags, name);
        filter.tags = tags;
        FilterRepository.insertFilterTags(filter, contentResolver);
        instance.filters.add(filter);
        return filter;
    }

    @Override
    public final void removeSession(Filter filter) {
        FilterRepository instance = FilterRepository.Holder.INSTANCE;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(FiltersCategoriesTable.CONTENT_URI, "filter_id=" + filter.id, null);
        contentResolver.delete(FiltersTagsTable.CONTENT_URI, "filter_id=" + filter.id, null);
        contentResolver.delete(Uri.parse(FiltersTable.CONTENT_URI + "/" + filter.id), null, null);
        instance.filters.remove(filter);
    }

    @Override
    public final void saveReadings(ArrayList filters, boolean alterCurrent) {
        MeasurementRepository instance = MeasurementRepository.Holder.INSTANCE;
        ArrayList list = instance.measurements;
        ArrayList<Measurement> arrayList = null;
        if (list != null) {
            ArrayList<Measurement> arrayList2 = new ArrayList<>();
            for (Measurement measurement : (ArrayList<Measurement>) list) {
                // With alterCurrent a reading has to pass every filter, otherwise passing one is enough
                boolean include = false;
                boolean allMatched = false;
                Iterator iterator = filters.iterator();
                // With alterCurrent, filters F1 and F2, and a reading that passes F1 but fails F2:
                // F1 sets allMatched, F2 falls through to the break without adding the reading.
                while (true) {
                    if (iterator.hasNext()) {
                        Filter filter = (Filter) iterator.next();
                        boolean z = true;
                        // The filter's date joined with the reading's time of day makes the date
                        // bounds compare whole days. A reading on day 2 fails a from-date of day
                        // 3, while a reading at any hour of day 3 passes.
                        Calendar fromDate = dateOnlyCalendar(measurement, filter.fromDate);
                        long time = measurement.timestamp;
                        if (filter.fromDateEnabled && time < fromDate.getTimeInMillis()) {
                            z = false;
                        } else {
                            Calendar toDate = dateOnlyCalendar(measurement, filter.toDate);
                            if (filter.toDateEnabled && time > toDate.getTimeInMillis()) {
                                z = false;
                            } else {
                                // The filter's hour and minute on the reading's own date, with the
                                // reading's seconds kept. For a from-time of 08:00, a reading at
                                // 07:59:30 is compared with 08:00:30 and fails.
                                Calendar fromTime = timeOfDayCalendar(measurement, filter.fromTime);
                                if (filter.fromTimeEnabled && time < fromTime.getTimeInMillis()) {
                                    z = false;
                                } else {
                                    Calendar toTime = timeOfDayCalendar(measurement, filter.toTime);
                                    if ((filter.toTimeEnabled && time > toTime.getTimeInMillis())
                                            || (filter.daysFilterEnabled && time < System.currentTimeMillis() - filter.lastDays * 86400000L)) {
                                        z = false;
                                    } else if (filter.tagFilterEnabled) {
                                        List<Tag> tags = measurement.tags;
                                        // && binds tighter than ||, so this fails readings with
                                        // null tags, or with no tags when untaggedEnabled is off.
                                        // An untagged reading with untaggedEnabled passes, because
                                        // the next branch needs at least one tag.
                                        if (tags == null || tags.size() == 0 && !filter.untaggedEnabled) {
                                            z = false;
                                        } else if (tags.size() > 0 && filter.tags != null) {
                                            boolean matchAll = filter.matchAllTags;
                                            boolean z2 = false;
                                            for (Tag tag : filter.tags) {
                                                boolean contains = tags.contains(tag);
                                                if (matchAll) {
                                                    if (!contains) {
                                                        z2 = false;
                                                        break;
                                                    }
                                                } else if (!contains) {
                                                    continue;
                                                }
                                                z2 = true;
                                            }
                                            if (!z2) {
                                                z = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (alterCurrent) {
                            if (z) {
                                allMatched = true;
                                continue;
                            }
                        } else {
                            if (!z) {
                                continue;
                            }
                            include = true;
                        }
                    } else {
                        // Reached only after every filter was checked: allMatched is true in
                        // alterCurrent mode when all filters passed, and always false in the other
                        // mode, whose matches already exited through include.
                        include = allMatched;
                    }
                    if (include) {
                        arrayList2.add(measurement);
                    }
                    break;
                }
            }
            // An empty result is stored as null rather than an empty list, so getReadings then
            // falls back to all readings.
            if (arrayList2.size() != 0) {
                arrayList = arrayList2;
            }
        }
        // The notice appears only when filters were given and nothing matched. With no filters the
        // full list returns without it.
        if (filters.size() != 0 && arrayList == null) {
            Toast.makeText(this.context, R.string.no_data_match_filter_criteria_, Toast.LENGTH_LONG).show();
        }
        instance.cachedMeasurements = arrayList;
    }

    @Override
    public final void deleteSession(Filter filter) {
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(Uri.parse(FiltersTable.CONTENT_URI + "/" + filter.id), FilterRepository.filterValues(filter.name, filter.fromDate, filter.toDate, filter.fromDateEnabled, filter.toDateEnabled, filter.fromTime, filter.toTime, filter.fromTimeEnabled, filter.toTimeEnabled, filter.lastDays, filter.daysFilterEnabled, filter.userId, filter.tagFilterEnabled, filter.untaggedEnabled, filter.matchAllTags), null, null);
        contentResolver.delete(FiltersCategoriesTable.CONTENT_URI, "filter_id = " + filter.id, null);
        contentResolver.delete(FiltersTagsTable.CONTENT_URI, "filter_id = " + filter.id, null);
        FilterRepository.insertFilterTags(filter, contentResolver);
    }

    @Override
    public final List<Filter> getSessions() {
        return FilterRepository.Holder.INSTANCE.filters;
    }

    @Override
    public final Single saveEntry(int daysMask, long createdAt, long timeMillis, String description) {
        ReminderRepository instance = ReminderRepository.Holder.INSTANCE;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = ReminderRepository.reminderValues(daysMask, createdAt, timeMillis, description, true);
        Uri insert = contentResolver.insert(RemindersTable.CONTENT_URI, values);
        Reminder reminder = new Reminder(Long.valueOf(insert.getLastPathSegment()).longValue(), createdAt, timeMillis, daysMask, description, true);
        instance.reminders.add(reminder);
        return Single.just(reminder);
    }

    @Override
    public final Flowable<Reminder> getEntries(long id) {
        Iterator iterator = ReminderRepository.Holder.INSTANCE.reminders.iterator();
        Reminder reminder;
        do {
            if (!iterator.hasNext()) {
                reminder = null;
                break;
            }
            reminder = (Reminder) iterator.next();
        } while (reminder.id != id);
        if (reminder != null) {
            return Flowable.just(reminder);
        }
        return Flowable.empty();
    }

    @Override
    public final Flowable<List<Reminder>> getAllEntries() {
        remindersSubject.onNext(ReminderRepository.Holder.INSTANCE.reminders);
        return remindersSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public final Single updateEntry(Reminder reminder) {
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder.id), ReminderRepository.reminderValues(reminder.daysMask, reminder.createdAt, reminder.timeMillis, reminder.description, reminder.enabled), null, null);
        remindersSubject.onNext(ReminderRepository.Holder.INSTANCE.reminders);
        return Single.just(Boolean.TRUE);
    }

    @Override
    public final Single deleteEntryAsync(Reminder reminder) {
        ReminderRepository instance = ReminderRepository.Holder.INSTANCE;
        Context context = this.context;
        context.getContentResolver().delete(Uri.parse(RemindersTable.CONTENT_URI + "/" + reminder.id), null, null);
        // Disabling before rescheduling cancels the pending alarm
        reminder.enabled = false;
        AlarmScheduler.scheduleAlarm(context, reminder);
        instance.reminders.remove(reminder);
        remindersSubject.onNext(ReminderRepository.Holder.INSTANCE.reminders);
        return Single.just(Boolean.TRUE);
    }

    @Override
    public final Single importFromUri(Uri uri, boolean overwrite) {
        ImportTask importTask = new ImportTask(this, uri, overwrite);
        return Single.fromCallable(importTask).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the date from filterTime and the time of day from the reading. A filter on day 3 and a
     * reading on day 10 at 14:30 give day 3 at 14:30.
     */
    public static Calendar dateOnlyCalendar(Measurement measurement, long filterTime) {
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(filterTime);
        // Calendar.getInstance uses the default time zone, so the date parts read here and the
        // bounds built from them are local days.
        int fYear = filterCal.get(Calendar.YEAR);
        int fMonth = filterCal.get(Calendar.MONTH);
        int fDay = filterCal.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused: the filter's fields are saved first, then it is reset to
        // the reading's instant before the date fields are overwritten.
        filterCal.setTimeInMillis(measurement.timestamp);
        filterCal.set(Calendar.YEAR, fYear);
        filterCal.set(Calendar.MONTH, fMonth);
        filterCal.set(Calendar.DAY_OF_MONTH, fDay);
        return filterCal;
    }

    /**
     * Only the hour and minute come from filterTime; the date, seconds and milliseconds stay the
     * reading's.
     */
    public static Calendar timeOfDayCalendar(Measurement measurement, long filterTime) {
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(filterTime);
        // HOUR_OF_DAY is the 0–23 hour, so 14:30 in the filter value gives 14 here, not 2.
        int fHour = filterCal.get(Calendar.HOUR_OF_DAY);
        int fMinutes = filterCal.get(Calendar.MINUTE);
        // Reset to the reading's instant after the filter's hour and minute are saved, so the
        // reading's date, seconds and milliseconds are the ones kept.
        filterCal.setTimeInMillis(measurement.timestamp);
        filterCal.set(Calendar.HOUR_OF_DAY, fHour);
        filterCal.set(Calendar.MINUTE, fMinutes);
        return filterCal;
    }
}
