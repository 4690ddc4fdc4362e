package app.di;

import com.ralbelix.diabetes.ImportDataActivity;

/**
 * Injector for {@link ImportDataActivity}.
 */
public interface ImportDataActivityComponent extends k.b.a<ImportDataActivity> {
    /**
     * Builder type bound to ImportDataActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<ImportDataActivity> {
    }
}
