/*
 * Wraps one DataStore as a process-wide singleton that forwards each call to a delegate and tells
 * registered ChangeListeners about changes. setDelegate must run before any other call, because
 * every forwarding method dereferences the delegate. Most calls that change data, and also
 * getUserByName, notify listeners once the delegate returns; importBackup does so only on success,
 * and reads and insertEvent never do. migrateLegacyData moves older per-user files into the
 * current store and copies user files to external storage, with preference flags so finished steps
 * are not repeated.
 */
package app.export;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.events.Event;
import app.model.reading.Measurement;
import app.model.reading.Sample;
import app.tags.Tag;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DataStoreWrapper implements DataStore {

    public DataStore delegate;
    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry that is
     * notified once, and the notification order is unspecified. Every access locks the set.
     */
    public Set<ChangeListener> listeners = new HashSet<ChangeListener>();

    public DataStoreWrapper() {
    }

    public static DataStoreWrapper getInstance() {
        return SingletonHolder.instance;
    }

    public void setDelegate(DataStore delegate) {
        this.delegate = delegate;
    }

    public User getUserByName(String name) {
        // Unlike the other reads, this one also notifies listeners, after the lookup.
        User ret = getDelegate().getUserByName(name);
        notifyListeners();
        return ret;
    }

    public List<User> getUsers() {
        return getDelegate().getUsers();
    }

    public void addUser(User user) {
        // Listeners run after the user is added, so a listener that reads back sees the new
        // state.
        getDelegate().addUser(user);
        notifyListeners();
    }

    public User getUser() {
        return getDelegate().getUser();
    }

    public void saveFilters(List<Measurement> filters, boolean global) {

        getDelegate().saveFilters(filters, global);
        notifyListeners();
    }

    public Measurement addFilter(String name, long beforeTime, long timeDay, boolean timeMonth, boolean b, long syncTime, long deleteTime, boolean addBr, boolean without, int eventTag, boolean address, List<Tag> meas, boolean mTherm, boolean urticaria, boolean eye) {

        Measurement ret = getDelegate().addFilter(name, beforeTime, timeDay, timeMonth, b, syncTime, deleteTime, addBr, without, eventTag, address, meas, mTherm, urticaria, eye);
        notifyListeners();
        return ret;
    }

    public void addFilter(Measurement measurement) {
        getDelegate().addFilter(measurement);
        notifyListeners();

    }

    /**
     * Listeners are notified after the filter is deleted.
     */
    public void deleteFilter(Measurement measurement) {

        getDelegate().deleteFilter(measurement);
        notifyListeners();
    }

    public void deleteRecord(Sample record) {
        getDelegate().deleteRecord(record);
        notifyListeners();
    }

    public void addRecord(Sample record) {
        // Listeners run after the record is stored, so they see the state after the change.
        getDelegate().addRecord(record);
        notifyListeners();
    }

    public Sample addRecord(float sugar, long date, float fbc, String notes, List<Tag> p, User user) {

        Sample ret = getDelegate().addRecord(sugar, date, fbc, notes, p, user);
        notifyListeners();
        return ret;
    }

    public boolean importBackup(Context t) {

        // Listeners are told only when the delegate reports a successful import; on false nothing
        // is notified.
        if (getDelegate().importBackup(t)) {
            notifyListeners();
            return true;
        }
        return false;
    }

    public List<Measurement> getAllFilters() {
        return getDelegate().getAllFilters();
    }

    public Sample getRecord(long id) {
        return getDelegate().getRecord(id);
    }

    public void importFile(File file, boolean insertFirst) {
        getDelegate().importFile(file, insertFirst);
        notifyListeners();
    }

    public void removeUser(User user) {
        getDelegate().removeUser(user);
        notifyListeners();
    }

    public Measurement getFilter(long id) {
        return getDelegate().getFilter(id);
    }

    public List<Sample> getAllRecords() {
        return getDelegate().getAllRecords();
    }

    public void updateUser(User user) {
        getDelegate().updateUser(user);
        notifyListeners();
    }

    /**
     * Returns null until setDelegate runs, so before then every forwarding call fails with a
     * NullPointerException.
     */
    public DataStore getDelegate() {
        return delegate;
    }

    public void deleteUser(User user) {
        // Listeners run after the delegate deletes the user.
        getDelegate().deleteUser(user);
        notifyListeners();
    }

    /**
     * The lock is held while each onDataChanged runs, so addListener or removeListener on other
     * threads waits until all listeners finish. A listener that adds or removes a listener inside
     * onDataChanged re-enters the lock on the same thread and changes the set mid-iteration, which
     * makes the HashSet iterator throw ConcurrentModificationException.
     */
    public void notifyListeners() {
        synchronized (listeners) {
            for (Iterator<ChangeListener> i = listeners.iterator(); i.hasNext(); ) {
                ChangeListener listener = i.next();
                listener.onDataChanged();

            }

        }

    }

    // Tag methods
    @Override
    public m.b.i_2<Boolean> deleteTag(Tag tag) {
        // The delegate's result is dropped, and m.b.i_2.b(true) is returned regardless of it;
        // updateTag and deleteEvent do the same.
        getDelegate().deleteTag(tag);
        notifyListeners();
        return m.b.i_2.b(true);
    }

    @Override
    public m.b.b_2<List<Tag>> getAllTags() {
        return getDelegate().getAllTags();
    }

    @Override
    public m.b.i_2<Boolean> updateTag(Tag tag) {
        getDelegate().updateTag(tag);
        notifyListeners();
        return m.b.i_2.b(true);
    }

    @Override
    public m.b.i_2<Tag> createTag(String name) {
        // Listeners run only after the delegate's call has produced its tag; getOrCreateTag and
        // addEvent follow the same order.
        Tag result = getDelegate().createTag(name).a();

        notifyListeners();
        return m.b.i_2.b(result);
    }

    @Override
    public m.b.i_2<Tag> getOrCreateTag(String name, long color) {
        Tag result = getDelegate().getOrCreateTag(name, color).a();

        notifyListeners();
        return m.b.i_2.b(result);
    }

    @Override
    public m.b.i_2<Tag> findTagById(long id) {
        return getDelegate().findTagById(id);
    }

    public void addListener(ChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Runs in two stages. The first stage is skipped only when both migration flags are already
     * true in the preferences of backup.onRingtone. It calls importAll and then exportAll, each
     * guarded by its own flag in the app's default preferences, and then removes users in list
     * order until the record list is non-empty. The second stage copies the default file and each
     * listed user's file to external storage, guarded by IS_DATA_COPIED.
     */
    public void migrateLegacyData(Context app) {
        BackupManager backup = new BackupManager(app);
        SharedPreferences backupPrefs = PreferenceManager.getDefaultSharedPreferences(backup.onRingtone);
        boolean isMigratedV2 = backupPrefs.getBoolean("is_migrated_v2", false);
        boolean isMemoryMigratedV2 = backupPrefs.getBoolean("is_memory_migrated_v2", false);
        if (!(isMigratedV2 && isMemoryMigratedV2)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            boolean isMigrated0 = prefs.getBoolean("is_migrated_v2", false);
            boolean isMigrated1 = prefs.getBoolean("is_memory_migrated_v2", false);
            try {
                if (!isMigrated0) {
                    // The flag is committed only after importAll returns, so a failure here
                    // retries the import on the next call.
                    backup.importAll(app);
                    prefs.edit().putBoolean("is_migrated_v2", true).commit();
                }
                if (!isMigrated1) {
                    File legacyFiles = new File(app.getFilesDir().getAbsolutePath() + "/users/");
                    BackupManager.defaultFile(app);
                    backup.exportAll();
                    // The flag is set only once the whole users folder is gone; if any part
                    // remains, export and deletion run again on the next call.
                    if (deleteTree(legacyFiles)) {
                        prefs.edit().putBoolean("is_memory_migrated_v2", true).commit();
                    }
                }
            } catch (Exception e) {
                // Failures are only logged. Flags already committed stay set, and the users and
                // copies below wait for the next call, so no user whose files were not read yet is
                // removed.
                Log.e("b.a.a.d0.l", "Data migration has failed!");
                return;
            }
            DataStoreWrapper dataStore = getInstance();
            List<User> userNames = dataStore.getUsers();
            // Stop at the first user that has records
            for (User un : userNames) {
                // Removal happens after the record check, so the user at which the loop stops is
                // kept.
                List<Sample> list = dataStore.getAllRecords();
                if (list != null && list.size() > 0) {
                    break;
                }
                dataStore.removeUser(un);
            }
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(backup.onRingtone);
        boolean isCopied = prefs.getBoolean("IS_DATA_COPIED", false);
        // IS_DATA_COPIED is committed only after every copy returns. An exception from a copy
        // propagates before the commit, so the whole copy stage, including files already copied,
        // repeats on the next call.
        if (!isCopied) {
            File mainFile = BackupManager.defaultFile(backup.onRingtone);
            User currentUser = getInstance().getUser();
            if (mainFile.exists()) {
                backup.copyToExternal(currentUser, mainFile);
            }
            String[] fileNames = BackupManager.listUserNames(backup.onRingtone);
            // listUserNames may return null, which skips the per-user copies but still sets the
            // flag.
            if (fileNames != null) {
                for (String name : fileNames) {
                    DataStore dataStore = SingletonHolder.instance;
                    // Names that resolve to no stored user are skipped.
                    User user = dataStore.getUserByName(name);
                    if (user == null) {
                        continue;
                    }
                    // The path is rebuilt from the stored user's name, not from the listed name.
                    File file = BackupManager.userFile(user.name, backup.onRingtone);
                    if (file.exists()) {
                        backup.copyToExternal(user, file);
                    }
                }
            }
            prefs = PreferenceManager.getDefaultSharedPreferences(backup.onRingtone);
            prefs.edit().putBoolean("IS_DATA_COPIED", true).commit();
        }
    }

    /**
     * Deletes children first, because a directory must be empty before it can be deleted, and
     * ignores each child's result. Returns true when the file is deleted or was already absent. A
     * missing folder gives true; a folder with a child that could not be removed fails delete,
     * still exists, and gives false.
     */
    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete() || !file.exists();
    }

    @Override
    public m.b.i_2<Boolean> insertEvent(Event event) {
        // Forwards without notifying listeners, unlike addEvent and deleteEvent.
        return getDelegate().insertEvent(event);
    }

    @Override
    public m.b.i_2<Event> addEvent(long timestamp, long stream_id, int type_id, String notes, boolean confirm) {
        Event result = getDelegate().addEvent(timestamp, stream_id, type_id, notes, confirm).a();
        notifyListeners();
        return m.b.i_2.b(result);
    }

    @Override
    public m.b.i_2<Boolean> deleteEvent(Event e1) {
        getDelegate().deleteEvent(e1);
        notifyListeners();
        return m.b.i_2.b(true);

    }

    @Override
    public m.b.b_2<List<Event>> getEvents() {
        return getDelegate().getEvents();
    }

    @Override
    public m.b.b_2<Event> getEvent(long id) {
        return getDelegate().getEvent(id);

    }

    /**
     * notifyListeners calls this on the thread that made the change, while the listener set is
     * locked.
     */
    public interface ChangeListener {

        void onDataChanged();

    }


    /**
     * Holds the single instance, created when this class is first initialized; JVM class
     * initialization makes that creation happen once.
     */
    public static class SingletonHolder {

        public static DataStoreWrapper instance = new DataStoreWrapper();
    }

}
