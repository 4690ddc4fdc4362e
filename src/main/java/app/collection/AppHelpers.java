/*
 * Static helpers that share a few lazily filled fields: merging collections, filtering out absent
 * entries, renaming SymbolName identifiers by prefix, a one-thread executor and a class-locked
 * EventBuilder cache. Instances also serve as a LongMapper that returns its input unchanged and as
 * an ObjectAction that fires a Trigger.
 */
package app.collection;

import com.ralbelix.diabetes.ItemInfoActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import chars.CaseUtils;
import id.IndexRange;
import id.IndexRangeIterator;
import iteration.IndexIterator;
import lists.ItemList;
import naming.SymbolName;
import nullness.NullChecks;
import settings.SettingsHolder;
import shared.ListHolder;
import text.TextMatching;
import text.TextTrimming;
import threading.WorkerThreadFactory;
import v4.IntGate;
import v4.IntLatch;
import v4.LongMapper;
import v4.ObjectAction;
import v4.Trigger;
import values.ValueEntry;

public class AppHelpers implements m5.d2_2, tb.a_2, LongMapper, ObjectAction {
    /**
     * Stays null until getEventBuilder first runs, which creates and reads it only while holding
     * the AppHelpers class lock.
     */
    public static EventBuilderCache eventBuilderHolder;
    public static ThreadPoolExecutor executor;
    public static final AppHelpers instanceA = new AppHelpers();
    public static final AppHelpers instanceB = new AppHelpers();
    public static final IntGate firstGate = new IntGate(1);
    public static final IntLatch secondGate = new IntLatch(1);

    public AppHelpers() {}

    public static final Collection mergeCollections(Collection firstCollection, Collection secondCollection) {
        NullChecks.checkParameterNotNull(secondCollection, "collection");
        // An empty second collection returns the first unchanged, even when the first is null.
        if (secondCollection.isEmpty()) {
            return firstCollection;
        }
        // The second collection itself is returned, not a copy, so later changes to it show
        // through.
        if (firstCollection == null) {
            return secondCollection;
        }
        // A LinkedHashSet first argument is changed in place and returned, so the caller's own set
        // grows.
        if (firstCollection instanceof LinkedHashSet) {
            ((LinkedHashSet) firstCollection).addAll(secondCollection);
            return firstCollection;
        }
        // Other types are copied into a new LinkedHashSet, which keeps first-seen order and drops
        // duplicates, e.g. list [a, b] plus [b, c] gives {a, b, c}.
        LinkedHashSet mergedSet = new LinkedHashSet(firstCollection);
        mergedSet.addAll(secondCollection);
        return mergedSet;
    }

    public static final ItemList filterNonEmpty(ArrayList candidates) {
        ItemList resultList = new ItemList();
        for (Object element : candidates) {
            // Every element is cast to ValueEntry, so any other type throws ClassCastException;
            // only non-null entries other than Absent.INSTANCE are kept.
            ValueEntry item = (ValueEntry) element;
            if ((item == null || item == ValueEntry.Absent.INSTANCE) ? false : true) {
                resultList.add(element);
            }
        }
        return resultList;
    }

