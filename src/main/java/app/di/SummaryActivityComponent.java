/*
 * Uses StatisticsFragment as the type argument of k.b.a and of the nested Builder's k.b.a.a_2.
 */
package app.di;

import app.statistics.ui.StatisticsFragment;

/**
 * Injector for {@link StatisticsFragment}.
 */
public interface SummaryActivityComponent extends k.b.a<StatisticsFragment> {
    interface Builder extends k.b.a.a_2<StatisticsFragment> {
    }
}
