/*
 * Builds a fresh InputHost.Args on each get() from the host's context and child fragment manager,
 * plus the provided measurement and tag list.
 */
package app.factory;

import dagger.internal.Factory;

import viewmodel.InputHost;
import data.Measurement;
import app.tags.Tag;

import java.util.List;

import javax.inject.Provider;

public final class ListDataTagsFactory implements Factory<InputHost.Args> {
  public final Provider<InputHost> dataProvider;
  public final Provider<Measurement> settingsProvider;
  public final Provider<List<Tag>> tagListProvider;

  public ListDataTagsFactory(Provider dataProvider,
                             Provider<Measurement> settingsProvider,
                             Provider<List<Tag>> tagListProvider) {

    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.tagListProvider = tagListProvider;
  }

  @Override
  public InputHost.Args get() {
    InputHost host = dataProvider.get();
    // All three providers are queried on every call, so each Args object gets whatever measurement
    // and tags the providers hold at that moment.
    Measurement settings = settingsProvider.get();
    List<Tag> tags = tagListProvider.get();
    return new InputHost.Args(host.requireContext(), host.getChildFragmentManager(), settings, tags);
  }
}
