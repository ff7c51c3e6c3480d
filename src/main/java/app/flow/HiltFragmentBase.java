/*
 * Gives many fragment screens one shared base, where the integer passed to the constructor picks
 * which screen a subclass is and so which layout, component type and injected fields apply. On
 * attach, the superclass attaches first. Then one context wrapper is built around the host
 * context. Then a component is obtained through a lazily created FragmentComponentManager, and the
 * subclass's fields are filled from the application component it exposes. getContext, the layout
 * inflater and the default ViewModel factory are all routed through that wrapper or the host
 * activity rather than the bare host context. The injected flag and the null checks on both lazily
 * created fields make repeated attaches skip work already done.
 */
package app.flow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brasario.models.auction.category.Category;

import Ae.AuctionDetailComponent;
import Ae.SingleAuctionDetailComponent;
import app.di.AppComponent;
import app.di.ScreenComponent;
import app.login.LoginComponent;
import app.navigation.orders.OrderDetailsComponent;
import app.registration.RegistrationComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import base.BaseFragment;
import app.viewmodel.ViewModelFactory2;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import crashreporting.CrashReporter;
import app.tracking.AnalyticsTracker;
import bids.BidsComponent;
import orderlineinfo.OrderLineInfoComponent;
import Dg.NotificationPromoComponent;
import search.SearchComponent2;
import categories.CategoriesComponent;
import orders.OrdersComponent;
import Ue.CategoryPickerComponent;
import customep.TestScreenCustomEpComponent;
import login.PhoneVerifyComponent;
import yh.TestScreenRecentEpComponent;
import profile.ProfileComponent;
import addressui.AddressComponent;
import contactinfo.ContactInfoComponent;
import editpassword.EditPasswordComponent;
import newsletter.NewsletterComponent;
import notification.NotificationComponent2;
import personalinfo.PersonalInfoComponent;
import account.AccountComponent;
import og.MaintenanceComponent;
import auctionsmap.AuctionsMapComponent;
import recent.RecentComponent;
import gallery.GalleryComponent;
import badges.BadgesComponent;
import Rf.InboxComponent;
import observers.ScorecardComponent;
import nl.brasario.auctionplatform.core.navigation.NavigationController;
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider;
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment;
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailFragment;
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment;
import nl.brasario.auctionplatform.features.bids.presentation.BidsFragment;
import nl.brasario.auctionplatform.features.categories.presentation.CategoriesFragment;
import nl.brasario.auctionplatform.features.categorypicker.presentation.CategoryPickerFragment;
import nl.brasario.auctionplatform.features.gallery.GalleryFragment;
import nl.brasario.auctionplatform.features.gamification.badges.presentation.BadgesFragment;
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardFragment;
import nl.brasario.auctionplatform.features.inbox.presentation.InboxFragment;
import nl.brasario.auctionplatform.features.login.presentation.LoginFragment;
import nl.brasario.auctionplatform.features.maintenance.presentation.MaintenanceFragment;
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment;
import nl.brasario.auctionplatform.features.notificationpromo.presentation.NotificationPromoFragment;
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoFragment;
import nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsFragment;
import nl.brasario.auctionplatform.features.orders.presentation.OrdersFragment;
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment;
import nl.brasario.auctionplatform.features.profile.presentation.ProfileFragment;
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressFragment;
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoFragment;
import nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordFragment;
import nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterFragment;
import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationFragment;
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoFragment;
import nl.brasario.auctionplatform.features.recent.presentation.RecentFragment;
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationFragment;
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment;
import nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpFragment;
import nl.brasario.auctionplatform.features.testscreen.recentep.presentation.TestScreenRecentEpFragment;

