package app.input;

import app.util.ViewUtils;

import java.util.List;

public final class TagListSorter<T> implements m.b.m.c {
    public static final TagListSorter INSTANCE = new TagListSorter<>();

    @Override
    public final void a(Object list) {
        List list2 = (List) list;
        f.t.c.i_2.a(list2, "list");
        // Empty and single-element lists are already sorted, so sorting is skipped.
        if (list2.size() > 1) {
            ViewUtils.sortWith(list2, new TagValueComparator());
        }

    }
}
