/*
 * Shared built-ins instance backed by a LockingStorage named FallbackBuiltIns. It creates its
 * module during construction and reports an origin filter that accepts everything.
 */
package builtins.fallback;

import builtins.BuiltIns;
import filters.DeclarationFilter;
import storage.LockingStorage;

public final class FallbackBuiltIns extends BuiltIns {
    public static final FallbackBuiltIns INSTANCE = new FallbackBuiltIns();


    public FallbackBuiltIns() {
        super(new LockingStorage("FallbackBuiltIns"));
        createModule(true);
    }

    @Override
    public final DeclarationFilter getOrigin() {
        return DeclarationFilter.Everything.INSTANCE;
    }
}
