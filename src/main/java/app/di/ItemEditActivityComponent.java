package app.di;

import com.ralbelix.diabetes.input.ItemEditActivity;

/**
 * Injector for {@link ItemEditActivity}.
 */
public interface ItemEditActivityComponent extends k.b.a<ItemEditActivity> {
    /**
     * Builder type bound to ItemEditActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<ItemEditActivity> {
    }
}
