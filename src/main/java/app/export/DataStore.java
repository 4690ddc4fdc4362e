/*
 * Declares the storage operations for users, Sample records, Measurement filters, events and,
 * through TagRepository, tags, along with backup import and file import.
 */
package app.export;

import android.content.Context;

import app.events.Event;
import app.model.reading.Measurement;
import app.model.reading.Sample;
import app.tags.Tag;
import app.tags.TagRepository;

import java.io.File;
import java.util.List;

public interface DataStore extends TagRepository {
    /**
     * Migration in DataStoreWrapper treats a null result as no stored user with that name.
     */
    public User getUserByName(String username);

    public List<User> getUsers();

    public void addUser(User user);

    /**
     * The import formats attach new records to this user, and FileExporter builds its backup path
     * from the user's name.
     */
    public User getUser();

    public void saveFilters(List<Measurement> itemsArray, boolean noData);

    public Measurement addFilter(String name, long value, long interval, boolean state, boolean isHistoricFilter, long dateCreated, long lastUpdateDate, boolean includeSmsNotifications, boolean includeEmailNotifications, int triggerType, boolean sendSmsToAll, List<Tag> meals, boolean once, boolean start_logging, boolean swipe_enable);

    public void addFilter(Measurement measurement);

    public void deleteFilter(Measurement measurement);

    public void deleteRecord(Sample record);

    public void addRecord(Sample record);

    /**
     * The import formats store each parsed reading through this overload and collect the Sample it
     * returns.
     */
    public Sample addRecord(float sugar, long date, float fbc, String notes, List<Tag> readings, User user1);

    public boolean importBackup(Context t);

    public List<Measurement> getAllFilters();

    public Measurement getFilter(long id);

    public void importFile(File file, boolean insertFirst);

    public m.b.i_2<Event> addEvent(long timestamp, long stream_id, int type_id, String notes, boolean confirm);
	 public m.b.i_2<Boolean> deleteEvent(Event e1);

    public m.b.b_2<List<Event>> getEvents();

    public m.b.b_2<Event> getEvent(long id);

    public m.b.i_2<Boolean> insertEvent(Event d);

    public void removeUser(User user);

    public Sample getRecord(long id);

    public void deleteUser(User user);

    /**
     * FileExporter treats a null or empty list as nothing to export.
     */
    public List<Sample> getAllRecords();

    public void updateUser(User user);

}
