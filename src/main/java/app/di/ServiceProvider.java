package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * get() returns one of four objects, chosen by switchIndex.
 */
public final class ServiceProvider implements provision.Provider {

    // Selects which instance get() returns
    public final int switchIndex;

    /**
     * The no-argument form always selects index 0.
     */
    public ServiceProvider() {
        this.switchIndex = 0;
    }

    @Override
    public Object get() {
        // Index 0 builds a new queue on every call. Indexes 1 and 2 return shared instances. Any
        // other index, including negatives, returns the SessionManager.
        switch (switchIndex) {
            case 0:
                return new app.viewmodel.MainThreadQueue();
            case 1: {
                performance.ConfigResolver configResolver = performance.ConfigResolver.getInstance();
                checks.ProvisionChecks.checkNotNull(configResolver);
                return configResolver;
            }
            case 2: {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                checks.ProvisionChecks.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            }
            default: {
                SessionManager sessionManager = SessionManager.getInstance();
                checks.ProvisionChecks.checkNotNull(sessionManager);
                return sessionManager;
            }
        }
    }

    public ServiceProvider(monitoring.MonitoringModule module, int switchIndex) {
        this.switchIndex = switchIndex;
    }
}
