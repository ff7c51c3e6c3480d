/*
 * Returns one object per get() call, chosen by the index fixed at construction. Index 0 builds a
 * new RetainedLifecycleImpl on each call. Index 1 returns Firebase Performance's ConfigResolver,
 * index 2 its RemoteConfigManager, and any other index its SessionManager, each from its static
 * getInstance. A null from getInstance fails at once.
 */
package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class ServiceProvider implements dagger.internal.Provider {

    // Selects which instance get() returns
    public final int switchIndex;

    /**
     * The no-argument form always uses index 0, the retained-lifecycle case.
     */
    public ServiceProvider() {
        this.switchIndex = 0;
    }

    @Override
    public Object get() {
        switch (switchIndex) {
            case 0:
                // A new object each call; callers that need one shared instance wrap this provider
                // in DoubleCheck.
                return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
            case 1: {
                com.google.firebase.perf.config.ConfigResolver configResolver = com.google.firebase.perf.config.ConfigResolver.getInstance();
                // Throws NullPointerException if getInstance returned null, so null is never
                // handed on.
                dagger.internal.Preconditions.checkNotNullFromProvides(configResolver);
                return configResolver;
            }
            case 2: {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                dagger.internal.Preconditions.checkNotNullFromProvides(remoteConfigManager);
                return remoteConfigManager;
            }
            default: {
                // Every index other than 0, 1 and 2 ends up here. For example, index 3 returns
                // SessionManager.
                SessionManager sessionManager = SessionManager.getInstance();
                dagger.internal.Preconditions.checkNotNullFromProvides(sessionManager);
                return sessionManager;
            }
        }
    }

    /**
     * Only the index is stored; the module argument is not kept.
     */
    public ServiceProvider(com.google.firebase.perf.injection.modules.FirebasePerformanceModule module, int switchIndex) {
        this.switchIndex = switchIndex;
    }
}
