/*
 * View-level Hilt component that only holds the app component. It implements several entry-point
 * interfaces, so Hilt code can cast it to any of them.
 */
package app.di;

public final class ExternalServiceModule implements dagger.hilt.android.components.ViewComponent, startup.StartupEntryPoint, init.InitEntryPoint, init.InitAccessEntryPoint, storage.StorageEntryPoint, bridge.BridgeEntryPoint, platform.PlatformEntryPoint, dagger.hilt.internal.GeneratedComponent, step.StepEntryPoint {

    public final AppComponent appModule;

    public ExternalServiceModule(AppComponent appModule) {
        this.appModule = appModule;
    }
}
