/*
 * Parameterizes k.b.a and the nested Builder's k.b.a.a_2 with DataFragment.
 */
package app.di;

import app.input.DataFragment;

/**
 * Injector for {@link DataFragment}.
 */
public interface DataFragmentComponent extends k.b.a<DataFragment> {
    interface Builder extends k.b.a.a_2<DataFragment> {
    }
}
