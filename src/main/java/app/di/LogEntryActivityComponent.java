/*
 * Ties PlotFragment to k.b.a and to the nested Builder's k.b.a.a_2.
 */
package app.di;

import app.history.PlotFragment;

/**
 * Injector for {@link PlotFragment}.
 */
public interface LogEntryActivityComponent extends k.b.a<PlotFragment> {
    interface Builder extends k.b.a.a_2<PlotFragment> {
    }
}
