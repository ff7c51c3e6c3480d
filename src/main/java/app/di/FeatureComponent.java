package app.di;

/**
 * Holds the app-level component and the provider module it was built from. It builds the
 * view-model key map and the routing handler from them.
 */
public final class FeatureComponent implements components.ActivityEntryPoint, components.ViewModelKeysEntryPoint, builders.ActivityBuilderEntry, builders.ActivityComponentEntry, inject.GeneratedComponent, app.mainui.ActivityComponent, host.HostActivityComponent, Wh.ActivitySideComponent {

    // Class names of the view models that can be created, each mapped to TRUE
    public final provision.KeyMap buildScreenMap() {
        // The expected size, 67, equals the number of entries added below. Keep it in step when
        // adding or removing a key. A negative size is rejected here.
        imaging.ImageLoader.checkNonnegative(67, "expectedSize");
        com.google.common.collect.a_2 builder = new com.google.common.collect.a_2(67);
        Boolean bool = Boolean.TRUE;
        // Keys are plain strings and are not checked against any class at compile time. Moving or
        // renaming a listed class therefore needs its entry edited by hand.
        builder.b("nl.brasario.auctionplatform.features.account.presentation.b", bool);
        builder.b("uf.e", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.address.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.alarm.presentation.a", bool);
        builder.b("lg.a", bool);
        builder.b("com.brasario.compose.features.appsettings.viewmodel.a", bool);
        builder.b("Ae.o", bool);
        builder.b("nl.brasario.auctionplatform.features.map.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.gamification.badges.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.bids.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.categories.presentation.a", bool);
        builder.b("Ue.c", bool);
        builder.b("nl.brasario.auctionplatform.features.category.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.phoneverify.changephonenumber.b", bool);
        builder.b("nl.brasario.auctionplatform.features.completeyourprofile.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.consent.details.b", bool);
        builder.b("nl.brasario.auctionplatform.features.consent.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.b", bool);
        builder.b("com.brasario.compose.features.appsettings.viewmodel.b", bool);
        builder.b("nl.brasario.auctionplatform.features.customerservice.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.brivilio.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.b", bool);
        builder.b("pf.c", bool);
        builder.b("nl.brasario.auctionplatform.features.forgotpassword.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.home.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.inyourarea.presentation.a", bool);
        builder.b("Rf.d", bool);
        builder.b("Xf.b", bool);
        builder.b("Zf.b", bool);
        builder.b("nl.brasario.auctionplatform.features.locationdialog.presentation.d", bool);
        builder.b("hg.c", bool);
        builder.b("nl.brasario.auctionplatform.features.login.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.main.a", bool);
        builder.b("og.b", bool);
        builder.b("nl.brasario.auctionplatform.features.message.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.b", bool);
        builder.b("Dg.c", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.notification.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.orderdetails.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.orders.presentation.b", bool);
        builder.b("Sg.c", bool);
        builder.b("nl.brasario.auctionplatform.features.login.password.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.b", bool);
        builder.b("Bh.e", bool);
        builder.b("nl.brasario.auctionplatform.features.phoneverify.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.profile.presentation.c", bool);
        builder.b("nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.a", bool);
        builder.b("com.brasario.compose.features.appsettings.viewmodel.c", bool);
        builder.b("nl.brasario.auctionplatform.features.recent.presentation.a", bool);
        builder.b("yh.c", bool);
        builder.b("Ah.d", bool);
        builder.b("nl.brasario.auctionplatform.features.registration.presentation.d", bool);
        builder.b("Gh.d", bool);
        builder.b("com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel.a", bool);
        builder.b("nl.brasario.auctionplatform.features.splashscreen.presentation.a", bool);
        builder.b("com.brasario.compose.features.sandbox.b", bool);
        builder.b("nl.brasario.auctionplatform.features.gamification.scorecard.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.searchresults.presentation.b", bool);
        builder.b("nl.brasario.auctionplatform.features.search.presentation.a", bool);
        builder.b("nl.brasario.auctionplatform.features.auctiondetail.presentation.j", bool);
        builder.b("If.c", bool);
        builder.b("Wh.g", bool);
        builder.b("nl.brasario.auctionplatform.features.testscreen.customep.presentation.a", bool);
        builder.b("Yh.c", bool);
        builder.b("Wh.h", bool);
        builder.b("Zh.c", bool);
        // The result is an ImmutableMap, so the key set is fixed once built and callers cannot add
        // or remove entries.
        com.google.common.collect.ImmutableMap map = builder.a();
        return new provision.KeyMap(map);
    }

    public final nl.brasario.auctionplatform.routing.HammerUrlProvider createRoutingHandler() {
        // Each call builds a new handler, use case and repository. Only the endpoint string, the
        // user repository and the crash reporter come from app-level providers, so those three are
        // whatever the app component supplies.
        return new nl.brasario.auctionplatform.routing.HammerUrlProvider((String) this.appModule.endpointProvider.get(), new nl.brasario.auctionplatform.features.customerservice.usecase.GetCustomerServiceLinkUseCase((user.UserRepository) this.appModule.userRepositoryProvider.get(), new nl.brasario.auctionplatform.features.customerservice.repository.CustomerServiceRepository(AppComponent.provideCustomerServiceApi(this.appModule)), (crashreporting.CrashReporter) this.appModule.crashReporter.get()));
    }

    public final AppComponent appModule;

    public final ProviderModule providerModule;

    public final FeatureComponent selfComponent;

    /**
     * selfComponent is set first and always refers to this same instance.
     */
    public FeatureComponent(AppComponent appModule, ProviderModule providerModule) {
        this.selfComponent = this;
        this.appModule = appModule;
        this.providerModule = providerModule;
    }
}
