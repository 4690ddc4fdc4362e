/*
 * Wraps another DataRepository, held in delegate, and forwards every call to it while adding
 * change notification. After most writes, scheduleFlush drops any pending flush message and posts
 * a new one 100 ms ahead, so a burst of writes closer together than that ends in one onFlush to
 * each registered FlushListener. The shared instance is reached through RepositoryHolder.INSTANCE,
 * and delegate must be assigned before the first forwarded call. Tag and reminder writes wait on
 * the delegate's Single with blockingGet and hand back an already resolved Single.
 */
package app.csv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.reminder.Reminder;
import app.tags.Tag;
import convert.FlushAction;
import data.Filter;
import data.Measurement;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DebouncedRepository implements DataRepository {

    /**
     * Handler() binds to the Looper of the thread that builds this object, which is the thread
     * that first loads RepositoryHolder, and onFlush runs on that thread. A thread without a
     * Looper makes this constructor throw.
     */
    public final Handler flushHandler = new FlushHandler();
    /**
     * Guarded by its own monitor in addListener, removeListener and handleMessage. Because it is a
     * set, a listener added twice is still notified once.
     */
    public final HashSet<FlushListener> listeners = new HashSet<>();
    public DataRepository delegate;

    @SuppressLint("HandlerLeak")
    private final class FlushHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The lock stays held while iterating, and the monitor is reentrant. A listener that
            // adds or removes listeners inside onFlush therefore changes the set mid-loop and
            // triggers ConcurrentModificationException.
            synchronized (listeners) {
                for (FlushListener l : listeners) {
                    l.onFlush();
                }
            }
        }
    }

    @Override
    public List<User> getUsers() {
        return delegate.getUsers();
    }

    @Override
    public void saveUser(User user) {
        // Here the flush is posted before the write. The 100 ms delay still puts onFlush after a
        // write that ends within that time, and on the handler's own thread onFlush always runs
        // after the write returns.
        scheduleFlush();
        delegate.saveUser(user);
    }

    @Override
    public void updateUser(User user) {
        scheduleFlush();
        delegate.updateUser(user);
    }

    @Override
    public void deleteUser(User user) {
        delegate.deleteUser(user);
        scheduleFlush();
    }

    @Override
    public User getCurrentUser() {
        return delegate.getCurrentUser();
    }

    @Override
    public User findUserByName(String name) {
        // Even this lookup schedules a flush.
        User user = delegate.findUserByName(name);
        scheduleFlush();
        return user;
    }

    @Override
    public void removeUser(User user) {
        delegate.removeUser(user);
        scheduleFlush();
    }

    @Override
    public void saveReadings(ArrayList<Filter> filters, boolean replace) {
        delegate.saveReadings(filters, replace);
        scheduleFlush();
    }

    @Override
    public Measurement getReading(long readingId) {
        return delegate.getReading(readingId);
    }

    @Override
    public List<Measurement> getReadings() {
        return delegate.getReadings();
    }

    @Override
    public void updateReading(Measurement reading) {
        scheduleFlush();
        delegate.updateReading(reading);
    }

    @Override
    public Measurement insertReading(float value, long timeMillis,
                                     float secondaryValue,
                                     String note,
                                     List<Tag> tags,
                                     User user) {
        Measurement reading = delegate.insertReading(value, timeMillis, secondaryValue, note, tags, user);
        scheduleFlush();
        return reading;
    }

    @Override
    public void deleteReading(Measurement reading) {
        delegate.deleteReading(reading);
        scheduleFlush();
    }

    @Override
    public Filter getSession(long sessionId) {
        return delegate.getSession(sessionId);
    }

    @Override
    public List<Filter> getSessions() {
        return delegate.getSessions();
    }

    @Override
    public Filter createSession(String name, long fromMillis, long toMillis,
                                boolean absDateChecked,
                                boolean timeOfDayChecked,
                                long todFromMillis, long todToMillis,
                                boolean sunChecked, boolean monChecked,
                                int tagFilterState, boolean extraChecked,
                                ArrayList<Tag> selectedTagTemp,
                                boolean usingOr, boolean custom,
                                boolean isTemp) {
        Filter session = delegate.createSession(name, fromMillis, toMillis, absDateChecked, timeOfDayChecked,
                todFromMillis, todToMillis, sunChecked, monChecked, tagFilterState,
                extraChecked, selectedTagTemp, usingOr, custom, isTemp);
        scheduleFlush();
        return session;
    }

    @Override
    public void removeSession(Filter session) {
        delegate.removeSession(session);
    }

    @Override
    public void deleteSession(Filter session) {
        delegate.deleteSession(session);
        scheduleFlush();
    }

    /**
     * With writes at 0 ms, 60 ms and 120 ms, each call cancels the pending message 0, so a single
     * flush runs at about 220 ms. Message 0 is the only kind this handler posts.
     */
    public void scheduleFlush() {
        flushHandler.removeMessages(0);
        flushHandler.sendEmptyMessageDelayed(0, 100);
    }

    public void addListener(FlushListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(FlushListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface FlushListener {
        void onFlush();
    }

    @Override
    public Single getTag(long tagId) {
        return delegate.getTag(tagId);
    }

    @Override
    public Single createTag(String name) {
        // blockingGet waits on the calling thread for the delegate's result, so the flush is
        // posted after the tag exists and the returned Single is already resolved.
        Tag tag = (Tag) delegate.createTag(name).blockingGet();
        scheduleFlush();
        return Single.just(tag);
    }

    @Override
    public Flowable<List<Tag>> getAllTags() {
        return delegate.getAllTags();
    }

    @Override
    public Single updateTagName(String name, long userId) {
        Tag tag = (Tag) delegate.updateTagName(name, userId).blockingGet();
        scheduleFlush();
        return Single.just(tag);
    }

    @Override
    public Single deleteTag(Tag tag) {
        // The delegate's Single is not waited on, and TRUE is returned either way.
        delegate.deleteTag(tag);
        scheduleFlush();
        return Single.just(Boolean.TRUE);
    }

    @Override
    public Single updateTag(Tag tag) {
        // The delegate's answer is handed on: FALSE when the store refused the name.
        Object updated = delegate.updateTag(tag).blockingGet();
        scheduleFlush();
        return Single.just(updated);
    }

    @Override
    @SuppressLint("CheckResult")
    public Single importFromUri(Uri uri, boolean replace) {
        Single source = delegate.importFromUri(uri, replace);
        FlushAction flushAction = new FlushAction(this);
        // doFinally runs the FlushAction built on this repository once the returned Single
        // succeeds, fails or is disposed. The action runs only for a subscribed Single.
        return source.doFinally(flushAction);
    }

    @Override
    public boolean restoreFrom(Context context) {
        if (delegate.restoreFrom(context)) {
            scheduleFlush();
            return true;
        }
        return false;
    }

    @Override
    public Flowable<Reminder> getEntries(long entityId) {
        return delegate.getEntries(entityId);
    }

    @Override
    public Flowable<List<Reminder>> getAllEntries() {
        return delegate.getAllEntries();
    }

    @Override
    public Single saveEntry(int reminderId, long createdAt, long fromMillis, String note) {
        Reminder entry = (Reminder) delegate.saveEntry(reminderId, createdAt, fromMillis, note).blockingGet();
        scheduleFlush();
        return Single.just(entry);
    }

    @Override
    public Single deleteEntryAsync(Reminder deleted) {
        // Unlike updateEntry, this schedules no flush.
        return delegate.deleteEntryAsync(deleted);
    }

    @Override
    public Single updateEntry(Reminder reminder) {
        // The delegate's Single is not waited on, and TRUE is returned either way.
        delegate.updateEntry(reminder);
        scheduleFlush();
        return Single.just(Boolean.TRUE);
    }

    /**
     * INSTANCE is created when this holder is first used. The field is public and not final.
     */
    public static final class RepositoryHolder {
        public static DebouncedRepository INSTANCE = new DebouncedRepository();
    }
}
