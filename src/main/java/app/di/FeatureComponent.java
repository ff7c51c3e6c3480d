/*
 * Activity-level Hilt component. It fills activity and fragment fields from the app component's
 * providers, builds fragment and view components, and lists the view-model class names that may be
 * created. Both activity injection methods first set the fields shared through
 * injectHammerActivity, then add their own. injectFragment tests a fragment against each known
 * type in turn. createRoutingHandler builds a new HammerUrlProvider, with a new use case and
 * repository, on every call, so each fragment that receives one gets its own. Every provider is
 * read through appModule, which the constructor must receive before any injection runs.
 */
package app.di;

/**
 * Implements Hilt's ActivityComponent and many entry-point interfaces, so code that holds any of
 * those interfaces reaches this one object.
 */
public final class FeatureComponent implements dagger.hilt.android.components.ActivityComponent, components.ActivityEntryPoint, components.ViewModelKeysEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, app.mainui.ActivityComponent, host.HostActivityComponent, Wh.ActivitySideComponent {

    // Class names of the view models that can be created, each mapped to TRUE
    public final java.util.Map<Class<?>, Boolean> buildScreenMap() {
        // The expected size, 69, equals the number of entries added below. Keep it in step when
        // adding or removing a key. A negative size is rejected here.
        com.google.common.collect.ImmutableMap.Builder<String, Boolean> builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(69);
        // Every entry gets the same TRUE, so the map only records which class names are listed.
        Boolean bool = Boolean.TRUE;
        // Keys are class names stored as strings. A name must match its class exactly, or a lookup
        // by Class will not find it.
        builder.put("nl.brasario.auctionplatform.features.account.presentation.AccountViewModel", bool);
        builder.put("uf.e", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.alarm.presentation.AlarmViewModel", bool);
        builder.put("lg.a", bool);
        builder.put("com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel", bool);
        builder.put("app.flow.AuctionSnapshotViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.map.presentation.AuctionsMapViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.gamification.badges.presentation.BadgesViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.bids.presentation.BidsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.categories.presentation.CategoriesViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.categorypicker.presentation.CategoryPickerViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.consent.details.ConsentDetailsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel", bool);
        builder.put("com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordViewModel", bool);
        builder.put("app.navigation.ForcedUpdateViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.home.presentation.HomeViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel", bool);
        builder.put("inbox.InboxViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.languagepromo.presentation.LanguagePromoViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.languageregion.presentation.LanguageRegionViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.locationdialog.presentation.LocationViewModel", bool);
        builder.put("hg.c", bool);
        builder.put("nl.brasario.auctionplatform.features.login.presentation.LoginViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.main.MainViewModel", bool);
        builder.put("app.mainui.MainDependencies", bool);
        builder.put("nl.brasario.auctionplatform.features.message.presentation.MessageViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterViewModel", bool);
        builder.put("promo.NotificationPromoViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.orders.presentation.OrdersViewModel", bool);
        builder.put("Sg.c", bool);
        builder.put("nl.brasario.auctionplatform.features.login.password.presentation.PasswordViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel", bool);
        builder.put("Bh.e", bool);
        builder.put("nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameViewModel", bool);
        builder.put("com.brasario.compose.features.appsettings.viewmodel.RecentEndpointsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel", bool);
        builder.put("yh.c", bool);
        builder.put("Ah.d", bool);
        builder.put("nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel", bool);
        builder.put("resetpassword.ResetPasswordViewModel", bool);
        builder.put("com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel.ReviewsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel", bool);
        builder.put("com.brasario.compose.features.sandbox.SandboxViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.searchresults.presentation.SearchResultsViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.search.presentation.SearchViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel", bool);
        builder.put("If.c", bool);
        builder.put("app.appbar.TestScreenContainerViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel", bool);
        builder.put("recentep.TestScreenRecentEpViewModel", bool);
        builder.put("Wh.h", bool);
        builder.put("nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeViewModel", bool);
        builder.put("maintenance.MaintenanceViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoViewModel", bool);
        builder.put("achievement.AchievementViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkViewModel", bool);
        builder.put("nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation.SpinWheelViewModel", bool);
        // ImmutableMap.Builder.build throws IllegalArgumentException if any key was added twice,
        // so each name must appear only once above.
        com.google.common.collect.ImmutableMap<String, Boolean> map = builder.build();
        // Wraps the name-keyed map so it can be read with Class keys, matched by class name,
        // without loading every listed class in advance.
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    /**
     * Builds a new URL provider on each call. It combines the endpoint string with a
     * customer-service link use case, which gets the user repository, a new
     * CustomerServiceRepository over AppComponent's value holder, and the crash reporter.
     */
    public final nl.brasario.auctionplatform.routing.HammerUrlProvider createRoutingHandler() {
        return new nl.brasario.auctionplatform.routing.HammerUrlProvider((String) this.appModule.endpointProvider.get(), new nl.brasario.auctionplatform.features.customerservice.usecase.GetCustomerServiceLinkUseCase((user.UserRepository) this.appModule.userRepositoryProvider.get(), new nl.brasario.auctionplatform.features.customerservice.repository.CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(this.appModule)), (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get()));
    }

    /** The site's links, as the achievement dialog reads them. */
    public final nl.brasario.auctionplatform.routing.HammerUrlProvider hammerUrlProvider() {
        // Delegates to createRoutingHandler, so every call returns a new instance.
        return createRoutingHandler();
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder receives this component, so fragment components can read
        // activity-level state as well as app-level providers.
        return new FragmentComponentBuilderImpl(this);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        // The view builder receives only the app component, not this activity component.
        return new ViewComponentBuilderImpl(this.appModule);
    }

    /**
     * Sets the splash activity's fields. It runs when the activity gets its context, so HammerActivity's
     * onCreate finds its three controllers set.
     */
    public final void injectRoutingActivity(nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity activity) {
        // Shared fields first, then the crash reporter this activity also needs.
        injectHammerActivity(activity);
        activity.crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
    }

    @Override
    public final void injectMainActivity(nl.brasario.auctionplatform.features.main.MainActivity activity) {
        // Sets the navigator, loading indicator and dialog controller before MainActivity's own
        // fields.
        injectHammerActivity(activity);
        // Analytics is obtained from the application context rather than from the activity itself.
        activity.firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity.getApplicationContext());
        // The notifier and crash reporter come from app-level providers, so MainActivity shares
        // them with the rest of the app.
        activity.serviceUnavailableNotifier = (nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier) this.appModule.serviceUnavailableNotifierProvider.get();
        activity.crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
    }

    /** Sets the fields of a screen of this activity that has no component of its own. */
    public final void injectFragment(androidx.fragment.app.Fragment fragment) {
        // Each check is a separate if, not else-if. A fragment that is an instance of several
        // listed types gets the fields of every match, and a fragment of no listed type is left
        // unchanged.
        if (fragment instanceof nl.brasario.auctionplatform.features.home.presentation.HomeFragment) {
            ((nl.brasario.auctionplatform.features.home.presentation.HomeFragment) fragment).crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.forcedupdate.presentation.ForcedUpdateFragment) {
            nl.brasario.auctionplatform.features.forcedupdate.presentation.ForcedUpdateFragment forcedUpdateFragment = (nl.brasario.auctionplatform.features.forcedupdate.presentation.ForcedUpdateFragment) fragment;
            // The update manager comes from AppComponent's static createTimeUtilsService factory,
            // not from one of its providers.
            forcedUpdateFragment.appUpdateManager = AppComponent.createTimeUtilsService(this.appModule);
            forcedUpdateFragment.crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeFragment) {
            ((nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeFragment) fragment).dateTimeChangedNotifier = (nl.brasario.auctionplatform.core.handshakeexception.DateTimeChangedNotifier) this.appModule.dateTimeChangedNotifierProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.category.presentation.CategoryFragment) {
            nl.brasario.auctionplatform.features.category.presentation.CategoryFragment categoryFragment = (nl.brasario.auctionplatform.features.category.presentation.CategoryFragment) fragment;
            // Category and InYourArea fragments read the same themeProvider, so both use one theme
            // source.
            categoryFragment.themeProvider = (nl.brasario.auctionplatform.dynamictheme.ThemeProvider) this.appModule.themeProviderProvider.get();
            // Reads the fragment's own default view-model factory. AndroidX throws
            // IllegalStateException if the fragment is not yet attached to a manager, so this runs
            // only on an attached fragment.
            categoryFragment.viewModelFactory = categoryFragment.getDefaultViewModelProviderFactory();
        }
        // AlarmFragment, NestedActiveBidsFragment and AccountWelcomeFragment all read
        // allAuctionsProvider. The last one stores the value in a field named category.
        if (fragment instanceof nl.brasario.auctionplatform.features.alarm.presentation.AlarmFragment) {
            ((nl.brasario.auctionplatform.features.alarm.presentation.AlarmFragment) fragment).allAuctions = (com.brasario.models.auction.category.Category) this.appModule.allAuctionsProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment) {
            ((nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment) fragment).themeProvider = (nl.brasario.auctionplatform.dynamictheme.ThemeProvider) this.appModule.themeProviderProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.bids.presentation.nested.NestedActiveBidsFragment) {
            ((nl.brasario.auctionplatform.features.bids.presentation.nested.NestedActiveBidsFragment) fragment).allAuctions = (com.brasario.models.auction.category.Category) this.appModule.allAuctionsProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.login.accountwelcome.AccountWelcomeFragment) {
            ((nl.brasario.auctionplatform.features.login.accountwelcome.AccountWelcomeFragment) fragment).category = (com.brasario.models.auction.category.Category) this.appModule.allAuctionsProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.privacyandterms.presentation.PrivacyAndTermsFragment) {
            nl.brasario.auctionplatform.features.privacyandterms.presentation.PrivacyAndTermsFragment privacyAndTermsFragment = (nl.brasario.auctionplatform.features.privacyandterms.presentation.PrivacyAndTermsFragment) fragment;
            // Gets its own HammerUrlProvider from createRoutingHandler, separate from any other
            // fragment's.
            privacyAndTermsFragment.router = createRoutingHandler();
            privacyAndTermsFragment.crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.deleteaccount.presentation.DeleteAccountSheet) {
            nl.brasario.auctionplatform.features.deleteaccount.presentation.DeleteAccountSheet deleteAccountSheet = (nl.brasario.auctionplatform.features.deleteaccount.presentation.DeleteAccountSheet) fragment;
            // The navigator comes from the same provider that injectHammerActivity uses for
            // activities.
            deleteAccountSheet.navigator = (nl.brasario.auctionplatform.core.navigation.NavigationController) this.appModule.navigationControllerProvider.get();
            deleteAccountSheet.crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.redirect.presentation.RedirectDialog) {
            ((nl.brasario.auctionplatform.features.redirect.presentation.RedirectDialog) fragment).crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.message.presentation.MessageFragment) {
            ((nl.brasario.auctionplatform.features.message.presentation.MessageFragment) fragment).crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        if (fragment instanceof nl.brasario.auctionplatform.features.web.presentation.WebFragment) {
            ((nl.brasario.auctionplatform.features.web.presentation.WebFragment) fragment).crashReporter = (crashreporting.CrashReporter) this.appModule.crashReporterProvider.get();
        }
        // Like the privacy fragment, this gets a new HammerUrlProvider on each injection.
        if (fragment instanceof nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameFragment) {
            ((nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameFragment) fragment).hammerUrlProvider = createRoutingHandler();
        }
    }

    /**
     * Sets the three controllers that every HammerActivity carries. Both activity injection
     * methods call this before setting anything else.
     */
    private void injectHammerActivity(nl.brasario.auctionplatform.core.HammerActivity activity) {
        activity.navigator = (nl.brasario.auctionplatform.core.navigation.NavigationController) this.appModule.navigationControllerProvider.get();
        activity.loadingIndicator = (loading.LoadingIndicator) this.appModule.loadingIndicatorProvider.get();
        activity.dialogController = (nl.brasario.auctionplatform.core.dialog.DialogController) this.appModule.dialogControllerProvider.get();
    }

    /**
     * App-level component. Every provider read in this class goes through it.
     */
    public final AppComponent appModule;

    /** The app-level component, as the activities' injection reads it. */
    public final AppComponent getAppComponent() {
        return appModule;
    }

    /**
     * The activity-retained component this activity component was created under.
     */
    public final ProviderModule providerModule;

    /**
     * Always refers to this same object, set first in the constructor.
     */
    public final FeatureComponent selfComponent;

    public FeatureComponent(AppComponent appModule, ProviderModule providerModule) {
        this.selfComponent = this;
        this.appModule = appModule;
        this.providerModule = providerModule;
    }
}