    /**
     * Returns null for special names, for names that do not start with fromPrefix or equal it, and
     * for names whose next char is a lowercase ASCII letter. Otherwise it returns a renamed
     * identifier, the name itself, or the lowered remainder if that remainder is a valid
     * identifier.
     */
    public static SymbolName renameMethodName(SymbolName name, String fromPrefix, String toPrefix, int flags) {
        // Bit 4 of flags turns on lowering of the remainder after fromPrefix, and bit 8 clears
        // toPrefix so that path is taken instead of renaming.
        boolean withIsPrefix = (flags & 4) != 0;
        if ((flags & 8) != 0) {
            toPrefix = null;
        }
        if (name.special) {
            return null;
        }
        String methodName = name.getIdentifier();
        NullChecks.checkExpressionNotNull(methodName, "methodName.identifier");
        if (!TextMatching.startsWith(methodName, fromPrefix) || methodName.length() == fromPrefix.length()) {
            return null;
        }
        char charAfterPrefix = methodName.charAt(fromPrefix.length());
        // With fromPrefix "get", "getter" is rejected here while "getName" goes on.
        boolean isLowerCaseLatinChar = 'a' <= charAfterPrefix && charAfterPrefix < '{';
        if (isLowerCaseLatinChar) {
            return null;
        }
        // A non-null toPrefix wins over bit 4, and the new name is built from toPrefix and the
        // name with fromPrefix removed.
        if (toPrefix != null) {
            String newName = android.support.v4.media.a_2.b(toPrefix).append(TextTrimming.removePrefix(fromPrefix, methodName)).toString();
            return SymbolName.identifier(newName);
        }
        if (!withIsPrefix) {
            return name;
        }
        String base = TextTrimming.removePrefix(fromPrefix, methodName);
        boolean baseIsEmpty = base.length() == 0;
        if (!baseIsEmpty && CaseUtils.isUpperCaseAt(base, 0)) {
            boolean tooShort = base.length() == 1;
            if (!tooShort && CaseUtils.isUpperCaseAt(base, 1)) {
                // Lower-case the leading run of capitals, except the one that starts the next word.
                Iterator it = new IndexRange(0, base.length() - 1).iterator();
                Object next;
                do {
                    if (!((IndexRangeIterator) it).hasNext) {
                        next = null;
                        break;
                    }
                    next = ((IndexIterator) it).next();
                } while (CaseUtils.isUpperCaseAt(base, ((Number) next).intValue()));
                // Here n is the first index whose char is not a capital, and the capitals before
                // it, except the last, are lowered, e.g. "URLValue" finds n = 4 and gives "url" +
                // "Value".
                Integer n = (Integer) next;
                if (n != null) {
                    int index = n.intValue();
                    String prefix2 = base.substring(0, index - 1);
                    NullChecks.checkExpressionNotNull(prefix2, "this as java.lang.String…ing(startIndex, endIndex)");
                    String base2 = base.substring(index - 1);
                    NullChecks.checkExpressionNotNull(base2, "this as java.lang.String).substring(startIndex)");
                    base = CaseUtils.toLowerCaseAscii(prefix2) + base2;
                } else {
                    // No non-capital was found in the range, so the whole remainder is lowered,
                    // e.g. "URL" becomes "url".
                    base = CaseUtils.toLowerCaseAscii(base);
                }
            } else {
                // A single leading capital A to Z is lowered, e.g. "getX" gives "x" and "getName"
                // gives "name".
                boolean baseIsEmpty2 = base.length() == 0;
                if (!baseIsEmpty2) {
                    char charAt = base.charAt(0);
                    boolean upper = 'A' <= charAt && charAt < '[';
                    if (upper) {
                        char lowerChar = Character.toLowerCase(charAt);
                        String base3 = base.substring(1);
                        NullChecks.checkExpressionNotNull(base3, "this as java.lang.String).substring(startIndex)");
                        base = lowerChar + base3;
                    }
                }
            }
        }
        boolean valid = SymbolName.isValidIdentifier(base);
        if (valid) {
            return SymbolName.identifier(base);
        }
        return null;
    }

    /**
     * Builds, on first call, a pool of one thread with an unbounded queue, so tasks run one at a
     * time in submission order.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory());
            executor = threadPoolExecutor;
            // Lets the idle thread end after 10 seconds, and the pool starts a new one when the
            // next task arrives.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public static EventBuilder getEventBuilder() {
        Class<AppHelpers> cls = AppHelpers.class;
        EventBuilder eventBuilder;
        synchronized (cls) {
            // Inlined builder validation; both properties are always set here.
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            // Every call builds this cache key from the same three values.
            EventBuilderOptions options = new EventBuilderOptions("common", true, 1);
            synchronized (cls) {
                if (eventBuilderHolder == null) {
                    eventBuilderHolder = new EventBuilderCache();
                }
                eventBuilder = (EventBuilder) eventBuilderHolder.get(options);
            }
        }
        return eventBuilder;
    }

    /**
     * Reads from SettingsHolder.valueSupplier and returns the result cast to int, boxed as an
     * Integer.
     */
    @Override
    public Object zza_2() {
        List items = ListHolder.items;
        return (int) SettingsHolder.valueSupplier.zza_2().value();
    }

    public AppHelpers(int ignored) {}

    @Override
    public void a(Object obj) {
        ItemInfoActivity itemInfoActivity = (ItemInfoActivity) obj;
    }

    /**
     * For example, 42 maps to 42.
     */
    @Override
    public long map(long value) {
        return value;
    }

    @Override
    public void run(Object obj) {
        ((Trigger) obj).fire();
    }
}
