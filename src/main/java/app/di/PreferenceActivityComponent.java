/*
 * Parameterizes k.b.a and its nested Builder's k.b.a.a_2 with HistoryFragment.
 */
package app.di;

import app.history.HistoryFragment;

/**
 * Injector for {@link HistoryFragment}.
 */
public interface PreferenceActivityComponent extends k.b.a<HistoryFragment> {
    interface Builder extends k.b.a.a_2<HistoryFragment> {
    }
}
