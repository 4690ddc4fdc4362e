/*
 * Implements DataStore on top of the singleton repositories' in-memory caches and the app's
 * content-provider tables. Read methods answer from those caches. Write methods change the tables
 * through the ContentResolver and then patch the matching cache. reload rebuilds every per-user
 * cache (tags, measurements, filters, reminders) for one user; importBackup, importFile and
 * selectUser all go through it, and it sets the loaded flag that importBackup checks. Reminder
 * changes reach observers through refreshReminders, which hands the reminders list to
 * remindersSubject. Measurement reads prefer the filtered list stored by saveFilters over the full
 * cache until the next reload resets it to null.
 */
package app.export;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.ralbelix.diabetes.R;

import app.data.repository.FilterRepository;
import app.data.repository.MeasurementRepository;
import app.data.repository.ReminderRepository;
import app.data.repository.TagRepository;
import app.data.repository.UserRepository;
import app.database.schema.FiltersCategoriesTable;
import app.database.schema.FiltersTable;
import app.database.schema.FiltersTagsTable;
import app.database.schema.MeasurementsTable;
import app.database.schema.RemindersTable;
import app.database.schema.TagsMeasurementTable;
import app.database.schema.TagsTable;
import app.database.schema.TagsUsersTable;
import app.database.schema.UsersTable;
import app.model.reading.Measurement;
import app.model.reading.Sample;
import app.model.reminder.Reminder;
import app.tags.Tag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataRepository implements DataStore {

    /**
     * Used for every ContentResolver call and Toast in this class. The context passed to
     * importBackup and reload is used there instead.
     */
    public Context context;
    /**
     * Set to true at the end of reload. importBackup returns early while it is true, so backup
     * loading runs at most once per instance.
     */
    public boolean loaded;
    /**
     * Receives the live ReminderRepository list each time refreshReminders runs, and getEvents
     * wraps it for callers.
     */
    public m.b.q.a<List<Reminder>> remindersSubject = new m.b.q.a<>();
    public DataRepository(Context context) {
        this.context = context;
    }

    @Override
    public void saveFilters(List<Measurement> checked, boolean exclude) {
        MeasurementRepository rep = MeasurementRepository.Holder.INSTANCE;
        List<Sample> measurements = RecordFilter.apply(rep.cache, checked, exclude);
        if (checked.size() != 0 && measurements == null) {
            Toast.makeText(context, R.string.no_data_match_filter_criteria_, Toast.LENGTH_LONG).show();
        }
        rep.measurements = measurements;
    }

    @Override
    public m.b.b_2<Reminder> getEvent(long id) {
        Reminder reminder = null;
        for (Reminder candidate: ReminderRepository.Holder.INSTANCE.reminders)
            if (candidate.id == id) {
                reminder = candidate;
                break;
            }
        return reminder == null ? m.b.b_2.c() : m.b.b_2.c(reminder);
    }

    @Override
    public Measurement getFilter(long id) {
        List<Measurement> filters = FilterRepository.Holder.INSTANCE.cache;
        Measurement filter = null;
        for (Measurement m : filters)
            if (m.identifier == id) {
                filter = m;
                break;
            }
        return filter;
    }

    @Override
    public Sample getRecord(long id) {
        Sample selected = null;
        MeasurementRepository rep = MeasurementRepository.Holder.INSTANCE;
        Iterable<Sample> measurement = rep.cache;
        for (Sample m: measurement)
            if (m.sampleId == id) {
                selected = m;
                break;
            }
        return selected;
    }

    @Override
    public List<Sample> getAllRecords() {
        MeasurementRepository rep = MeasurementRepository.Holder.INSTANCE;
        List<Sample> samples = rep.measurements;
        if (samples == null)
            samples = rep.cache;
        return samples;
    }

    @Override
    public List<Measurement> getAllFilters() {
        FilterRepository rep = FilterRepository.Holder.INSTANCE;
        return rep.cache;
    }

    public final void refreshReminders() {
        // Passes the repository's own list object, not a copy, so later changes to that list are
        // visible through the subject too.
        ReminderRepository reminderRepository = ReminderRepository.Holder.INSTANCE;
        remindersSubject.a(reminderRepository.reminders);
    }

    @Override
    public m.b.b_2<List<Reminder>> getEvents() {
        // Refreshing first makes sure the subject holds the current list before it is wrapped.
        refreshReminders();
        m.b.q.a<List<Reminder>> subject = this.remindersSubject;
        // Expose the subject as a flowable that keeps only the latest value
        m.b.n.e.a.h_2 source = new m.b.n.e.a.h_2<>(subject);
        return new m.b.n.e.a.l_2<>(source);
    }

	@Override
	public User getUser() {
		return UserRepository.Holder.INSTANCE.currentUser;
	}

	@Override
	public List<User> getUsers() {
		return UserRepository.Holder.INSTANCE.users;
	}

	@Override
	public m.b.b_2<List<Tag>> getAllTags() {
		return m.b.b_2.c(TagRepository.getInstance().tags);
	}

	@Override
	public boolean importBackup(Context context) {
		if(loaded) {
			return false;
		}
		Log.i("b.a.a.d0.b", "Start loading data");
		try
		{
            UserRepository.Holder.INSTANCE.loadUsers(context);
        } catch (Exception e) {
            UserRepository.Holder.INSTANCE.loadUsers(context);
        }
		Log.i("b.a.a.d0.b", "Finished loading users list");
		User user = UserRepository.Holder.INSTANCE.currentUser;
		reload(context, user);
		return true;
	}

	@Override
	public void importFile(File selectedFile, boolean overwrite) {
        FileFormat format;
        if (selectedFile.getName().endsWith("csv") || selectedFile.getName().endsWith("CSV")) {
            ChainedFormat chainedFormat = new ChainedFormat(selectedFile);
            chainedFormat.formats.add(new ExcelFileFormat(context));
            chainedFormat.formats.add(new CsvFileFormat(context));
            chainedFormat.formats.add(new CsvDataFormat(context));
            format = chainedFormat;
        } else
            format = new XmlFormat(context);
        User user;
        try {
            FileInputStream stream = new FileInputStream(selectedFile);
            List<Sample> measurements;
            try {
                measurements =  format.read(stream);
            } finally {
                // Closing in finally releases the file even when format.read throws. The exception
                // still reaches the outer catch and becomes a toast.
                stream.close();
            }
            // With overwrite set, the current user's measurements are deleted first and the
            // duplicate check below is skipped.
            if (overwrite) {
                user = UserRepository.Holder.INSTANCE.currentUser;
                MeasurementRepository.Holder.INSTANCE.deleteAllForUser(context, user);
            }
            MeasurementRepository repository = MeasurementRepository.Holder.INSTANCE;
            // The duplicate check compares against the filtered list if one is active, otherwise
            // the full cache. In the full-cache case, addRecord appends to that same list, so a
            // repeated timestamp inside the imported file is also skipped.
            List<Sample> current = repository.measurements;
            if (current == null)
                current = repository.cache;
            for (Sample measurement: measurements) {
                List<Tag> tags = new ArrayList<>();
                if (measurement.readings != null && measurement.readings.size() > 0)
                    for (Tag measurementTag: measurement.readings) {
                        // Each reading tag is resolved by name for the current user, which inserts
                        // the tag if needed. contains() then drops repeated tags from this
                        // sample's list.
                        Tag tag = createTag(measurementTag.name).a();
                        if (!tags.contains(tag))
                            tags.add(tag);
                    }
                boolean exists = false;
                if (!overwrite) {
                    Calendar newDate = Calendar.getInstance();
                    Calendar oldDate = Calendar.getInstance();

                    // oldDate holds the imported reading and newDate each existing one. Fields are
                    // compared in the default time zone, so milliseconds are ignored: 10:15:30.200
                    // and 10:15:30.900 on the same day match, but 10:15:30.900 and 10:15:31.100 do
                    // not.
                    oldDate.setTimeInMillis(measurement.timestamp);

                        // A reading taken at the same second as an existing one is treated as a duplicate
                        for (Sample prevReading : current) {
                            newDate.setTimeInMillis(prevReading.timestamp);

                            if (newDate.get(Calendar.YEAR) == oldDate.get(Calendar.YEAR) && newDate.get(Calendar.DAY_OF_YEAR) == oldDate.get(Calendar.DAY_OF_YEAR)
                                    && newDate.get(Calendar.HOUR_OF_DAY) == oldDate.get(Calendar.HOUR_OF_DAY) && newDate.get(Calendar.MINUTE) == oldDate.get(Calendar.MINUTE)
                                    && newDate.get(Calendar.SECOND) == oldDate.get(Calendar.SECOND)) {
                                exists = true;
                                break;
                            }
                        }
                    }
                if (!exists) {
                    if (measurement.owner == null)
                        measurement.owner = DataStoreWrapper.getInstance().getUser();
                    addRecord(measurement.value, measurement.timestamp, measurement.weight, measurement.label, tags, measurement.owner);
                }
            }
            user = UserRepository.Holder.INSTANCE.currentUser;
            // Rebuilds the caches from the tables after all inserts, which also clears any active
            // filter.
            reload(context, user);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
	}

    @Override
    public m.b.i_2<Tag> getOrCreateTag(String tagName, long id) {
        TagRepository repository = TagRepository.getInstance();
        User owner = null;
        for (User candidate : UserRepository.Holder.INSTANCE.users)
            if (candidate.id == id) {
                owner = candidate;
                break;
            }
        Tag tag = null;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("tag_name", tagName);
        Uri uri = contentResolver.insert(TagsTable.contentUri, values);
        if (uri == null) {
            // The tag already exists: look it up by name
            Cursor cursor = contentResolver.query(TagsTable.contentUri, TagsTable.columns, "tag_name=?", new String[]{tagName}, null);
            if (!cursor.moveToFirst()) {
                cursor.close();
                Log.e("b.a.a.d0.t.e", "Could not create tag " + tagName);
                return m.b.i_2.b(tag);
            }
            tag = TagRepository.fromCursor(cursor);
            if (!repository.tags.contains(tag))
                repository.tags.add(tag);
            cursor.close();
        } else {
            // A new tag's id is the last path segment of the Uri returned by the insert.
            tag = new Tag(Long.parseLong(uri.getLastPathSegment()), tagName);
            repository.tags.add(tag);
        }
        ContentValues userValues = new ContentValues();
        userValues.put("tag_id", Long.valueOf(tag.id));
        userValues.put("user_id", Long.valueOf(owner.id));
        contentResolver.insert(TagsUsersTable.contentUri, userValues);
       return m.b.i_2.b(tag);
    }

    @Override
    public void clearUserData(User user) {
        MeasurementRepository.Holder.INSTANCE.deleteAllForUser(context, user);
        TagRepository.getInstance().syncTagsForUser(context, user);
        FilterRepository.Holder.INSTANCE.deleteForUser(context, user);
    }

    @Override
    public void updateRecord(Sample sample) {
        MeasurementRepository repository = MeasurementRepository.Holder.INSTANCE;
        ContentValues values = repository.buildValues(sample.value, sample.label, sample.timestamp, sample.userId, sample.weight);
        context.getContentResolver().update(Uri.parse(MeasurementsTable.contentUri + "/" + sample.sampleId), values, null, null);
        // A null readings list leaves the existing tag links untouched. A non-null list, even an
        // empty one, replaces all links for this measurement.
        if (sample.readings != null) {
            context.getContentResolver().delete(TagsMeasurementTable.contentUri, "measurement_id = " + sample.sampleId, null);
            for (Tag tag : sample.readings)
                context.getContentResolver().insert(TagsMeasurementTable.contentUri, repository.buildTagValues(sample, tag));
        }
    }

    @Override
    public void selectUser(User user) {
        // The choice is saved first, then every cache is rebuilt for the new user.
        UserRepository.Holder.INSTANCE.saveCurrentUser(user, context);
        reload(context, user);
    }

    @Override
    public void deleteRecord(Sample sample) {
        MeasurementRepository repository = MeasurementRepository.Holder.INSTANCE;
        // The sample is dropped from both the full and the filtered list, then its tag links are
        // deleted before the measurement row.
        repository.cache.remove(sample);
        List<Sample> measurements = repository.measurements;
        if (measurements != null)
            measurements.remove(sample);
        ContentResolver contentResolver = context.getContentResolver();
        repository.deleteTagLinks(contentResolver, sample);
        contentResolver.delete(Uri.parse(MeasurementsTable.contentUri + "/" + sample.sampleId), null, null);
    }

    @Override
    public User createUser(String name) {
        return UserRepository.Holder.INSTANCE.addUser(context, name);
    }

    @Override
    public Sample addRecord(float value, long hour, float weight, String description, List<Tag> tags, User owner) {
        MeasurementRepository repository = MeasurementRepository.Holder.INSTANCE;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = repository.buildValues(value, description, hour, owner.id, weight);
        Uri uri = contentResolver.insert(MeasurementsTable.contentUri, values);
        Sample sample = new Sample(Long.parseLong(uri.getLastPathSegment()), owner.id, value, weight, hour, description, tags);
        for (Tag tag : tags)
            contentResolver.insert(TagsMeasurementTable.contentUri, repository.buildTagValues(sample, tag));
        repository.cache.add(sample);
        Collections.sort(repository.cache);
        return sample;
    }

    @Override
    public void updateUser(User user) {
		UserRepository repository = UserRepository.Holder.INSTANCE;
		ContentResolver contentResolver = context.getContentResolver();
		for (User existing : repository.users) {
			if (!existing.name.equals(user.name))
				continue;
			if (existing.id == user.id)
				continue;
			// Another user already has this name: restore the stored name
			Cursor cursor = contentResolver.query(UsersTable.contentUri, UsersTable.columns, "_id=?", new String[]{Long.toString(user.id)}, null);
			if (cursor.moveToFirst())
				user.name = UserRepository.fromCursor(cursor).name;
			cursor.close();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("user_name", user.name);
		contentResolver.update(Uri.parse(UsersTable.contentUri + "/" + user.id), values, null, null);
    }

    @Override
    public void deleteUser(User user) {
        // Tags, filters and measurements are cleared first. Reminders come from the live list if
        // this is the current user, otherwise from a freshly loaded temporary list. Each one's
        // alarm is cancelled after the rows are deleted.
        UserRepository userRepository = UserRepository.Holder.INSTANCE;
        TagRepository.getInstance().syncTagsForUser(context, user);
        FilterRepository.Holder.INSTANCE.deleteForUser(context, user);
        MeasurementRepository.Holder.INSTANCE.deleteAllForUser(context, user);
        ReminderRepository reminderRepository = ReminderRepository.Holder.INSTANCE;
        List<Reminder> reminders;
        if (DataStoreWrapper.getInstance().getUser().equals(user)) {
            reminders = reminderRepository.reminders;
        } else {
            reminders = new ArrayList<>();
            reminderRepository.loadForUser(context, user, reminders);
        }
        if (reminders.size() > 0) {
            context.getContentResolver().delete(RemindersTable.contentUri, "user_id=?", new String[]{Long.toString(user.id)});
            for (Reminder reminder : reminders)
                reminderRepository.listener.cancel(context, reminder);
            if (DataStoreWrapper.Holder.INSTANCE.getUser().equals(user))
                reminders.clear();
        }
        context.getContentResolver().delete(Uri.parse(UsersTable.contentUri + "/" + user.id), null, null);
        // After the user row is deleted, the first remaining cached user becomes current if the
        // deleted user was current.
        userRepository.users.remove(user);
        if (userRepository.currentUser.equals(user))
            userRepository.currentUser = userRepository.users.get(0);
    }

    @Override
    public void deleteFilter(Measurement filter) {
        FilterRepository repository = FilterRepository.Holder.INSTANCE;
        ContentResolver contentResolver = context.getContentResolver();
        // Category and tag links are deleted before the filter row, and the cache entry is removed
        // last.
        contentResolver.delete(FiltersCategoriesTable.contentUri, "filter_id=" + filter.identifier, null);
        contentResolver.delete(FiltersTagsTable.contentUri, "filter_id=" + filter.identifier, null);
        contentResolver.delete(Uri.parse(FiltersTable.contentUri + "/" + filter.identifier), null, null);
        repository.cache.remove(filter);
    }

    @Override
    public void updateFilter(Measurement filter) {
        FilterRepository repository = FilterRepository.Holder.INSTANCE;
        ContentValues values = repository.buildValues(filter.title, filter.createdTime, filter.endTime, filter.deleted, filter.pinned, filter.startTime, filter.hour, filter.locked, filter.imported, filter.sort, filter.editable, filter.userId, filter.highlighted, filter.marked, filter.synced);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(Uri.parse(FiltersTable.contentUri + "/" + filter.identifier), values, null, null);
        contentResolver.delete(FiltersCategoriesTable.contentUri, "filter_id = " + filter.identifier, null);
        contentResolver.delete(FiltersTagsTable.contentUri, "filter_id = " + filter.identifier, null);
        repository.saveLinks(filter, contentResolver);
    }

    @Override
    public Measurement addFilter(String title, long createdTime, long endTime, boolean deleted, boolean pinned, long startTime, long hour, boolean locked, boolean imported, int sort, boolean editable, List<Tag> tags, boolean highlighted, boolean marked, boolean synced) {
        FilterRepository repository = FilterRepository.Holder.INSTANCE;
        User user = UserRepository.Holder.INSTANCE.currentUser;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(FiltersTable.contentUri, repository.buildValues(title, createdTime, endTime, deleted, pinned, startTime, hour, locked, imported, sort, editable, user.id, highlighted, marked, synced));
        Measurement filter = new Measurement(Long.valueOf(uri.getLastPathSegment()), user.id, createdTime, endTime, deleted, pinned, startTime, hour, locked, imported, sort, editable, highlighted, marked, synced, title);
        filter.readings = tags;
        repository.saveLinks(filter, contentResolver);
        repository.cache.add(filter);
        return filter;
    }

    @Override
    public m.b.i_2<Tag> createTag(String name) {
        // Same as getOrCreateTag, with the owner set to the current user.
        return getOrCreateTag(name, UserRepository.Holder.INSTANCE.currentUser.id);
    }

    @Override
    public m.b.i_2<Boolean> updateTag(Tag tag) {
        TagRepository repository = TagRepository.getInstance();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(TagsTable.contentUri + "/" + tag.id);
        ContentValues values = new ContentValues();
        values.put("tag_name", tag.name);
        contentResolver.update(uri, values, null, null);
        // Replace the cached tag in place
        Iterator<Tag> iterator = repository.tags.iterator();
        while (iterator.hasNext()) {
            Tag existing = iterator.next();
            if (existing.id == tag.id) {
                int index = repository.tags.indexOf(existing);
                iterator.remove();
                repository.tags.add(index, tag);
                break;
            }
        }
        return m.b.i_2.b(true);
    }

    @Override
    public m.b.i_2<Boolean> deleteTag(Tag tag) {
        TagRepository.getInstance().deleteTag(context, tag);
        MeasurementRepository repository = MeasurementRepository.Holder.INSTANCE;
        for(Sample sample : repository.cache)
        {
            sample.readings.remove(tag);
        }
        FilterRepository filterRepository = FilterRepository.Holder.INSTANCE;
        List<Measurement> filters = filterRepository.cache;
        if(filters != null)
        {
            for(Measurement filter : filters) {
                if(filter.readings != null)
                filter.readings.remove(tag);
            }
        }
        return m.b.i_2.b(true);
    }

    @Override
    public m.b.i_2<Boolean> updateEvent(Reminder reminder) {
        ReminderRepository repository = ReminderRepository.Holder.INSTANCE;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = repository.buildValues(reminder.endTime, reminder.startTime, reminder.label, reminder.repeat, reminder.enabled);
        contentResolver.update(Uri.parse(RemindersTable.contentUri + "/" + reminder.id), values, null, null);
        // The stored row is updated and the alarm rescheduled; the cached Reminder object is not
        // replaced here.
        repository.listener.cancel(context, reminder);
        if (reminder.enabled)
            repository.listener.schedule(context, reminder);
        refreshReminders();
        return m.b.i_2.b(true);
    }

    @Override
    public m.b.i_2<Boolean> deleteEvent(Reminder reminder) {
        // Deletes the row, cancels the alarm, drops the cache entry and then pushes the updated
        // list.
        ReminderRepository repository = ReminderRepository.Holder.INSTANCE;
        context.getContentResolver().delete(Uri.parse(RemindersTable.contentUri + "/" + reminder.id), null, null);
        repository.listener.cancel(context, reminder);
        repository.reminders.remove(reminder);
        refreshReminders();
        return m.b.i_2.b(true);
    }

    public final void reload(Context context, User user) {
        // Tags load first because each measurement's tag links are resolved with findById against
        // this fresh tag list. A null user means no selection, so measurements of all users are
        // read. Each measurement row runs its own tag-link query.
        TagRepository repository = TagRepository.getInstance();
        repository.tags = repository.loadForUser(context, user);
        MeasurementRepository measurementRepository = MeasurementRepository.Holder.INSTANCE;
        Cursor cursor = context.getContentResolver().query(MeasurementsTable.contentUri, MeasurementsTable.columns,
                user == null ? null : "user_id = " + user.id, null, null);
        List<Sample> samples = new ArrayList<>();
        if (cursor.moveToFirst()) {
            TagRepository tagRepository = TagRepository.getInstance();
            do {
                int idIndex = cursor.getColumnIndex("_id");
                float glucose = cursor.getFloat(cursor.getColumnIndex("glucose"));
                Sample sample = new Sample(cursor.getLong(idIndex),
                        cursor.getLong(cursor.getColumnIndex("user_id")), glucose,
                        cursor.getFloat(cursor.getColumnIndex("weight")), cursor.getLong(cursor.getColumnIndex("hour")),
                        cursor.getString(cursor.getColumnIndex("description")), null);
                Cursor tagCursor = context.getContentResolver().query(TagsMeasurementTable.contentUri, TagsMeasurementTable.columns,
                        "measurement_id =?", new String[]{Long.toString(sample.sampleId)}, null);
                List<Tag> tags = new ArrayList<>();
                if (tagCursor.moveToFirst()) {
                    do {
                        tags.add(tagRepository.findById(tagCursor.getLong(tagCursor.getColumnIndex("tag_id"))));
                    } while (tagCursor.moveToNext());
                }
                tagCursor.close();
                sample.readings = tags;
                samples.add(sample);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Clearing the filtered list makes reads fall back to the rebuilt cache.
        measurementRepository.measurements = null;
        Collections.sort(samples);
        measurementRepository.cache = samples;
        Log.i("b.a.a.d0.b", "Finished loading measurements");
        FilterRepository fRepository = FilterRepository.Holder.INSTANCE;
        // The filter list is cleared and refilled in place, so holders of that list object see the
        // new contents. A filter's readings are replaced only when it has tag links.
        fRepository.cache.clear();
        fRepository.loadFilters(context, user, fRepository.cache);
        for(Measurement filter : fRepository.cache) {
            Cursor tagCursor = context.getContentResolver().query(FiltersTagsTable.contentUri, FiltersTagsTable.columns, "filter_id = " + filter.identifier, null, null);
            if(tagCursor.moveToFirst())
            {
                List<Tag> tags = new ArrayList<>();
                do{
                    Tag tag = DataStoreWrapper.getInstance().findTagById(tagCursor.getLong(tagCursor.getColumnIndex("tag_id"))).a();
                    tags.add(tag);
                } while(tagCursor.moveToNext());
                filter.readings = tags;
            }
            tagCursor.close();
        }
        Log.i("b.a.a.d0.b", "Finished loading filters");
        ReminderRepository reminderRepository = ReminderRepository.Holder.INSTANCE;
        // The reminders list is also refilled in place, and every loaded reminder is scheduled,
        // whatever its enabled flag.
        reminderRepository.reminders.clear();
        reminderRepository.loadForUser(context, user, reminderRepository.reminders);
        for (Reminder reminder : reminderRepository.reminders)
            reminderRepository.listener.schedule(context, reminder);
        Log.i("b.a.a.d0.b", "Finished loading reminders");
        // Set only after every cache is rebuilt; an exception earlier leaves it unchanged.
        loaded = true;
    }

    @Override
    public m.b.i_2<Reminder> addEvent(long endTime, long startTime, int reminderRepeat, String reminderStart2, boolean reminderEnabled) {
        ReminderRepository repository = ReminderRepository.Holder.INSTANCE;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = repository.buildValues(endTime, startTime, reminderStart2, reminderRepeat, reminderEnabled);
        Uri uri = contentResolver.insert(RemindersTable.contentUri, values);
        Reminder reminder = new Reminder(Long.parseLong(uri.getLastPathSegment()), endTime, startTime, reminderRepeat, reminderStart2, reminderEnabled);
        // Cached and scheduled here, and the list is pushed again.
        repository.reminders.add(reminder);
        repository.listener.schedule(context, reminder);
        refreshReminders();
        return m.b.i_2.b(reminder);
    }

    @Override
    public m.b.i_2<Tag> findTagById(long readingId) {
        return m.b.i_2.b(TagRepository.getInstance().findById(readingId));
    }
}
