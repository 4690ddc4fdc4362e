/*
 * Uses HistorySettingsFragment as the type argument of both k.b.a and the nested Builder's
 * k.b.a.a_2.
 */
package app.di;

import app.history.HistorySettingsFragment;

/**
 * Injector for {@link HistorySettingsFragment}.
 */
public interface ProfileActivityComponent extends k.b.a<HistorySettingsFragment> {
    interface Builder extends k.b.a.a_2<HistorySettingsFragment> {
    }
}
