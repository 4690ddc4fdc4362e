/*
 * Parameterizes k.b.a and the nested Builder's k.b.a.a_2 with DataFragment2.
 */
package app.di;

import app.input.DataFragment2;

/**
 * Injector for {@link DataFragment2}.
 */
public interface ReportActivityComponent extends k.b.a<DataFragment2> {
    interface Builder extends k.b.a.a_2<DataFragment2> {
    }
}
