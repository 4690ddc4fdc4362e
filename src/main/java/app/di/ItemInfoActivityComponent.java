package app.di;

import com.ralbelix.diabetes.ItemInfoActivity;

/**
 * Injector for {@link ItemInfoActivity}.
 */
public interface ItemInfoActivityComponent extends k.b.a<ItemInfoActivity> {
    /**
     * Builder type bound to ItemInfoActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<ItemInfoActivity> {
    }
}
