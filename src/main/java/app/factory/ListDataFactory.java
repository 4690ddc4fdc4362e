package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import viewmodel.InputHost;

public final class ListDataFactory implements Factory<InputHost.Args> {
  public final Provider<InputHost> dataProvider;

  public ListDataFactory(Provider dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public InputHost.Args get() {
    InputHost host = dataProvider.get();
    // Only the host's context and child fragment manager are passed on; the settings and tag list
    // stay null.
    return new InputHost.Args(host.requireContext(), host.getChildFragmentManager(), null, null);
  }
}
