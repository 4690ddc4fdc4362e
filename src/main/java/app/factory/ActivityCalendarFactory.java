/*
 * Builds a new TimedRefreshPanel on each get() from the provided MainActivity, a Calendar set to
 * the current time and a fixed true flag. The repository does not come from the constructor: it
 * always comes from the shared DataProvider.Holder.INSTANCE.
 */
package app.factory;

import dagger.internal.Factory;

import com.ralbelix.diabetes.MainActivity;

import java.util.Calendar;

import javax.inject.Provider;

import app.csv.DebouncedRepository;
import app.di.DataProvider;
import app.ui.filter.TimedRefreshPanel;

public final class ActivityCalendarFactory implements Factory<TimedRefreshPanel> {
  public final Provider<MainActivity> activityProvider;
  public final Provider<DebouncedRepository> dbProvider;

  public ActivityCalendarFactory(Provider activityProvider) {
    // The raw Provider argument is stored as a MainActivity provider unchecked, so a provider of
    // any other type fails at the first get().
    DataProvider dataProvider = DataProvider.Holder.INSTANCE;
    this.activityProvider = activityProvider;
    this.dbProvider = dataProvider;
  }

  @Override
  public TimedRefreshPanel get() {
    MainActivity activity = activityProvider.get();
    DebouncedRepository repository = dbProvider.get();
    return new TimedRefreshPanel(activity, true, Calendar.getInstance(), repository);
  }
}
