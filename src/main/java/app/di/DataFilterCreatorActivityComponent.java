package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;

/**
 * Injector for {@link DataFilterCreatorActivity}.
 */
public interface DataFilterCreatorActivityComponent extends k.b.a<DataFilterCreatorActivity> {
    /**
     * Builder type bound to DataFilterCreatorActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<DataFilterCreatorActivity> {
    }
}
