package app.di;

public final class ProviderModule implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

    public final dagger.internal.Provider<dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl> serviceProvider;

    public final AppComponent appModule;

    public final ProviderModule selfModule;

    public ProviderModule(AppComponent appModule, Object savedStateHolder) {
        this.selfModule = this;
        this.appModule = appModule;
        // Index 0 makes the wrapped provider build a new MainThreadQueue per call; reuse depends
        // on the wrapper.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider());
    }
}
