/*
 * Implements SplitInstallManager by forwarding each call to one of two lazily resolved managers.
 * delegate() chooses again on every call. Because of that, registering and later unregistering a
 * listener reaches the same manager only if the selector's nullness is the same both times.
 */
package app.utils;

import java.util.Set;

import playcore.ipc.LazyInstance;

import tasks.PendingTask;

public final class DelegatingSplitInstallManager implements SplitInstallManager {

    public final LazyInstance primaryManager;
    public final LazyInstance fallbackManager;
    public final LazyInstance selector;

    // The fallback manager is used whenever the selector yields a value.
    public final SplitInstallManager delegate() {
        // Only whether the selector resolves to null matters; its value is otherwise unused.
        if (this.selector.resolve() == null) {
            return (SplitInstallManager) this.primaryManager.resolve();
        }
        return (SplitInstallManager) this.fallbackManager.resolve();
    }

    @Override
    public final PendingTask startInstall(SplitInstallRequest request) {
        return delegate().startInstall(request);
    }

    @Override
    public final void registerListener(SessionStateListener sessionStateListener) {
        delegate().registerListener(sessionStateListener);
    }

    @Override
    public final void unregisterListener(SessionStateListener sessionStateListener) {
        delegate().unregisterListener(sessionStateListener);
    }

    @Override
    public final Set<String> getInstalledModules() {
        return delegate().getInstalledModules();
    }

    public DelegatingSplitInstallManager(LazyInstance primary, LazyInstance fallback, LazyInstance selector) {
        this.primaryManager = primary;
        this.fallbackManager = fallback;
        this.selector = selector;
    }
}
