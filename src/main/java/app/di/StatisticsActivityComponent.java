/*
 * Ties AdCloseFragment to k.b.a and to the nested Builder's k.b.a.a_2.
 */
package app.di;

import app.billing.AdCloseFragment;

/**
 * Injector for {@link AdCloseFragment}.
 */
public interface StatisticsActivityComponent extends k.b.a<AdCloseFragment> {
    interface Builder extends k.b.a.a_2<AdCloseFragment> {
    }
}
