/*
 * Activity-retained Hilt component. It holds the app component and one retained lifecycle, and
 * builds activity components that share both.
 */
package app.di;

public final class ProviderModule implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, builders.RetainedComponentEntry, dagger.hilt.internal.GeneratedComponent {

    public final dagger.internal.Provider<dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl> serviceProvider;

    public final AppComponent appModule;

    public final ProviderModule selfModule;

    public ProviderModule(AppComponent appModule, Object savedStateHolder) {
        // Set first, so this field refers to the same object throughout the constructor.
        this.selfModule = this;
        this.appModule = appModule;
        // Index 0 makes the wrapped provider build a new retained lifecycle per call; the wrapper
        // keeps the first one for this component.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each activity component built here gets this retained component, so activities under it
        // share one retained lifecycle.
        return new ActivityComponentBuilderImpl(this.appModule, this);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The DoubleCheck wrapper returns the same lifecycle object on every call for this
        // component.
        return this.serviceProvider.get();
    }
}
