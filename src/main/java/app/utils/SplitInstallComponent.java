/*
 * Builds the split-install object graph from a ContextHolder and exposes its top provider as
 * component. Every provider is wrapped with Providers.cached, and one ContextProvider feeds most
 * of them. Some wrapped providers are handed to several consumers; for example, the settings
 * provider goes to both ComponentFactory and InstallerProvider.
 */
package app.utils;

import assembly.ComponentBinding;

import binding.ManagerBinding;

import config.SettingsProvider;

import factories.InternalManagerProvider;

import playcore.ipc.Provider;
import playcore.ipc.Providers;

import shared.ClientScopedStore;
import shared.DispatcherProvider;
import shared.InstallerProvider;
import shared.ModulesStoreProvider;

import support.ContextBoundProvider;

public final class SplitInstallComponent {

    public final Provider component;


    public SplitInstallComponent(ContextHolder holder) {
        ContextProvider contextProvider = new ContextProvider(holder);
        Provider appContext = Providers.cached(new InternalManagerProvider(contextProvider));
        Provider holderInstance = Providers.cached(new DispatcherProvider(holder));
        Provider context = Providers.cached(new SettingsProvider(contextProvider));
        Provider sharedProvider = Providers.cached(new ModulesStoreProvider(5, contextProvider));
        // Takes the ModulesStoreProvider currently in sharedProvider, before the reassignment
        // below.
        Provider factory = Providers.cached(new ComponentFactory(appContext, holderInstance, context, sharedProvider));
        // sharedProvider is reassigned here, so ClientScopedStore, InstallerProvider and
        // ManagerBinding receive the ContextBoundProvider instead.
        sharedProvider = Providers.cached(new ContextBoundProvider(contextProvider, 1));
        ClientScopedStore clientScopedStore = new ClientScopedStore(15, sharedProvider);
        Provider installer = Providers.cached(new InstallerProvider(contextProvider, sharedProvider, context, clientScopedStore));
        Provider managerBinding = Providers.cached(new ManagerBinding(factory, installer, sharedProvider));
        // context is reused to hold the final ComponentBinding; InstallerProvider already received
        // the settings provider it held before.
        context = Providers.cached(new ComponentBinding(3, holder, managerBinding));
        this.component = context;
    }
}
