package app.perf.inject;

import app.core.AppComponents;
import app.perf.lifecycle.AppStartHooks;
import app.perf.settings.PerfSettings;

/**
 * Registered as an app-start callback. It holds no state and does all its work in onAppStart.
 */
public final class PerfInitializer implements AppStartHooks.Callback {
    @Override
    public final void onAppStart() {
        // Loads the controller class and fetches its instance so it is created early.
        PerfSettings config = PerfController.config;
        PerfController controller = AppComponents.getInstance().get(PerfController.class);
    }
}
