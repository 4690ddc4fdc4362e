/*
 * Remote task that asks the split-install service to install a set of modules and languages.
 * execute packs each module name and each language into its own Bundle, modules first. It sends
 * them in one list, together with the package name and an options bundle, and gives the service an
 * InstallStatusCallback tied to the callback task source. A RemoteException is logged and fails
 * that task source instead of propagating.
 */
package app.utils;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;

import playcore.ipc.RemoteTask;
import playcore.ipc.SplitInstallService;

import tasks.TaskSource;

public final class StartInstallTask extends RemoteTask {

    public final SplitInstallInternalManager internalManager;
    public final Collection moduleNames;
    public final Collection languages;
    public final TaskSource callback;

    @Override
    public final void execute() {
        // Each entry is a single-key Bundle. Example: modules [a] and languages [fr] give
        // [{module_name=a}, {language=fr}].
        ArrayList bundles = new ArrayList(this.moduleNames.size());
        for (String moduleName : (Collection<String>) this.moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            bundles.add(bundle);
        }
        ArrayList languageBundles = new ArrayList(this.languages.size());
        for (String language : (Collection<String>) this.languages) {
            Bundle languageBundle = new Bundle();
            languageBundle.putString("language", language);
            languageBundles.add(languageBundle);
        }
        bundles.addAll(languageBundles);
        try {
            // Requires the connection's dispatcher to be a SplitInstallService. A
            // ClassCastException here is not caught, since only RemoteException is handled.
            SplitInstallService service = (SplitInstallService) this.internalManager.connection.dispatcher;
            String packageName = this.internalManager.packageName;
            Bundle options = new Bundle();
            // The options bundle carries a fixed version code with each install request.
            options.putInt("playcore_version_code", 11003);
            service.startInstall(packageName, bundles, options, new InstallStatusCallback(this.internalManager, this.callback));
        } catch (RemoteException e) {
            SplitInstallInternalManager.logger.error(e, "startInstall(%s,%s)", this.moduleNames, this.languages);
            // Wraps the RemoteException in a RuntimeException so the task source receives an
            // unchecked failure.
            this.callback.fail(new RuntimeException(e));
        }
    }

    /**
     * task goes to RemoteTask. callback is the source that receives failures and is passed on to
     * the status callback.
     */
    public StartInstallTask(SplitInstallInternalManager manager, TaskSource task, ArrayList moduleNames, ArrayList languages, TaskSource callback) {
        super(task);
        this.internalManager = manager;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.callback = callback;
    }
}
