/*
 * Holds a two-level map and, for a collection of names, picks out the inner values whose inner
 * keys appear in that collection.
 */
package app.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ModuleLanguageMap {

    public final Map map;

    /**
     * Returns one entry per outer key, each an unmodifiable set of the matching inner values.
     * Outer keys with no match get an empty set, and duplicate values collapse. Example:
     * {a={m1=en, m2=fr}} with [m1] gives {a=[en]}.
     */
    public final HashMap filterByModules(Collection requestedModuleNames) {
        HashMap result = new HashMap();
        for (String key : (Set<String>) this.map.keySet()) {
            Set set;
            if (!this.map.containsKey(key)) {
                set = Collections.emptySet();
            } else {
                HashSet hashSet = new HashSet();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map.get(key)).entrySet()) {
                    if (requestedModuleNames.contains(entry.getKey())) {
                        hashSet.add((String) entry.getValue());
                    }
                }
                set = Collections.unmodifiableSet(hashSet);
            }
            result.put(key, set);
        }
        return result;
    }

    public ModuleLanguageMap(Map map) {
        this.map = map;
    }
}
