package app.di;

public final class ApiModule implements dagger.hilt.internal.GeneratedComponent, ServiceEntryPoint, service.ServiceInjector, jobs.JobInjector {

    public final provision.Provider provider;

    public final AppComponent appModule;

    public ApiModule(AppComponent module) {
        this.appModule = module;
        // Index 0, so get() yields a holder around this provider, not the module.
        this.provider = provision.CachingProvider.of(new DelegatingProvider(0, module));
    }
}