/**
 * Every overridden hook switches on componentIndex, so a subclass's index and its real type must
 * agree: the attach and inject code casts this object and its component to screen-specific types
 * and throws ClassCastException on a mismatch. Values outside the listed cases take each switch's
 * default branch, and those defaults do not all mean the same screen.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created at most once per fragment under componentLock but read outside the lock. Being
     * volatile, a thread that sees it non-null also sees the fully constructed manager, which the
     * double-checked creation in generatedComponent and the slot methods relies on.
     */
    public volatile FragmentComponentManager component;
    /**
     * Context wrapper built around the host context on first attach or on the first getContext
     * call with a live host. Once set it is never cleared here, so later getContext calls return
     * the same wrapper and onAttach(Activity) compares its activity with the new host's.
     */
    public ContextWrapper componentManager;
    /**
     * Fixed screen selector read by every switch in this class. It decides the layout given to
     * BaseFragment, which component and fragment types are cast during injection, and which fields
     * are filled.
     */
    public final int componentIndex;
    /**
     * Dedicated monitor used only when creating component, separate from the fragment object
     * itself, so code that synchronizes on the fragment does not contend with manager creation.
     */
    public final Object componentLock;
    /**
     * Set from a Hilt flag when the context wrapper is first built. While false, getContext
     * returns null whenever the superclass has no context. While true, getContext skips that test
     * and hands back the stored wrapper even when the superclass context is null.
     */
    public boolean disableGetContext;
    /**
     * Guards against injecting twice. Both onAttach overloads can run for one attach, because the
     * Context overload's super call can invoke the Activity overload. This flag makes the second
     * pass skip injection.
     */
    public boolean injected;

    /**
     * layoutIdFor is static, so it can run inside the super call before any instance field is
     * assigned. For index 3, for example, BaseFragment receives whatever layoutIdFor lists under
     * case 3, and only afterwards is componentIndex stored.
     */
    public HiltFragmentBase(int componentIndex) {
        super(layoutIdFor(componentIndex));
        this.componentIndex = componentIndex;
        // Each instance gets its own lock object, so separate fragments never block one another
        // while creating their managers.
        this.componentLock = new Object();
        // Fields start false anyway; assigning it here makes the not-yet-injected starting state
        // explicit before any attach hook reads it.
        this.injected = false;
    }

    /**
     * Field injection for the screens whose fields are filled from the application component.
     * Indices 0, 1, 3, 6, 7, 10, 16 and 21 have their own branches. Any other index that reaches
     * this method, which from the attach hooks means only 28, takes the gallery branch. Each
     * branch fetches the component through generatedComponent, casts it to ScreenComponent to read
     * appModule, and assigns values taken from that module's providers.
     */
    public void inject() {
        // The body runs at most once per instance. A second attach, or the nested call between the
        // two onAttach overloads, finds the flag already set and returns without touching any
        // field.
        if (!this.injected) {
            // The flag is raised before the component is looked up. If the lookup or any cast
            // below throws, a later call will not retry the injection and the fields stay unset.
            this.injected = true;
            switch (this.componentIndex) {
                case 0: {
                    // generatedComponent creates the FragmentComponentManager on first use, and
                    // Hilt's manager expects the fragment to be attached. Both onAttach overloads
                    // satisfy this by calling super.onAttach before reaching this method.
                    AuctionDetailComponent auctionDetailComponent = (AuctionDetailComponent) generatedComponent();
                    AuctionDetailFragment auctionDetailFragment = (AuctionDetailFragment) this;
                    // appModule is read through the ScreenComponent type, not through
                    // AuctionDetailComponent. Every component used by this method must therefore
                    // also be a ScreenComponent, or this cast throws ClassCastException.
                    AppComponent appComponent = ((ScreenComponent) auctionDetailComponent).appModule;
                    // Provider results are cast to the field's type at assignment, so a provider
                    // that yields some other type fails here with ClassCastException rather than
                    // later when the field is used.
                    auctionDetailFragment.themeProvider = (ThemeProvider) appComponent.themeProviderProvider.get();
                    // Unlike the other fields, this tracker is not taken from a provider. A new
                    // AnalyticsTracker is constructed on each injection from
                    // appComponent.analytics() and the constant 0.
                    auctionDetailFragment.tracker = new AnalyticsTracker(appComponent.analytics(), 0);
                    return;
                }
                case 1: {
                    // Index 1 fills the most fields of any branch. The component is fetched once
                    // and reused for all four provider lookups below.
                    SingleAuctionDetailComponent singleAuctionDetailComponent = (SingleAuctionDetailComponent) generatedComponent();
                    SingleAuctionDetailFragment singleAuctionDetailFragment = (SingleAuctionDetailFragment) this;
                    AppComponent appComponent = ((ScreenComponent) singleAuctionDetailComponent).appModule;
                    // allAuctionsProvider supplies the value stored as category. Only this branch
                    // and the index 10 branch set a category.
                    singleAuctionDetailFragment.category = (Category) appComponent.allAuctionsProvider.get();
                    singleAuctionDetailFragment.themeProvider = (ThemeProvider) appComponent.themeProviderProvider.get();
                    // Same crashReporterProvider used by indices 3, 6, 7, 10 and 21, so every
                    // screen that needs a crash reporter draws from one provider of the
                    // application component.
                    singleAuctionDetailFragment.crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    // Navigator comes from navigationControllerProvider, the same provider used by
                    // the profile branch and the gallery default branch.
                    singleAuctionDetailFragment.navigator = (NavigationController) appComponent.navigationControllerProvider.get();
                    return;
                }
                case 3: {
                    // Index 3 needs only crashReporter, but the component is still fetched first
                    // because appModule can only be reached through it.
                    NotificationPromoComponent notificationPromoComponent = (NotificationPromoComponent) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) notificationPromoComponent).appModule;
                    ((NotificationPromoFragment) this).crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    return;
                }
                case 6: {
                    // Same single-field pattern as index 3, applied to OrderLineInfoFragment; the
                    // cast to ScreenComponent on the next line must succeed for
                    // OrderLineInfoComponent as well.
                    OrderLineInfoComponent orderLineInfoComponent = (OrderLineInfoComponent) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) orderLineInfoComponent).appModule;
                    ((OrderLineInfoFragment) this).crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    return;
                }
                case 7: {
                    // Index 7 likewise fills only crashReporter, this time on
                    // OrderDetailsFragment.
                    OrderDetailsComponent orderDetailsComponent = (OrderDetailsComponent) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) orderDetailsComponent).appModule;
                    ((OrderDetailsFragment) this).crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    return;
                }
                case 10: {
                    // The orders screen receives both a category and a crashReporter, in that
                    // order, from the same appModule.
                    OrdersComponent ordersComponent = (OrdersComponent) generatedComponent();
                    OrdersFragment ordersFragment = (OrdersFragment) this;
                    AppComponent appComponent = ((ScreenComponent) ordersComponent).appModule;
                    ordersFragment.category = (Category) appComponent.allAuctionsProvider.get();
                    ordersFragment.crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    return;
                }
                case 16: {
                    // The profile screen is injected only with the navigator; no crash reporter or
                    // theme is assigned here.
                    ProfileComponent profileComponent = (ProfileComponent) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) profileComponent).appModule;
                    ((ProfileFragment) this).navigator = (NavigationController) appComponent.navigationControllerProvider.get();
                    return;
                }
                case 21: {
                    // Index 21 pairs NotificationComponent2 with NotificationFragment and fills
                    // its crashReporter.
                    NotificationComponent2 notificationComponent = (NotificationComponent2) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) notificationComponent).appModule;
                    ((NotificationFragment) this).crashReporter = (CrashReporter) appComponent.crashReporterProvider.get();
                    return;
                }
                // Catch-all branch, treated as the gallery screen and given a navigator. The
                // attach hooks call inject only for the listed indices and 28, so 28 is the index
                // that lands here. Any other index reaching this branch would throw
                // ClassCastException on the GalleryComponent or GalleryFragment cast.
                default: {
                    GalleryComponent galleryComponent = (GalleryComponent) generatedComponent();
                    AppComponent appComponent = ((ScreenComponent) galleryComponent).appModule;
                    ((GalleryFragment) this).navigator = (NavigationController) appComponent.navigationControllerProvider.get();
                    return;
                }
            }
        }
    }

    /**
     * Once a wrapper exists, getContext returns it instead of the host context, so anything
     * calling getContext on this fragment receives the wrapper. All cases run the same two steps
     * and differ only in which ensure method they call. Those ensure methods all write the same
     * two fields in the same way, so the result does not depend on the index.
     */
    @Override
    public final Context getContext() {
        switch (this.componentIndex) {
            case 0:
                // Before attach or after detach the superclass has no context. With the flag
                // unset, null is returned then, rather than a wrapper left over from an earlier
                // attach.
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                // On the first call with a live host this creates the wrapper and reads the flag
                // that later calls test above. Before that the flag holds its default of false, so
                // a first call without a host always returns null.
                ensureComponentManager0();
                return this.componentManager;
            case 1:
                // When the flag is true, this test never returns null. The code then falls through
                // to the ensure call and returns the stored wrapper even while the superclass
                // context is null.
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                // The wrapper built here for index 1 is the same one onAttach later finds, because
                // every ensure method leaves componentManager alone once it is set.
                ensureComponentManager1();
                return this.componentManager;
            case 2:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager2();
                return this.componentManager;
            case 3:
                // The null test is repeated in every case. A change to when null is returned must
                // be made in each case, or screens will behave differently.
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager3();
                return this.componentManager;
            case 4:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                // Because componentManager is shared by all code paths, whichever path creates it
                // first fixes the base context it wraps; later paths only read it.
                ensureComponentManager4();
                return this.componentManager;
            case 5:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager5();
                return this.componentManager;
            case 6:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager6();
                return this.componentManager;
            case 7:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager7();
                return this.componentManager;
            case 8:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager8();
                return this.componentManager;
            case 9:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager9();
                return this.componentManager;
            case 10:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                // Index 10 goes through ensureComponentManager10, which, like every ensure method,
                // wraps the superclass context present at the moment of its first successful call.
                ensureComponentManager10();
                return this.componentManager;
            case 11:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager11();
                return this.componentManager;
            case 12:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager12();
                return this.componentManager;
            case 13:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager13();
                return this.componentManager;
            case 14:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager14();
                return this.componentManager;
            case 15:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager15();
                return this.componentManager;
            case 16:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager16();
                return this.componentManager;
            case 17:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager17();
                return this.componentManager;
            case 18:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager18();
                return this.componentManager;
            case 19:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager19();
                return this.componentManager;
            case 20:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager20();
                return this.componentManager;
            case 21:
                // For index 21 the returned object is the stored ContextWrapper field itself, so
                // callers comparing contexts by identity get the same object on each call.
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager21();
                return this.componentManager;
            case 22:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager22();
                return this.componentManager;
            case 23:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager23();
                return this.componentManager;
            case 24:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager24();
                return this.componentManager;
            case 25:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager25();
                return this.componentManager;
            case 26:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager26();
                return this.componentManager;
            case 27:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager27();
                return this.componentManager;
            case 28:
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager28();
                return this.componentManager;
            default:
                // Index 29 and any value not listed above share this branch and use
                // ensureComponentManager29.
                if (super.getContext() == null && !this.disableGetContext) {
                    return null;
                }
                ensureComponentManager29();
                return this.componentManager;
        }
    }

    /**
     * Every index builds the factory the same way. The superclass's default factory and the host
     * activity are passed to ViewModelFactory2.create, so ViewModels obtained through the default
     * factory come from whatever that call returns. requireActivity throws IllegalStateException
     * when the fragment is not attached to an activity, so the factory can only be requested while
     * attached.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.componentIndex) {
            case 0:
                // A new factory is built on every call; nothing in this class caches it. Two calls
                // therefore return two separate objects, each wrapping the superclass factory of
                // that moment.
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 1:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 2:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 3:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 4:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 5:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 6:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 7:
                // Index 7 shares the identical factory path. A screen needing a different factory
                // would need its own case changed here, since this override is final and
                // subclasses cannot replace it.
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 8:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 9:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 10:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 11:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 12:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 13:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 14:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 15:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 16:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 17:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 18:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 19:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 20:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 21:
                // Because the method is final, NotificationFragment and the other subclasses
                // cannot override it, so this wrapping applies to every screen built on this base.
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 22:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 23:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 24:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 25:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 26:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 27:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            case 28:
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
            default:
                // Index 29 and any unlisted value take this branch and receive the same factory.
                return ViewModelFactory2.create(requireActivity(), super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Builds the context wrapper once. The current superclass context and this fragment are passed
     * to FragmentComponentManager.createContextWrapper, and the Hilt flag is then read from that
     * same superclass context. If componentManager is already set, nothing changes, so a later
     * attach to another context keeps the old wrapper, which is what onAttach(Activity) checks
     * for.
     */
    public void ensureComponentManager0() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            // Wraps whatever the superclass context is at this moment. Called from onAttach after
            // super.onAttach, that is the host context; called from getContext, the preceding null
            // test has usually ensured it is non-null.
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only here, when the wrapper is first built. getContext relies on
            // that single reading for the rest of the fragment's life.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same two steps as ensureComponentManager0, reached when componentIndex is 1 from getContext
     * and from both onAttach overloads.
     */
    public void ensureComponentManager1() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 2, which the attach hooks treat as the registration screen. Because the field
     * test comes first, repeated calls cost one null comparison.
     */
    public void ensureComponentManager2() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager3() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 4. Like every ensure method it performs an unsynchronized check-then-set on
     * componentManager, so it relies on lifecycle calls all arriving on one thread.
     */
    public void ensureComponentManager4() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager5() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager6() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager7() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager8() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager9() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 10, the orders screen, before inject reads the component.
     */
    public void ensureComponentManager10() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager11() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager12() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager13() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager14() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager15() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 16. The wrapper it stores is what ProfileFragment gets back from getContext
     * after attach.
     */
    public void ensureComponentManager16() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager17() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager18() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager19() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager20() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 21, reached before inject fills the notification screen's crash reporter.
     */
    public void ensureComponentManager21() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager22() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager23() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager24() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager25() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager26() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void ensureComponentManager27() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 28, the screen that inject routes to its gallery branch.
     */
    public void ensureComponentManager28() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for index 29 and every other value outside 0 to 28, matching the default branches of
     * getContext and both onAttach overloads.
     */
    public void ensureComponentManager29() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component held by the fragment's FragmentComponentManager, creating the manager
     * on first use. Indices 0 to 28 delegate to their own slot methods, and any other index runs
     * the same steps inline, so every index ends with the same manager call. Callers in inject and
     * the attach hooks cast the returned object to a screen-specific component type.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.componentIndex) {
            case 0:
                return componentSlot0();
            case 1:
                return componentSlot1();
            case 2:
                return componentSlot2();
            case 3:
                return componentSlot3();
            case 4:
                return componentSlot4();
            case 5:
                return componentSlot5();
            case 6:
                return componentSlot6();
            case 7:
                return componentSlot7();
            case 8:
                return componentSlot8();
            case 9:
                return componentSlot9();
            case 10:
                return componentSlot10();
            case 11:
                return componentSlot11();
            case 12:
                return componentSlot12();
            case 13:
                return componentSlot13();
            case 14:
                return componentSlot14();
            case 15:
                return componentSlot15();
            case 16:
                return componentSlot16();
            case 17:
                return componentSlot17();
            case 18:
                return componentSlot18();
            case 19:
                return componentSlot19();
            case 20:
                return componentSlot20();
            case 21:
                return componentSlot21();
            case 22:
                return componentSlot22();
            case 23:
                return componentSlot23();
            case 24:
                return componentSlot24();
            case 25:
                return componentSlot25();
            case 26:
                return componentSlot26();
            case 27:
                return componentSlot27();
            case 28:
                return componentSlot28();
            default:
                // Inline copy of the double-checked creation done by the slot methods. The first
                // unlocked read skips taking the lock once the manager exists.
                if (this.component == null) {
                    synchronized (this.componentLock) {
                        // Re-checked under the lock, so two threads that both saw null still
                        // create only one manager.
                        if (this.component == null) {
                            this.component = new FragmentComponentManager(this);
                        }
                    }
                }
                // The volatile field is non-null here, because either this thread or one that held
                // the lock before it assigned it.
                return this.component.generatedComponent();
        }
    }

    // Lazily creates the component manager under double-checked locking.
    private final Object componentSlot0() {
        // This unlocked test is the fast path on every call after the first; only the first calls
        // pay for the lock.
        if (this.component == null) {
            synchronized (this.componentLock) {
                // A thread that waited on componentLock finds the manager already built by the
                // thread ahead of it and reuses it instead of replacing it.
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        // Hilt's FragmentComponentManager keeps the component it creates, so repeated calls
        // through this slot return the same object.
        return this.component.generatedComponent();
    }

    /**
     * Same logic as componentSlot0, reached only when componentIndex is 1. All slot methods write
     * the one shared component field.
     */
    private final Object componentSlot1() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot2() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot3() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Reached for index 4. The manager receives this fragment in its constructor, so the component
     * it builds belongs to this instance alone.
     */
    private final Object componentSlot4() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot5() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot6() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot7() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot8() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot9() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Reached for index 10, whose result inject casts to OrdersComponent.
     */
    private final Object componentSlot10() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot11() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot12() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot13() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot14() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot15() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Reached for index 16, whose result inject casts to ProfileComponent before reading
     * appModule.
     */
    private final Object componentSlot16() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot17() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot18() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot19() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot20() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Reached for index 21. The returned component is cast to NotificationComponent2 by the
     * caller.
     */
    private final Object componentSlot21() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot22() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot23() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot24() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot25() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot26() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    private final Object componentSlot27() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Reached for index 28, the last slot. Any higher index uses the inline copy in
     * generatedComponent instead.
     */
    private final Object componentSlot28() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Each index calls super.onAttach first, then builds the wrapper, then injects. Indices 0, 1,
     * 3, 6, 7, 10, 16, 21 and 28 inject through inject(). The rest fetch and cast their component
     * inline and assign no fields. In AndroidX, super.onAttach(Context) calls onAttach(Activity)
     * when the host has an activity, so the Activity override usually runs inside that call; the
     * wrapper and injected flag are then already set when control returns here.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.componentIndex) {
            case 0:
                // super.onAttach must come first, because the ensure method reads
                // super.getContext, which is null until the fragment is attached.
                super.onAttach(context);
                // Builds the wrapper unless the nested Activity overload already did; the null
                // test inside the ensure method keeps it to a single wrapper.
                ensureComponentManager0();
                // If the nested Activity overload already injected, inject returns at once because
                // the flag is set.
                inject();
                return;
            case 1:
                super.onAttach(context);
                ensureComponentManager1();
                inject();
                return;
            case 2:
                super.onAttach(context);
                ensureComponentManager2();
                // Inline injection for the registration screen. No fields are assigned, but the
                // component is still fetched and both casts run, so a wrong component or fragment
                // type fails at attach time.
                if (!this.injected) {
                    this.injected = true;
                    RegistrationComponent registrationComponent = (RegistrationComponent) generatedComponent();
                    RegistrationFragment registrationFragment = (RegistrationFragment) this;
                    // Calling getClass on the component throws NullPointerException if
                    // generatedComponent returned null; the returned class itself is not used.
                    registrationComponent.getClass();
                    return;
                }
                return;
            case 3:
                super.onAttach(context);
                ensureComponentManager3();
                inject();
                return;
            case 4:
                super.onAttach(context);
                ensureComponentManager4();
                // The scorecard screen follows the same fetch-and-cast pattern with no
                // assignments, guarded by the same once-only flag.
                if (!this.injected) {
                    this.injected = true;
                    ScorecardComponent scorecardComponent = (ScorecardComponent) generatedComponent();
                    ScorecardFragment scorecardFragment = (ScorecardFragment) this;
                    scorecardComponent.getClass();
                    return;
                }
                return;
            case 5:
                super.onAttach(context);
                ensureComponentManager5();
                if (!this.injected) {
                    this.injected = true;
                    // Index 5 pairs BidsComponent with BidsFragment; both casts must hold or
                    // attach throws ClassCastException.
                    BidsComponent bidsComponent = (BidsComponent) generatedComponent();
                    BidsFragment bidsFragment = (BidsFragment) this;
                    bidsComponent.getClass();
                    return;
                }
                return;
            case 6:
                super.onAttach(context);
                ensureComponentManager6();
                inject();
                return;
            case 7:
                super.onAttach(context);
                ensureComponentManager7();
                inject();
                return;
            case 8:
                super.onAttach(context);
                ensureComponentManager8();
                if (!this.injected) {
                    this.injected = true;
                    // SearchComponent2 is the type expected for index 8, and SearchFragment the
                    // fragment type.
                    SearchComponent2 searchComponent = (SearchComponent2) generatedComponent();
                    SearchFragment searchFragment = (SearchFragment) this;
                    searchComponent.getClass();
                    return;
                }
                return;
            case 9:
                super.onAttach(context);
                ensureComponentManager9();
                if (!this.injected) {
                    this.injected = true;
                    // The categories screen also only verifies its component; the flag is set
                    // first, so a failed cast is not retried on the next attach.
                    CategoriesComponent categoriesComponent = (CategoriesComponent) generatedComponent();
                    CategoriesFragment categoriesFragment = (CategoriesFragment) this;
                    categoriesComponent.getClass();
                    return;
                }
                return;
            case 10:
                super.onAttach(context);
                ensureComponentManager10();
                inject();
                return;
            case 11:
                super.onAttach(context);
                ensureComponentManager11();
                if (!this.injected) {
                    this.injected = true;
                    // Index 11 expects InboxComponent and InboxFragment.
                    InboxComponent inboxComponent = (InboxComponent) generatedComponent();
                    InboxFragment inboxFragment = (InboxFragment) this;
                    inboxComponent.getClass();
                    return;
                }
                return;
            case 12:
                super.onAttach(context);
                ensureComponentManager12();
                if (!this.injected) {
                    this.injected = true;
                    // The category picker at index 12 fetches and casts its component; nothing is
                    // stored.
                    CategoryPickerComponent categoryPickerComponent = (CategoryPickerComponent) generatedComponent();
                    CategoryPickerFragment categoryPickerFragment = (CategoryPickerFragment) this;
                    categoryPickerComponent.getClass();
                    return;
                }
                return;
            case 13:
                super.onAttach(context);
                ensureComponentManager13();
                if (!this.injected) {
                    this.injected = true;
                    // Index 13 expects TestScreenCustomEpComponent and TestScreenCustomEpFragment.
                    TestScreenCustomEpComponent testScreenCustomEpComponent = (TestScreenCustomEpComponent) generatedComponent();
                    TestScreenCustomEpFragment testScreenCustomEpFragment = (TestScreenCustomEpFragment) this;
                    testScreenCustomEpComponent.getClass();
                    return;
                }
                return;
            case 14:
                super.onAttach(context);
                ensureComponentManager14();
                if (!this.injected) {
                    this.injected = true;
                    // Phone verification at index 14 follows the same once-only check.
                    PhoneVerifyComponent phoneVerifyComponent = (PhoneVerifyComponent) generatedComponent();
                    PhoneVerifyFragment phoneVerifyFragment = (PhoneVerifyFragment) this;
                    phoneVerifyComponent.getClass();
                    return;
                }
                return;
            case 15:
                super.onAttach(context);
                ensureComponentManager15();
                if (!this.injected) {
                    this.injected = true;
                    // Index 15 expects TestScreenRecentEpComponent and TestScreenRecentEpFragment.
                    TestScreenRecentEpComponent testScreenRecentEpComponent = (TestScreenRecentEpComponent) generatedComponent();
                    TestScreenRecentEpFragment testScreenRecentEpFragment = (TestScreenRecentEpFragment) this;
                    testScreenRecentEpComponent.getClass();
                    return;
                }
                return;
            case 16:
                super.onAttach(context);
                ensureComponentManager16();
                // Profile at index 16 goes through inject, which assigns its navigator.
                inject();
                return;
            case 17:
                super.onAttach(context);
                ensureComponentManager17();
                if (!this.injected) {
                    this.injected = true;
                    // The address screen at index 17 only checks its component type.
                    AddressComponent addressComponent = (AddressComponent) generatedComponent();
                    AddressFragment addressFragment = (AddressFragment) this;
                    addressComponent.getClass();
                    return;
                }
                return;
            case 18:
                super.onAttach(context);
                ensureComponentManager18();
                if (!this.injected) {
                    this.injected = true;
                    // Index 18 expects ContactInfoComponent and ContactInfoFragment.
                    ContactInfoComponent contactInfoComponent = (ContactInfoComponent) generatedComponent();
                    ContactInfoFragment contactInfoFragment = (ContactInfoFragment) this;
                    contactInfoComponent.getClass();
                    return;
                }
                return;
            case 19:
                super.onAttach(context);
                ensureComponentManager19();
                if (!this.injected) {
                    this.injected = true;
                    // Index 19 expects EditPasswordComponent and EditPasswordFragment.
                    EditPasswordComponent editPasswordComponent = (EditPasswordComponent) generatedComponent();
                    EditPasswordFragment editPasswordFragment = (EditPasswordFragment) this;
                    editPasswordComponent.getClass();
                    return;
                }
                return;
            case 20:
                super.onAttach(context);
                ensureComponentManager20();
                if (!this.injected) {
                    this.injected = true;
                    // Index 20 expects NewsletterComponent and NewsletterFragment.
                    NewsletterComponent newsletterComponent = (NewsletterComponent) generatedComponent();
                    NewsletterFragment newsletterFragment = (NewsletterFragment) this;
                    newsletterComponent.getClass();
                    return;
                }
                return;
            case 21:
                super.onAttach(context);
                ensureComponentManager21();
                // Index 21 uses inject, which fills NotificationFragment's crashReporter.
                inject();
                return;
            case 22:
                super.onAttach(context);
                ensureComponentManager22();
                if (!this.injected) {
                    this.injected = true;
                    // Index 22 expects LoginComponent and LoginFragment.
                    LoginComponent loginComponent = (LoginComponent) generatedComponent();
                    LoginFragment loginFragment = (LoginFragment) this;
                    loginComponent.getClass();
                    return;
                }
                return;
            case 23:
                super.onAttach(context);
                ensureComponentManager23();
                if (!this.injected) {
                    this.injected = true;
                    // Index 23 expects PersonalInfoComponent and PersonalInfoFragment.
                    PersonalInfoComponent personalInfoComponent = (PersonalInfoComponent) generatedComponent();
                    PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) this;
                    personalInfoComponent.getClass();
                    return;
                }
                return;
            case 24:
                super.onAttach(context);
                ensureComponentManager24();
                if (!this.injected) {
                    this.injected = true;
                    // Index 24 expects AccountComponent and AccountFragment.
                    AccountComponent accountComponent = (AccountComponent) generatedComponent();
                    AccountFragment accountFragment = (AccountFragment) this;
                    accountComponent.getClass();
                    return;
                }
                return;
            case 25:
                super.onAttach(context);
                ensureComponentManager25();
                if (!this.injected) {
                    this.injected = true;
                    // Index 25 expects MaintenanceComponent and MaintenanceFragment.
                    MaintenanceComponent maintenanceComponent = (MaintenanceComponent) generatedComponent();
                    MaintenanceFragment maintenanceFragment = (MaintenanceFragment) this;
                    maintenanceComponent.getClass();
                    return;
                }
                return;
            case 26:
                super.onAttach(context);
                ensureComponentManager26();
                if (!this.injected) {
                    this.injected = true;
                    // Index 26 expects AuctionsMapComponent and AuctionsMapFragment.
                    AuctionsMapComponent auctionsMapComponent = (AuctionsMapComponent) generatedComponent();
                    AuctionsMapFragment auctionsMapFragment = (AuctionsMapFragment) this;
                    auctionsMapComponent.getClass();
                    return;
                }
                return;
            case 27:
                super.onAttach(context);
                ensureComponentManager27();
                if (!this.injected) {
                    this.injected = true;
                    // Index 27 expects RecentComponent and RecentFragment.
                    RecentComponent recentComponent = (RecentComponent) generatedComponent();
                    RecentFragment recentFragment = (RecentFragment) this;
                    recentComponent.getClass();
                    return;
                }
                return;
            case 28:
                super.onAttach(context);
                ensureComponentManager28();
                // Index 28 has no case in inject, so it lands in inject's default branch and is
                // injected as the gallery screen.
                inject();
                return;
            default:
                // Index 29 and every unlisted value are treated here as the badges screen, whereas
                // inject's default branch treats unlisted values as the gallery.
                super.onAttach(context);
                ensureComponentManager29();
                if (!this.injected) {
                    this.injected = true;
                    // Any index that reaches this branch but belongs to another screen throws
                    // ClassCastException on these casts.
                    BadgesComponent badgesComponent = (BadgesComponent) generatedComponent();
                    BadgesFragment badgesFragment = (BadgesFragment) this;
                    badgesComponent.getClass();
                    return;
                }
                return;
        }
    }

    /**
     * Every index takes the inflater the superclass would return and gives back a clone bound to a
     * wrapper around it; all cases are identical. createContextWrapper receives the inflater
     * itself here, not a Context as in the ensure methods.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (this.componentIndex) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // Each call wraps the inflater in a new context wrapper and clones the inflater
                // around it. Views inflated for this fragment then see that wrapper as their
                // context instead of the bare host context. The wrapper is not stored in
                // componentManager, so every inflater gets its own.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                // Same wrapping for index 1. The clone leaves the superclass's inflater unchanged.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // Index 10 inflates its views through the cloned inflater, so any view that asks
                // for its context receives the wrapper.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 11: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 12: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 13: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 14: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 15: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 16: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 17: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 18: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 19: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 20: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 21: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 22: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 23: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 24: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 25: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 26: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 27: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 28: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                // Index 29 and any unlisted value use the same inflater wrapping.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Before building the wrapper, this hook checks that any wrapper from an earlier attach
     * belongs to the same activity, so one fragment instance cannot move to a different host
     * activity while keeping the old wrapper. Apart from that check, each case mirrors the Context
     * overload for the same index, with the same split between inject() and the inline
     * fetch-and-cast. Because the Context overload's super call can invoke this method, the check
     * and injection usually happen here first.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.componentIndex) {
            case 0: {
                // super.onAttach runs before the check, so a failed check throws after the
                // superclass has already recorded the attach.
                super.onAttach(activity);
                // Read before the ensure call, so the check sees the wrapper from an earlier
                // attach, not one built for this call.
                ContextWrapper contextWrapper = this.componentManager;
                // Passes when no wrapper exists yet, or when findActivity on the old wrapper
                // returns this exact activity object. Otherwise checkState throws
                // IllegalStateException with the given message. Example: attaching to activity A
                // and then to A again passes, while attaching to A and later to a new activity B
                // fails.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // When the check passed with an existing wrapper, this does nothing and the old
                // wrapper stays.
                ensureComponentManager0();
                // Injection happens only after the check, so a fragment rejected by the check is
                // never injected on this call.
                inject();
                return;
            }
            case 1: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager1();
                inject();
                return;
            }
            case 2: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                // Same check for index 2. The identity comparison means an equal but different
                // activity object still fails.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager2();
                if (!this.injected) {
                    this.injected = true;
                    RegistrationComponent registrationComponent = (RegistrationComponent) generatedComponent();
                    RegistrationFragment registrationFragment = (RegistrationFragment) this;
                    // Repeats the null test done by the Context overload for the registration
                    // component. Only the first of the two passes reaches it, because of the flag.
                    registrationComponent.getClass();
                    return;
                }
                return;
            }
            case 3: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager3();
                inject();
                return;
            }
            case 4: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager4();
                if (!this.injected) {
                    this.injected = true;
                    ScorecardComponent scorecardComponent = (ScorecardComponent) generatedComponent();
                    ScorecardFragment scorecardFragment = (ScorecardFragment) this;
                    scorecardComponent.getClass();
                    return;
                }
                return;
            }
            case 5: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager5();
                if (!this.injected) {
                    this.injected = true;
                    BidsComponent bidsComponent = (BidsComponent) generatedComponent();
                    BidsFragment bidsFragment = (BidsFragment) this;
                    bidsComponent.getClass();
                    return;
                }
                return;
            }
            case 6: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                // Index 6 also passes through the check before inject fills
                // OrderLineInfoFragment's crashReporter.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager6();
                inject();
                return;
            }
            case 7: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager7();
                inject();
                return;
            }
            case 8: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager8();
                if (!this.injected) {
                    this.injected = true;
                    SearchComponent2 searchComponent = (SearchComponent2) generatedComponent();
                    SearchFragment searchFragment = (SearchFragment) this;
                    searchComponent.getClass();
                    return;
                }
                return;
            }
            case 9: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager9();
                if (!this.injected) {
                    this.injected = true;
                    CategoriesComponent categoriesComponent = (CategoriesComponent) generatedComponent();
                    CategoriesFragment categoriesFragment = (CategoriesFragment) this;
                    categoriesComponent.getClass();
                    return;
                }
                return;
            }
            case 10: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager10();
                // Index 10 injects category and crashReporter here when this overload runs first.
                inject();
                return;
            }
            case 11: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager11();
                if (!this.injected) {
                    this.injected = true;
                    InboxComponent inboxComponent = (InboxComponent) generatedComponent();
                    InboxFragment inboxFragment = (InboxFragment) this;
                    inboxComponent.getClass();
                    return;
                }
                return;
            }
            case 12: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager12();
                if (!this.injected) {
                    this.injected = true;
                    CategoryPickerComponent categoryPickerComponent = (CategoryPickerComponent) generatedComponent();
                    CategoryPickerFragment categoryPickerFragment = (CategoryPickerFragment) this;
                    categoryPickerComponent.getClass();
                    return;
                }
                return;
            }
            case 13: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager13();
                if (!this.injected) {
                    this.injected = true;
                    TestScreenCustomEpComponent testScreenCustomEpComponent = (TestScreenCustomEpComponent) generatedComponent();
                    TestScreenCustomEpFragment testScreenCustomEpFragment = (TestScreenCustomEpFragment) this;
                    testScreenCustomEpComponent.getClass();
                    return;
                }
                return;
            }
            case 14: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager14();
                if (!this.injected) {
                    this.injected = true;
                    PhoneVerifyComponent phoneVerifyComponent = (PhoneVerifyComponent) generatedComponent();
                    PhoneVerifyFragment phoneVerifyFragment = (PhoneVerifyFragment) this;
                    phoneVerifyComponent.getClass();
                    return;
                }
                return;
            }
            case 15: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager15();
                if (!this.injected) {
                    this.injected = true;
                    TestScreenRecentEpComponent testScreenRecentEpComponent = (TestScreenRecentEpComponent) generatedComponent();
                    TestScreenRecentEpFragment testScreenRecentEpFragment = (TestScreenRecentEpFragment) this;
                    testScreenRecentEpComponent.getClass();
                    return;
                }
                return;
            }
            case 16: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                // For index 16 the check guards the profile screen, whose navigator inject assigns
                // right after.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager16();
                inject();
                return;
            }
            case 17: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager17();
                if (!this.injected) {
                    this.injected = true;
                    AddressComponent addressComponent = (AddressComponent) generatedComponent();
                    AddressFragment addressFragment = (AddressFragment) this;
                    addressComponent.getClass();
                    return;
                }
                return;
            }
            case 18: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager18();
                if (!this.injected) {
                    this.injected = true;
                    ContactInfoComponent contactInfoComponent = (ContactInfoComponent) generatedComponent();
                    ContactInfoFragment contactInfoFragment = (ContactInfoFragment) this;
                    contactInfoComponent.getClass();
                    return;
                }
                return;
            }
            case 19: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager19();
                if (!this.injected) {
                    this.injected = true;
                    EditPasswordComponent editPasswordComponent = (EditPasswordComponent) generatedComponent();
                    EditPasswordFragment editPasswordFragment = (EditPasswordFragment) this;
                    editPasswordComponent.getClass();
                    return;
                }
                return;
            }
            case 20: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager20();
                if (!this.injected) {
                    this.injected = true;
                    NewsletterComponent newsletterComponent = (NewsletterComponent) generatedComponent();
                    NewsletterFragment newsletterFragment = (NewsletterFragment) this;
                    newsletterComponent.getClass();
                    return;
                }
                return;
            }
            case 21: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager21();
                // Index 21 injects through inject after the activity check, like the other screens
                // with their own inject branches.
                inject();
                return;
            }
            case 22: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager22();
                if (!this.injected) {
                    this.injected = true;
                    LoginComponent loginComponent = (LoginComponent) generatedComponent();
                    LoginFragment loginFragment = (LoginFragment) this;
                    loginComponent.getClass();
                    return;
                }
                return;
            }
            case 23: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager23();
                if (!this.injected) {
                    this.injected = true;
                    PersonalInfoComponent personalInfoComponent = (PersonalInfoComponent) generatedComponent();
                    PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) this;
                    personalInfoComponent.getClass();
                    return;
                }
                return;
            }
            case 24: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager24();
                if (!this.injected) {
                    this.injected = true;
                    AccountComponent accountComponent = (AccountComponent) generatedComponent();
                    AccountFragment accountFragment = (AccountFragment) this;
                    accountComponent.getClass();
                    return;
                }
                return;
            }
            case 25: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager25();
                if (!this.injected) {
                    this.injected = true;
                    MaintenanceComponent maintenanceComponent = (MaintenanceComponent) generatedComponent();
                    MaintenanceFragment maintenanceFragment = (MaintenanceFragment) this;
                    maintenanceComponent.getClass();
                    return;
                }
                return;
            }
            case 26: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager26();
                if (!this.injected) {
                    this.injected = true;
                    AuctionsMapComponent auctionsMapComponent = (AuctionsMapComponent) generatedComponent();
                    AuctionsMapFragment auctionsMapFragment = (AuctionsMapFragment) this;
                    auctionsMapComponent.getClass();
                    return;
                }
                return;
            }
            case 27: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager27();
                if (!this.injected) {
                    this.injected = true;
                    RecentComponent recentComponent = (RecentComponent) generatedComponent();
                    RecentFragment recentFragment = (RecentFragment) this;
                    recentComponent.getClass();
                    return;
                }
                return;
            }
            case 28: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager28();
                // Index 28 goes through inject's default branch after the activity check, so its
                // casts are to the gallery types.
                inject();
                return;
            }
            default: {
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                // The same activity check also guards index 29 and every unlisted value before the
                // badges fetch-and-cast below.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager29();
                if (!this.injected) {
                    this.injected = true;
                    BadgesComponent badgesComponent = (BadgesComponent) generatedComponent();
                    BadgesFragment badgesFragment = (BadgesFragment) this;
                    badgesComponent.getClass();
                    return;
                }
                return;
            }
        }
    }

    // Layout resource passed to the base fragment for each screen index.
    private static int layoutIdFor(int componentIndex) {
        // Index 0 has no case here and gets the default value, while 29 has its own case; in the
        // other switches of this class, 29 falls to the default instead.
        switch (componentIndex) {
            // Values are returned unchanged to the BaseFragment constructor and are not checked
            // here, so a wrong entry shows up only when the superclass uses it.
            case 1: return 2131624121;
            case 2: return 2131624113;
            case 3: return 2131624101;
            case 4: return 2131624117;
            case 5: return 2131624078;
            case 6: return 2131624103;
            case 7: return 2131624102;
            case 8: return 2131624118;
            case 9: return 2131624079;
            case 10: return 2131624104;
            case 11: return 2131624092;
            case 12: return 2131624081;
            case 13: return 2131624123;
            case 14: return 2131624108;
            case 15: return 2131624124;
            case 16: return 2131624110;
            case 17: return 2131624070;
            case 18: return 2131624082;
            case 19: return 2131624085;
            case 20: return 2131624099;
            case 21: return 2131624100;
            case 22: return 2131624094;
            case 23: return 2131624107;
            case 24: return 2131624068;
            case 25: return 2131624096;
            case 26: return 2131624074;
            case 27: return 2131624112;
            case 28: return 2131624087;
            case 29: return 2131624077;
            default: return 2131624072;
        }
    }
}
