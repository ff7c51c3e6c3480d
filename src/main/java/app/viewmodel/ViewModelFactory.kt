/*
 * Creates view models for the lifecycle library in one of four ways chosen by kind, with
 * dependency holding what that way needs: a component holder, an initializer array, an activity or
 * a factory function. The two-argument create does the real work. The one-argument create serves
 * only the factory-function case and throws for kinds 0 to 2, so those kinds need a caller that
 * supplies CreationExtras. Every kind casts dependency unchecked, so a mismatched kind and
 * dependency fails with ClassCastException on first use, not at construction.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.di.AppComponent
import app.di.FeatureProvider
import app.di.ProviderModule
import app.holder3.TaggedHolder
import app.retained.RetainedComponentViewModel
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
import com.google.common.collect.ImmutableMap
import java.io.Closeable
import java.util.Arrays
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * [kind] selects the behaviour: 0 builds Hilt view models from a component builder,
 * 1 uses view model initializers, 2 creates the retained component view model for an activity,
 * anything else invokes a plain factory function.
 */
class ViewModelFactory(val kind: Int, val dependency: Any) : ViewModelProvider.Factory {

    /**
     * Any kind other than 0, 1 or 2 takes the factory-function path, so 3 is simply the value this
     * constructor picks for a lambda.
     */
    constructor(factory: () -> ViewModel) : this(3, factory)

