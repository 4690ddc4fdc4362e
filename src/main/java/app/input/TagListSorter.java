/*
 * Shared consumer that sorts each emitted tag list in place by name, using TagValueComparator.
 */
package app.input;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TagListSorter<T> implements Consumer<Object> {
    public static final TagListSorter INSTANCE = new TagListSorter<>();

    @Override
    public final void accept(Object list) {
        List list2 = (List) list;
        Intrinsics.checkExpressionValueIsNotNull(list2, "list");
        // Lists of zero or one element are already in order, so sorting is skipped. Longer lists
        // must be mutable for sortWith.
        if (list2.size() > 1) {
            CollectionsKt.sortWith(list2, new TagValueComparator());
        }

    }
}
