package app.factory;

import androidx.fragment.app.p_2;

import javax.inject.Provider;

import viewmodel.InputHost;

public final class ListDataFactory implements vb.b_2 {
  public final Provider<InputHost> dataProvider;

  public ListDataFactory(vb.c_2 dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public InputHost.Args get() {
    p_2 host = dataProvider.get();
    // Only the host's x() and w() are passed on; the settings and tag list stay null.
    return new InputHost.Args(host.x(), host.w(), null, null);
  }
}
