/*
 * Supplies the Context held by a ContextHolder, reading it again on each get() call and passing it
 * through Checks.checkNotNull before returning it.
 */
package app.utils;

import android.content.Context;

import app.util.Checks;

import playcore.ipc.Provider;

public final class ContextProvider implements Provider {

    public final ContextHolder holder;


    @Override
    public final Object get() {
        Context context = this.holder.context;
        Checks.checkNotNull(context);
        return context;
    }

    public ContextProvider(ContextHolder holder) {
        this.holder = holder;
    }
}
