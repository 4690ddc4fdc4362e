package app.di;

import com.ralbelix.diabetes.ExportDataActivity;

/**
 * Injector for {@link ExportDataActivity}.
 */
public interface ExportDataActivityComponent extends k.b.a<ExportDataActivity> {
    /**
     * Builder type bound to ExportDataActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<ExportDataActivity> {
    }
}
