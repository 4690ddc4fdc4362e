/*
 * Binds GraphSettingsFragment as the type argument of k.b.a and the nested k.b.a.a_2 Builder.
 */
package app.di;

import app.history.GraphSettingsFragment;

/**
 * Injector for {@link GraphSettingsFragment}.
 */
public interface ReminderActivityComponent extends k.b.a<GraphSettingsFragment> {
    interface Builder extends k.b.a.a_2<GraphSettingsFragment> {
    }
}
