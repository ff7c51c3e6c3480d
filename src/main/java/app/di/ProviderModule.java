package app.di;

public final class ProviderModule implements builders.RetainedBuilderEntry, builders.RetainedComponentEntry, inject.GeneratedComponent {

    public final provision.Provider serviceProvider;

    public final AppComponent appModule;

    public final ProviderModule selfModule;

    public ProviderModule(AppComponent appModule, state.SavedStateHolder savedStateHolder) {
        this.selfModule = this;
        this.appModule = appModule;
        // Index 0 makes the wrapped provider build a new MainThreadQueue per call; reuse depends
        // on the wrapper.
        this.serviceProvider = provision.MemoizingProvider.of(new ServiceProvider());
    }
}
