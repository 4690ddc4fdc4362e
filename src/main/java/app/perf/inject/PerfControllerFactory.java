/*
 * Builds PerfController instances for the InstanceFactory lookup. The constructor stores seven
 * module objects, each of which is itself a Provider of one dependency. get() resolves every
 * provider only when it is called and passes the results to the PerfController constructor.
 * Nothing is cached here, so each get() call creates a new controller and asks every provider
 * again; any reuse depends on the providers or the caller.
 */
package app.perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

import app.config.ConfigComponent;
import app.core.AppComponents;
import app.factory.InstanceFactory;
import app.inject.DeferredProvider;
import app.perf.config.SessionConfig;
import app.perf.inject.module.AbtModule;
import app.perf.inject.module.AppConfigsModule;
import app.perf.inject.module.AppLoggerModule;
import app.perf.inject.module.AppModule;
import app.perf.inject.module.AppSessionsModule;
import app.perf.inject.module.GaugeModule;
import app.perf.inject.module.TransportModule;
import app.perf.log.PerfLogger;
import app.transport.EventTransport;

public final class PerfControllerFactory implements InstanceFactory {
    public final Provider<AppComponents> appProvider;
    public final Provider<DeferredProvider<ConfigComponent>> configProvider;
    public final Provider<PerfLogger> loggerProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public final Provider<DeferredProvider<EventTransport>> transportProvider;
    public final Provider<SessionConfig> sessionConfigProvider;
    public final Provider<SessionManager> sessionManagerProvider;

    public PerfControllerFactory(
            AppModule appModule,
            AppConfigsModule appConfigsModule,
            AppLoggerModule appLoggerModule,
            TransportModule transportModule,
            AbtModule abtModule,
            AppSessionsModule appSessionsModule,
            GaugeModule gaugeModule) {
        // Each module is assigned directly as a provider, so each module class must implement
        // Provider of the matching field type. The position of each parameter decides which
        // dependency slot it fills.
        this.appProvider = appModule;
        this.configProvider = appConfigsModule;
        this.loggerProvider = appLoggerModule;
        this.transportProvider = transportModule;
        this.remoteConfigManagerProvider = abtModule;
        this.sessionConfigProvider = appSessionsModule;
        this.sessionManagerProvider = gaugeModule;
    }

    @Override
    public final Object get() {
        // The argument order must match the PerfController constructor: app, config, logger,
        // transport, remote config, session config, session manager. This differs from the field
        // declaration order.
        return new PerfController(
                appProvider.get(),
                configProvider.get(),
                loggerProvider.get(),
                transportProvider.get(),
                remoteConfigManagerProvider.get(),
                sessionConfigProvider.get(),
                sessionManagerProvider.get());
    }
}