    /**
     * The array reference is stored as is under kind 1; create searches a copy of it.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(1, initializers)

    /**
     * Only the factory-function kind can build without extras, because kinds 0 to 2 need the saved
     * state, callback or initializer input that arrives in CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.kind) {
            0 -> {
                // Kinds 0 to 2 throw the same message here, which sends callers to the extras
                // overload.
                throw UnsupportedOperationException(
                        "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            }
            1 -> {
                throw UnsupportedOperationException(
                        "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            }
            2 -> {
                throw UnsupportedOperationException(
                        "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            }
            else -> {
                // modelClass is ignored: whatever the lambda builds is cast to T unchecked, so a
                // lambda producing another class only fails where the caller uses the result.
                return (this.dependency as () -> ViewModel).invoke() as T
            }
        }
    }

    /**
     * Each branch reads its own part of extras, while the fallback branch drops extras and reuses
     * the one-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (this.kind) {
            0 -> {
                // A fresh retained lifecycle is made per created view model, and it is cleared
                // only through the closeable added before returning.
                val lifecycle = RetainedLifecycleImpl()
                // createSavedStateHandle needs the saved-state registry owner, view model store
                // owner and view model key in extras, and throws IllegalArgumentException when one
                // is absent.
                val savedStateHandle = extras.createSavedStateHandle()
                // dependency must be the holder given to the primary constructor; its two
                // components feed the new FeatureProvider together with the handle above.
                val componentBuilder = this.dependency as TaggedHolder
                // sharedState is created per call and passed only into the FeatureProvider
                // constructor below.
                val sharedState = com.google.gson.internal.c_2(18)
                val retainedComponent = componentBuilder.retainedComponent as ProviderModule
                val appComponent = componentBuilder.appComponent as AppComponent
                // A new FeatureProvider is built on every call, so each call's graph is given only
                // this call's SavedStateHandle and sharedState.
                val component = FeatureProvider(appComponent, retainedComponent, sharedState, savedStateHandle)
                val featureProvider = EntryPoints.get(component, FeatureProvider::class.java)
                // Keys are binary class names as returned by Class.getName and are matched against
                // modelClass.name below. The map is rebuilt on every call, and Guava's build()
                // throws IllegalArgumentException if a key was put twice.
                val viewModelMap = ImmutableMap.builderWithExpectedSize<String, Any>(68)
                        .put("nl.brasario.auctionplatform.features.account.presentation.AccountViewModel", featureProvider.accountViewModelProvider)
                        .put("uf.e", featureProvider.afterAccountViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel", featureProvider.addressViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.alarm.presentation.AlarmViewModel", featureProvider.alarmViewModelProvider)
                        .put("lg.a", featureProvider.afterAlarmViewModelProvider)
                        .put("com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel", featureProvider.appSettingsViewModelProvider)
                        .put("app.flow.AuctionSnapshotViewModel", featureProvider.afterAppSettingsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.map.presentation.AuctionsMapViewModel", featureProvider.mapViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.gamification.badges.presentation.BadgesViewModel", featureProvider.badgesViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.bids.presentation.BidsViewModel", featureProvider.bidsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.categories.presentation.CategoriesViewModel", featureProvider.categoriesViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.categorypicker.presentation.CategoryPickerViewModel", featureProvider.afterCategoriesViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel", featureProvider.categoryViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel", featureProvider.changePhoneNumberViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileViewModel", featureProvider.completeYourProfileViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.consent.details.ConsentDetailsViewModel", featureProvider.consentDetailsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel", featureProvider.consentViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel", featureProvider.contactInfoViewModelProvider)
                        .put("com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel", featureProvider.secondAppSettingsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceViewModel", featureProvider.customerServiceViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel", featureProvider.briviLioViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordViewModel", featureProvider.editPasswordViewModelProvider)
                        .put("app.navigation.ForcedUpdateViewModel", featureProvider.forcedUpdateViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel", featureProvider.forgotPasswordViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.home.presentation.HomeViewModel", featureProvider.homeViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel", featureProvider.inYourAreaViewModelProvider)
                        .put("inbox.InboxViewModel", featureProvider.afterInYourAreaViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.languagepromo.presentation.LanguagePromoViewModel", featureProvider.secondAfterInYourAreaViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.languageregion.presentation.LanguageRegionViewModel", featureProvider.thirdAfterInYourAreaViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.locationdialog.presentation.LocationViewModel", featureProvider.locationDialogViewModelProvider)
                        .put("hg.c", featureProvider.afterLocationDialogViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.login.presentation.LoginViewModel", featureProvider.loginViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.main.MainViewModel", featureProvider.mainViewModelProvider)
                        .put("app.mainui.MainDependencies", featureProvider.afterMainViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.message.presentation.MessageViewModel", featureProvider.messageViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterViewModel", featureProvider.newsletterViewModelProvider)
                        .put("promo.NotificationPromoViewModel", featureProvider.afterNewsletterViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationViewModel", featureProvider.notificationViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsViewModel", featureProvider.orderDetailsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoViewModel", featureProvider.orderLineInfoViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.orders.presentation.OrdersViewModel", featureProvider.ordersViewModelProvider)
                        .put("Sg.c", featureProvider.afterOrdersViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.login.password.presentation.PasswordViewModel", featureProvider.passwordViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel", featureProvider.personalInfoViewModelProvider)
                        .put("Bh.e", featureProvider.afterPersonalInfoViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel", featureProvider.phoneVerifyViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel", featureProvider.profileViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameViewModel", featureProvider.qualifioGameViewModelProvider)
                        .put("com.brasario.compose.features.appsettings.viewmodel.RecentEndpointsViewModel", featureProvider.thirdAppSettingsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel", featureProvider.recentViewModelProvider)
                        .put("yh.c", featureProvider.afterRecentViewModelProvider)
                        .put("Ah.d", featureProvider.secondAfterRecentViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel", featureProvider.registrationViewModelProvider)
                        .put("resetpassword.ResetPasswordViewModel", featureProvider.afterRegistrationViewModelProvider)
                        .put("com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel.ReviewsViewModel", featureProvider.reviewsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel", featureProvider.splashScreenViewModelProvider)
                        .put("com.brasario.compose.features.sandbox.SandboxViewModel", featureProvider.sandboxViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardViewModel", featureProvider.scoreCardViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.searchresults.presentation.SearchResultsViewModel", featureProvider.searchResultsViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.search.presentation.SearchViewModel", featureProvider.searchViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel", featureProvider.auctionDetailViewModelProvider)
                        .put("If.c", featureProvider.afterAuctionDetailViewModelProvider)
                        .put("app.appbar.TestScreenContainerViewModel", featureProvider.secondAfterAuctionDetailViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel", featureProvider.customEpViewModelProvider)
                        .put("recentep.TestScreenRecentEpViewModel", featureProvider.afterCustomEpViewModelProvider)
                        .put("Wh.h", featureProvider.secondAfterCustomEpViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeViewModel", featureProvider.thirdAfterCustomEpViewModelProvider)
                        .put("maintenance.MaintenanceViewModel", featureProvider.maintenanceViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoViewModel", featureProvider.partnerInfoViewModelProvider)
                        .put("achievement.AchievementViewModel", featureProvider.achievementViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkViewModel", featureProvider.registrationMagicLinkViewModelProvider)
                        .put("nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation.SpinWheelViewModel", featureProvider.spinWheelViewModelProvider)
                        .build()
                // A class whose name is not a key yields null here. For example, modelClass
                // app.navigation.ForcedUpdateViewModel looks up
                // featureProvider.forcedUpdateViewModelProvider.
                val provider = viewModelMap[modelClass.name] as Provider<*>?
                val creationCallback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY]
                EntryPoints.get(component, FeatureProvider::class.java)
                // The assisted-factory map is empty, so assistedFactory is null for every
                // modelClass and the first branch below is the one that runs.
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
                val viewModel: ViewModel
                // On the plain path, a creation callback in extras is rejected because no assisted
                // factory could receive it, and a class missing from the provider map is reported
                // by name.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    // The Provider builds the instance, and the cast throws ClassCastException if
                    // the map entry yields something other than a ViewModel.
                    viewModel = provider.get() as ViewModel
                } else {
                    // On the assisted path, the class must not also appear in the provider map,
                    // and extras must carry the callback that receives the assisted factory.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    // The callback is handed the assisted factory and returns the built instance.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // Registering this closeable means that clearing the view model, when its store is
                // cleared, calls dispatchOnCleared on this call's retained lifecycle.
                viewModel.addCloseable(Closeable { lifecycle.dispatchOnCleared() })
                return viewModel as T
            }
            1 -> {
                // Initializers match by exact KClass equality, so one registered for a supertype
                // or subtype of modelClass never matches.
                val kClass = modelClass.kotlin
                val initializers = this.dependency as Array<ViewModelInitializer<*>>
                // The scan reads only this copy, leaving the stored array untouched.
                val copy = Arrays.copyOf(initializers, initializers.size)
                var viewModel: ViewModel? = null
                var initializer: ViewModelInitializer<*>? = null
                var i = 0
                val length = copy.size
                // The linear scan stops at the first match: with initializers for A, B and a
                // second B and modelClass B, i stops at 1 and the second B entry is never used.
                while (true) {
                    if (i >= length) {
                        break
                    }
                    val initializer2 = copy[i]
                    if (initializer2.clazz == kClass) {
                        initializer = initializer2
                        break
                    }
                    i++
                }
                if (initializer != null) {
                    // The chosen initializer receives the full extras and may itself return null.
                    viewModel = initializer.initializer.invoke(extras) as ViewModel?
                }
                // A missing initializer and one that returned null both end here with the same
                // IllegalArgumentException naming kClass.
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
                }
                return viewModel as T
            }
            2 -> {
                // savedStateHolder receives the extras and is shared by the retained component and
                // the returned view model, so both see the same instance.
                val savedStateHolder = com.google.gson.internal.b_2(8)
                savedStateHolder.b = extras
                // dependency must be a ComponentActivity. The entry point is fetched from its
                // application and cast to AppComponent, whose self is handed to the new
                // ProviderModule.
                val appComponent = (EntryPointAccessors.fromApplication(
                        this.dependency as ComponentActivity,
                        ActivityRetainedComponentBuilderEntryPoint::class.java
                ) as AppComponent).self
                val retainedComponent = ProviderModule(appComponent, savedStateHolder)
                // modelClass is not consulted: this kind always returns a
                // RetainedComponentViewModel, cast to T unchecked.
                return RetainedComponentViewModel(retainedComponent, savedStateHolder) as T
            }
            else -> {
                // In the factory-function kind, extras are dropped and the one-argument create
                // invokes the stored lambda.
                return create(modelClass)
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // This defers to the ViewModelProvider.Factory default, which forwards modelClass.java to
        // the Class overload above, so the call reaches the same kind dispatch.
        return super.create(modelClass, extras)
    }
}
