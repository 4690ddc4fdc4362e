/*
 * Tests the data store end to end over a real database file. The manifest's application builds the
 * store when it starts. Each test writes through DebouncedRepository, then restart replaces every
 * static repository holder and rebuilds the store over the same file, so only what reached the
 * file shows up. The holders are static and shared by every test class in one sandbox. newProcess
 * therefore runs before a class when a main looper already exists, and after every test.
 */
package app.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralbelix.diabetes.DiabetesApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.reminder.Reminder;
import app.tags.Tag;
import data.Filter;
import data.Measurement;
import data2.FilterRepository;
import data2.MeasurementRepository;
import data2.ReminderRepository;
import data2.TagRepository;
import data2.UserRepository;
import db.schema.DiabetesProvider;

/**
 * The store as DiabetesApplication (the manifest's application) creates it, over database.db; a
 * new start is a new process: the file stays, the in-memory repositories are new.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Test classes run before this one in the same sandbox leave their repositories in the static
     * holders, which DiabetesApplication would keep; the first class has none, nor a main looper.
     */
    @BeforeClass
    public static void startOfClass() {
        // When there is no looper the reset is skipped and the holders are left as they are.
        if (Looper.myLooper() != null) {
            newProcess();
        }
    }

    /** What a new process has: no repositories in memory yet. */
    public static void newProcess() {
        // Every static holder the store reads from gets a new, empty repository, so no cached
        // user, tag, reading, filter or reminder survives.
        UserRepository.Holder.INSTANCE = new UserRepository();
        TagRepository.Holder.INSTANCE = new TagRepository();
        MeasurementRepository.Holder.INSTANCE = new MeasurementRepository();
        FilterRepository.Holder.INSTANCE = new FilterRepository();
        ReminderRepository.Holder.INSTANCE = new ReminderRepository();
        DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
    }

    @After
    public void tearDown() {
        // Only the in-memory holders are reset here; the database file is left alone.
        newProcess();
    }

    /** A new start over the same database.db, with the calls DiabetesApplication.onCreate makes. */
    public static DebouncedRepository restart(Application app) {
        // After the reset the store has no delegate yet; the next two calls give it one over app
        // and run restoreFrom, in the same way as startup.
        newProcess();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        return store;
    }

    @Test
    public void firstStartCreatesTheTablesAndADefaultCurrentUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Without an application in @Config, Robolectric creates the manifest's application, which
        // sets up the store before the test runs.
        assertTrue(app instanceof DiabetesApplication);
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        // Startup has already given the store a content-provider-backed delegate.
        assertTrue(store.delegate instanceof ContentRepository);
        // Each table is queried once through the provider's URI and its cursor is closed at once;
        // this checks that every listed table can be read.
        for (String table : DiabetesProvider.TABLES) {
            app.getContentResolver().query(Uri.parse("content://com.example.diabetes.contentprovider/" + table),
                    null, null, null, null).close();
        }
        assertTrue(app.getDatabasePath("database.db").exists());
        User user = store.getCurrentUser();
        // Users print as [id:name], and a first start has exactly one user, Default.
        assertEquals("[" + user.id + ":Default]", store.getUsers().toString());
        // The current user's id is kept in the default shared preferences under key_current_user,
        // and 0 is read when it is absent.
        assertEquals(user.id, PreferenceManager.getDefaultSharedPreferences(app).getLong("key_current_user", 0));
        // After a restart the same user is current again, which shows that the file and the
        // preferences both kept it.
        assertEquals(user, restart(app).getCurrentUser());
    }

    @Test
    public void keepsEachKindAcrossANewStart() {
        Application app = RuntimeEnvironment.getApplication();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        User me = store.getCurrentUser();
        // tags: insert, rename, delete
        Tag fasting = (Tag) store.createTag("fasting").blockingGet();
        Tag meal = (Tag) store.createTag("meal").blockingGet();
        // A new Tag carrying meal's id and the name dinner is what updateTag stores as meal's new
        // name.
        Tag dinner = new Tag("dinner", meal.id);
        store.updateTag(dinner);
        store.deleteTag((Tag) store.createTag("spare").blockingGet());
        // readings: insert, update (deleteReading), delete (updateReading)
        Measurement kept = store.insertReading(5.5f, 1000L, 70f, "before", list(fasting), me);
        Measurement gone = store.insertReading(7f, 2000L, 0f, "", list(dinner), me);
        kept.glucose = 6.1f;
        kept.description = "after";
        kept.tags = list(fasting, dinner);
        // deleteReading stores the edited glucose, description and tags; updateReading then
        // removes gone, which leaves exactly one reading.
        store.deleteReading(kept);
        store.updateReading(gone);
        // filters: insert, update (deleteSession), delete (removeSession)
        Filter filter = store.createSession("week", 1L, 2L, true, false, 3L, 4L, false, true, 7, true,
                list(fasting), true, false, true);
        // These edits are written by deleteSession; the final check expects month, 30 days and
        // [dinner], with every other field as it was created.
        filter.name = "month";
        filter.lastDays = 30;
        filter.tags = list(dinner);
        store.deleteSession(filter);
        // A second filter is created and removed at once, so exactly one filter remains.
        store.removeSession(store.createSession("spare", 0L, 0L, false, false, 0L, 0L, false, false, 0,
                false, null, false, false, false));
        // reminders: insert, update, delete
        Reminder reminder = (Reminder) store.saveEntry(34, me.id, 3600000L, "Insulin").blockingGet();
        reminder.description = "Insulin 4u";
        reminder.enabled = false;
        // The new description and the disabled flag are what the restart must show.
        store.updateEntry(reminder);
        // A second reminder is saved and deleted at once, which leaves one reminder.
        store.deleteEntryAsync((Reminder) store.saveEntry(1, me.id, 0L, "spare").blockingGet());
        // users: insert, rename (saveUser), delete (removeUser) one who is not current and has a
        // reading with a tag the current user has too; then the current one is selected again
        // (deleteUser), as the users screen does.
        User anna = store.findUserByName("Anna");
        anna.name = "Ann";
        store.saveUser(anna);
        User bob = store.findUserByName("Bob");
        store.updateTagName("fasting", bob.id);
        store.insertReading(4f, 3000L, 0f, "", list(fasting), bob);
        // Bob is removed while fasting is still in use by the current user's readings; after the
        // restart, fasting is still among the tags.
        store.removeUser(bob);
        store.deleteUser(store.getCurrentUser());

        store = restart(app);
        // Users are listed as id:name. Only Default and the renamed Ann remain.
        assertEquals("[" + me.id + ":Default, " + anna.id + ":Ann]", store.getUsers().toString());
        assertEquals(me, store.getCurrentUser());
        // spare was deleted and meal renamed, so two tags remain in creation order.
        assertEquals("[fasting, dinner]", names(store.getAllTags().blockingFirst()));
        assertEquals(1, store.getReadings().size());
        Measurement reading = store.getReadings().get(0);
        assertEquals("6.1 70.0 1000 after [fasting, dinner]", reading.glucose + " " + reading.weight + " "
                + reading.timestamp + " " + reading.description + " " + names(reading.tags));
        assertEquals(1, store.getSessions().size());
        Filter f = store.getSessions().get(0);
        // The fields follow createSession's argument order. Only the name, lastDays (30) and tags
        // ([dinner]) differ from the values at creation.
        assertEquals("month 1 2 true false 3 4 false true 30 true true false true [dinner]", f.name + " "
                + f.fromDate + " " + f.toDate + " " + f.fromDateEnabled + " " + f.toDateEnabled + " "
                + f.fromTime + " " + f.toTime + " " + f.fromTimeEnabled + " " + f.toTimeEnabled + " "
                + f.lastDays + " " + f.daysFilterEnabled + " " + f.tagFilterEnabled + " "
                + f.untaggedEnabled + " " + f.matchAllTags + " " + names(f.tags));
        List<Reminder> reminders = store.getAllEntries().blockingFirst();
        assertEquals(1, reminders.size());
        Reminder r = reminders.get(0);
        // The days mask and time are as saved; the description and the enabled flag are as
        // updated.
        assertEquals("34 3600000 Insulin 4u false", r.daysMask + " " + r.timeMillis + " " + r.description
                + " " + r.enabled);
    }

    @Test
    public void refusesASecondUserOrTagOfTheSameName() {
        Application app = RuntimeEnvironment.getApplication();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        User me = store.getCurrentUser();
        // A second lookup of the same name returns an equal user rather than a new one.
        User anna = store.findUserByName("Anna");
        assertEquals(anna, store.findUserByName("Anna"));
        // saveUser refuses the taken name and writes the stored name back into the object.
        anna.name = "Default"; // a rename to a taken name restores the stored one
        store.saveUser(anna);
        assertEquals("Anna", anna.name);
        Tag tag = (Tag) store.createTag("fasting").blockingGet();
        // Creating a tag name that already exists returns the existing tag rather than a second
        // one.
        assertEquals(tag, store.createTag("fasting").blockingGet());
        Tag meal = (Tag) store.createTag("meal").blockingGet();
        // Renaming meal to fasting is refused, so the two names stay unchanged.
        store.updateTag(new Tag("fasting", meal.id)); // a rename to a taken name is not stored
        assertEquals("[fasting, meal]", names(store.getAllTags().blockingFirst()));

        // After the restart the file still holds Anna and the two original tags, so none of the
        // refused changes was written.
        store = restart(app);
        assertEquals("[" + me.id + ":Default, " + anna.id + ":Anna]", store.getUsers().toString());
        assertEquals("[fasting, meal]", names(store.getAllTags().blockingFirst()));
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // The items are copied into an ArrayList, so the store gets a list that can grow rather
        // than Arrays.asList's fixed-size view.
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Maps tags to their names in order, printed as [a, b], so tag lists can be compared as
     * strings.
     */
    public static String names(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.name);
        }
        return names.toString();
    }
}
