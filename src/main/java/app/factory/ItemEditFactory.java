/*
 * Builds an ItemEditRefreshPanel for one measurement on each get(), calling every provider anew.
 * It passes the activity, the measurement, the tag list and the repository from the shared
 * DataProvider singleton. It also passes a Calendar set to the measurement's own time rather than
 * to the present.
 */
package app.factory;

import dagger.internal.Factory;

import com.ralbelix.diabetes.input.ItemEditActivity;

import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;

import app.csv.DebouncedRepository;
import app.di.DataProvider;
import app.ui.filter.ItemEditRefreshPanel;
import data.Measurement;
import app.tags.Tag;

public final class ItemEditFactory implements Factory<ItemEditRefreshPanel> {
  public final Provider<ItemEditActivity> activityProvider;
  public final Provider<Measurement> settingsProvider;
  public final Provider<List<Tag>> tagListProvider;
  public final Provider<DebouncedRepository> dbProvider;

  public ItemEditFactory(Provider activityProvider,
                         Provider<Measurement> settingsProvider,
                         Provider<List<Tag>> tagListProvider) {
    DataProvider dataProvider = DataProvider.Holder.INSTANCE;
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
    this.tagListProvider = tagListProvider;
    this.dbProvider = dataProvider;
  }

  @Override
  public ItemEditRefreshPanel get() {
    ItemEditActivity activity = activityProvider.get();
    Measurement settings = settingsProvider.get();
    List<Tag> tags = tagListProvider.get();
    DebouncedRepository repository = dbProvider.get();
    // Calendar.getInstance() starts at the current time in the default zone. The next line moves
    // it to the measurement's timestamp, read as milliseconds since the epoch. For example, a
    // timestamp of 60000 puts the calendar one minute after the epoch instant.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(settings.timestamp);
    return new ItemEditRefreshPanel(activity,
                                    cal,
                                    settings,
                                    tags,
                                    repository);
  }
}
