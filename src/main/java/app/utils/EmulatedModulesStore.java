/*
 * Reads the set of module names stored under a fixed key in a private shared-preferences file, and
 * never returns null.
 */
package app.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class EmulatedModulesStore {

    public final Context context;

    public final Set getModulesToUninstall() {
        Set set;
        // Locking on the class object serializes these reads across all instances. Any exception
        // or a null result becomes an empty set instead of propagating.
        synchronized (EmulatedModulesStore.class) {
            try {
                set = this.context.getSharedPreferences("playcore_split_install_internal", 0).getStringSet("modules_to_uninstall_if_emulated", new HashSet());
                if (set == null) {
                    set = new HashSet();
                }
            } catch (Exception e) {
                set = new HashSet();
            }
        }
        return set;
    }

    public EmulatedModulesStore(Context context) {
        this.context = context;
    }
}
