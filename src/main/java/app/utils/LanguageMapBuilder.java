/*
 * Gathers per-module language entries into a mutable two-level map and freezes a snapshot of it as
 * a ModuleLanguageMap.
 */
package app.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LanguageMapBuilder {

    public final HashMap entries;

    /**
     * Each inner map is copied and both levels are wrapped unmodifiable, so later addEntry calls
     * leave an already built map unchanged.
     */
    public final ModuleLanguageMap build() {
        HashMap copy = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            copy.put((String) entry.getKey(), Collections.unmodifiableMap(new HashMap((Map) entry.getValue())));
        }
        return new ModuleLanguageMap(Collections.unmodifiableMap(copy));
    }

    /**
     * The outer key is moduleName and the inner key is key; repeating a key for the same module
     * overwrites the earlier language code.
     */
    public final void addEntry(String key, String moduleName, String languageCode) {
        if (!this.entries.containsKey(moduleName)) {
            this.entries.put(moduleName, new HashMap());
        }
        ((Map) this.entries.get(moduleName)).put(key, languageCode);
    }

    public LanguageMapBuilder() {
        this.entries = new HashMap();
    }
}
