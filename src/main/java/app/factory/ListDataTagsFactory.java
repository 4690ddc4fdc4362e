package app.factory;

import androidx.fragment.app.p_2;

import viewmodel.InputHost;
import data.Measurement;
import app.tags.Tag;

import java.util.List;

import javax.inject.Provider;

public final class ListDataTagsFactory implements vb.b_2 {
  public final Provider<InputHost> dataProvider;
  public final Provider<Measurement> settingsProvider;
  public final Provider<List<Tag>> tagListProvider;

  public ListDataTagsFactory(vb.c_2 dataProvider,
                             Provider<Measurement> settingsProvider,
                             Provider<List<Tag>> tagListProvider) {

    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.tagListProvider = tagListProvider;
  }

  @Override
  public InputHost.Args get() {
    p_2 host = dataProvider.get();
    Measurement settings = settingsProvider.get();
    List<Tag> tags = tagListProvider.get();
    // Like ListDataFactory, but also passes the current settings and tag list; every get() calls
    // all three providers.
    return new InputHost.Args(host.x(), host.w(), settings, tags);
  }
}
