/*
 * Turns a layout resource id plus its inflated root view into the binding object for that layout,
 * as an androidx DataBinderMapper. A static SparseIntArray maps each handled resource id to an
 * internal number from 1 to 73, and getDataBinder switches on that number and checks the root's
 * tag string. It then either passes the root to a one-argument binding constructor or assembles
 * the binding from an array of child views. Ids not in the table give null. getLayoutId resolves
 * tag keys through LayoutKeys, and collectDependencies returns three more mappers.
 */
package nl.brasario.auctionplatform;

import auctionviews.AuctionDetailIncludeBinding;

import app.ui.binding2.AddressFormBindingImpl;
import app.ui.binding2.AuctionDetailBinding3;
import app.ui.binding2.AuctionDetailContentBinding;
import bindings.AuctionDetailToolbarBinding;
import bindings.AuctionToolbarBinding;
import app.ui.binding2.ButtonBinding;
import app.ui.binding2.ButtonImageBinding;
import app.ui.binding2.ButtonTextBinding;
import app.ui.binding2.ButtonsBinding;
import app.ui.binding2.CardViewBinding;
import app.ui.binding2.CategoryBinding;
import app.ui.binding2.ChangePhoneNumberBindingImpl;
import bindings.CompleteProfileBinding;
import app.ui.binding2.ConsentSwitchesBinding;
import app.ui.binding2.ContactInfoBinding2;
import app.ui.binding2.CoordinatorListBinding;
import app.ui.binding2.CountdownProgressBinding;
import app.ui.binding2.CustomEpBinding;
import app.ui.binding2.CustomerReviewBindingImpl;
import bindings.DeleteAccountBinding;
import bindings.DialogConsentBinding;
import bindings.DialogConsentDetailsBinding;
import bindings.DialogFavoriteErrorBinding;
import bindings.DialogLocationBinding;
import bindings.DialogPhoneNumberExistBinding;
import app.ui.binding2.FactBinding;
import app.ui.binding2.ForgotPasswordBinding;
import bindings.FragmentAuctionsMapAuctionBinding;
import bindings.FragmentAuctionsMapBinding;
import bindings.FragmentDirectBuyBinding;
import bindings.FragmentEditPasswordBinding;
import bindings.FragmentHowItWorksBinding;
import bindings.FragmentLoginMagicLinkBinding;
import bindings.FragmentMaintenanceBinding;
import bindings.FragmentNotificationPromoBinding;
import bindings.FragmentPartnerInfoBinding;
import app.ui.binding2.FragmentRegistrationBindingImpl;
import bindings.HowItWorksItemBinding;
import bindings.ImageCarouselBinding;
import app.ui.binding2.ImageListBinding;
import app.ui.binding2.ImageTextButtonBinding;
import app.ui.binding2.ImageTextRowBinding;
import app.ui.binding2.ItemDetailBinding;
import bindings.ItemYourStatsBinding;
import app.ui.binding2.LanguageRegionBinding;
import app.ui.binding2.ListItemCardBinding;
import app.ui.binding2.LoginFormBinding;
import app.ui.binding2.LottieCardBinding;
import app.ui.binding2.NewsletterSubscriptionsBinding;
import bindings.NotificationItemBinding;
import app.ui.binding2.NotificationSettingsBindingImpl;
import bindings.PartnerInfoIncludeBinding;
import app.ui.binding2.PasswordFormBinding;
import app.ui.binding2.PasswordFormBinding2;
import app.ui.binding2.PersonalInfoBinding;
import app.ui.binding2.PhoneVerifyBinding;
import app.ui.binding2.PlaceholderBinding;
import app.ui.binding2.ProductRatingsBinding;
import app.ui.binding2.ProfileBinding;
import app.ui.binding2.ProfileCardBinding;
import app.ui.binding2.ProfileCardBinding2;
import app.ui.binding2.ProgressRecyclerBinding;
import app.ui.binding2.ProgressRowBinding;
import app.ui.binding2.RadioGroupBinding;
import app.ui.binding2.RadioSettingsBinding;
import app.ui.binding2.RecyclerItemBinding;
import bindings.RegistrationMagicLinkBinding;
import app.ui.binding2.ScreenListBinding;
import bindings.SpinAndWinBinding;
import app.ui.binding2.SpinWheelBinding;
import app.ui.binding2.ToolbarBinding;
import app.ui.binding2.ToolbarRecyclerBinding;
import app.ui.binding2.ToolbarRecyclerBinding2;
import bindings.UpdateTimeBinding;
import app.ui.binding2.VideoPlayerBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

import includes.ListPlaceholderBinding;
import includes.ListStateBinding;

import app.di.LayoutKeys;

import app.ui.binding.RatingBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasario.components.notification.NotificationComponent;
import com.brasario.components.ui.fact.FactComponent;
import com.brasario.components.ui.imageslider.ImageSliderComponent;
import com.brasario.components.ui.newlot.NewLotComponent;
import com.brasario.components.ui.spinwheel.SpinWheelComponent;
import com.brasario.components.ui.stickybid.StickyBidComponent;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import nl.brasario.auctionplatform.features.imagecarousel.presentation.ZoomageView;

/**
 * Keeps no instance fields. The only state is the static table below, filled once when the class
 * initialises, so separate instances all read the same mapping and none of them changes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers run 1 to 73 without gaps and match the switch cases in getDataBinder one
     * for one. None is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder
     * reads any value of 0 or less as a layout it does not handle.
     */
    private static final int LAYOUT_DIALOGACHIEVEMENT = 1;
    private static final int LAYOUT_DIALOGCONSENT = 2;
    private static final int LAYOUT_DIALOGCONSENTDETAILS = 3;
    private static final int LAYOUT_DIALOGFAVORITEERROR = 4;
    private static final int LAYOUT_DIALOGLANGUAGEPROMO = 5;
    private static final int LAYOUT_DIALOGLOCATION = 6;
    private static final int LAYOUT_DIALOGPHONENUMBEREXIST = 7;
    private static final int LAYOUT_DIALOGREDIRECT = 8;
    private static final int LAYOUT_DIALOGSPINWHEEL = 9;
    private static final int LAYOUT_FRAGMENTACCOUNT = 10;
    private static final int LAYOUT_FRAGMENTACCOUNTWELCOME = 11;
    private static final int LAYOUT_FRAGMENTADDRESS = 12;
    private static final int LAYOUT_FRAGMENTAUCTIONSMAP = 13;
    private static final int LAYOUT_FRAGMENTAUCTIONSMAPAUCTION = 14;
    private static final int LAYOUT_FRAGMENTAUCTIONSMAPFILTER = 15;
    private static final int LAYOUT_FRAGMENTCATEGORY = 16;
    private static final int LAYOUT_FRAGMENTCATEGORYPICKER = 17;
    private static final int LAYOUT_FRAGMENTCONTACTINFO = 18;
    private static final int LAYOUT_FRAGMENTCUSTOMERSERVICE = 19;
    private static final int LAYOUT_FRAGMENTDIRECTBUY = 20;
    private static final int LAYOUT_FRAGMENTEDITPASSWORD = 21;
    private static final int LAYOUT_FRAGMENTHOWITWORKS = 22;
    private static final int LAYOUT_FRAGMENTINYOURAREA = 23;
    private static final int LAYOUT_FRAGMENTLANGUAGEREGION = 24;
    private static final int LAYOUT_FRAGMENTLOGIN = 25;
    private static final int LAYOUT_FRAGMENTLOGINMAGICLINK = 26;
    private static final int LAYOUT_FRAGMENTMAINTENANCE = 27;
    private static final int LAYOUT_FRAGMENTNEWSLETTER = 28;
    private static final int LAYOUT_FRAGMENTNOTIFICATION = 29;
    private static final int LAYOUT_FRAGMENTNOTIFICATIONPROMO = 30;
    private static final int LAYOUT_FRAGMENTPARTNERINFO = 31;
    private static final int LAYOUT_FRAGMENTPASSWORD = 32;
    private static final int LAYOUT_FRAGMENTPERSONALINFO = 33;
    private static final int LAYOUT_FRAGMENTPHONEVERIFY = 34;
    private static final int LAYOUT_FRAGMENTPRIVACYANDTERMS = 35;
    private static final int LAYOUT_FRAGMENTREGISTRATION = 36;
    private static final int LAYOUT_FRAGMENTREGISTRATIONMAGICLINK = 37;
    private static final int LAYOUT_FRAGMENTRESETPASSWORD = 38;
    private static final int LAYOUT_FRAGMENTSCORECARD = 39;
    private static final int LAYOUT_FRAGMENTSELECTLANGUAGEREGION = 40;
    private static final int LAYOUT_FRAGMENTSINGLEAUCTIONDETAIL = 41;
    private static final int LAYOUT_FRAGMENTTESTSCREENCUSTOMEP = 42;
    private static final int LAYOUT_FRAGMENTTHEMEOPTION = 43;
    private static final int LAYOUT_FRAGMENTUPDATETIME = 44;
    private static final int LAYOUT_INCLUDEAUCTIONDETAILTOOLBAR = 45;
    private static final int LAYOUT_INCLUDECONSENTSETTINGS = 46;
    private static final int LAYOUT_INCLUDELANGUAGEREGIONBUTTON = 47;
    private static final int LAYOUT_INCLUDEPARTNERINFO = 48;
    private static final int LAYOUT_ITEMCATEGORIES = 49;
    private static final int LAYOUT_ITEMCOMMENT = 50;
    private static final int LAYOUT_ITEMDIRECTDEALBLOCK = 51;
    private static final int LAYOUT_ITEMFACT = 52;
    private static final int LAYOUT_ITEMHOMECATEGORY = 53;
    private static final int LAYOUT_ITEMHOWITWORKS = 54;
    private static final int LAYOUT_ITEMIMAGECAROUSEL = 55;
    private static final int LAYOUT_ITEMLOCATIONEMPTY = 56;
    private static final int LAYOUT_ITEMLOCATIONPERMISSION = 57;
    private static final int LAYOUT_ITEMMEDAL = 58;
    private static final int LAYOUT_ITEMNOTIFICATION = 59;
    private static final int LAYOUT_ITEMRATINGLINEARBAR = 60;
    private static final int LAYOUT_ITEMREVIEWSUMMARY = 61;
    private static final int LAYOUT_ITEMSCORECARDHEADER = 62;
    private static final int LAYOUT_ITEMSECTIONHEADER = 63;
    private static final int LAYOUT_ITEMSEEMOREMEDALS = 64;
    private static final int LAYOUT_ITEMSPINANDWIN = 65;
    private static final int LAYOUT_ITEMTEXTBANNER = 66;
    private static final int LAYOUT_ITEMVIDEOCAROUSEL = 67;
    private static final int LAYOUT_ITEMYOURSTATS = 68;
    private static final int LAYOUT_SHEETCHANGEPHONENUMBER = 69;
    private static final int LAYOUT_SHEETCOMPLETEPROFILE = 70;
    private static final int LAYOUT_SHEETDELETEACCOUNT = 71;
    private static final int LAYOUT_SHEETFORGOTPASSWORD = 72;
    private static final int LAYOUT_SHEETWEBVIEWCHECK = 73;
    /**
     * Capacity 73 fits the 73 puts in the static block, so the array is not resized while it
     * fills. The table is public and static. A positive value above 73 put here later would reach
     * the default branch of the switch and give null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(73);

    // Maps each layout resource id to its internal layout number.
    static {
        // Ids are put in ascending order, for example 2131624054 before 2131624055. SparseIntArray
        // keeps its keys sorted, so ascending puts append at the end rather than shifting stored
        // entries. An id skipped between two entries, such as 2131624059 between 2131624058 and
        // 2131624060, is simply absent and reads back as 0.
        layoutIds.put(2131624054, LAYOUT_DIALOGACHIEVEMENT);
        layoutIds.put(2131624055, LAYOUT_DIALOGCONSENT);
        layoutIds.put(2131624056, LAYOUT_DIALOGCONSENTDETAILS);
        layoutIds.put(2131624057, LAYOUT_DIALOGFAVORITEERROR);
        layoutIds.put(2131624058, LAYOUT_DIALOGLANGUAGEPROMO);
        layoutIds.put(2131624060, LAYOUT_DIALOGLOCATION);
        layoutIds.put(2131624061, LAYOUT_DIALOGPHONENUMBEREXIST);
        layoutIds.put(2131624062, LAYOUT_DIALOGREDIRECT);
        layoutIds.put(2131624063, LAYOUT_DIALOGSPINWHEEL);
        layoutIds.put(2131624068, LAYOUT_FRAGMENTACCOUNT);
        layoutIds.put(2131624069, LAYOUT_FRAGMENTACCOUNTWELCOME);
        layoutIds.put(2131624070, LAYOUT_FRAGMENTADDRESS);
        layoutIds.put(2131624074, LAYOUT_FRAGMENTAUCTIONSMAP);
        layoutIds.put(2131624075, LAYOUT_FRAGMENTAUCTIONSMAPAUCTION);
        layoutIds.put(2131624076, LAYOUT_FRAGMENTAUCTIONSMAPFILTER);
        layoutIds.put(2131624080, LAYOUT_FRAGMENTCATEGORY);
        layoutIds.put(2131624081, LAYOUT_FRAGMENTCATEGORYPICKER);
        layoutIds.put(2131624082, LAYOUT_FRAGMENTCONTACTINFO);
        layoutIds.put(2131624083, LAYOUT_FRAGMENTCUSTOMERSERVICE);
        layoutIds.put(2131624084, LAYOUT_FRAGMENTDIRECTBUY);
        layoutIds.put(2131624085, LAYOUT_FRAGMENTEDITPASSWORD);
        layoutIds.put(2131624089, LAYOUT_FRAGMENTHOWITWORKS);
        layoutIds.put(2131624091, LAYOUT_FRAGMENTINYOURAREA);
        layoutIds.put(2131624093, LAYOUT_FRAGMENTLANGUAGEREGION);
        layoutIds.put(2131624094, LAYOUT_FRAGMENTLOGIN);
        layoutIds.put(2131624095, LAYOUT_FRAGMENTLOGINMAGICLINK);
        layoutIds.put(2131624096, LAYOUT_FRAGMENTMAINTENANCE);
        layoutIds.put(2131624099, LAYOUT_FRAGMENTNEWSLETTER);
        layoutIds.put(2131624100, LAYOUT_FRAGMENTNOTIFICATION);
        layoutIds.put(2131624101, LAYOUT_FRAGMENTNOTIFICATIONPROMO);
        layoutIds.put(2131624105, LAYOUT_FRAGMENTPARTNERINFO);
        layoutIds.put(2131624106, LAYOUT_FRAGMENTPASSWORD);
        layoutIds.put(2131624107, LAYOUT_FRAGMENTPERSONALINFO);
        layoutIds.put(2131624108, LAYOUT_FRAGMENTPHONEVERIFY);
        layoutIds.put(2131624109, LAYOUT_FRAGMENTPRIVACYANDTERMS);
        layoutIds.put(2131624113, LAYOUT_FRAGMENTREGISTRATION);
        layoutIds.put(2131624114, LAYOUT_FRAGMENTREGISTRATIONMAGICLINK);
        layoutIds.put(2131624115, LAYOUT_FRAGMENTRESETPASSWORD);
        layoutIds.put(2131624117, LAYOUT_FRAGMENTSCORECARD);
        layoutIds.put(2131624120, LAYOUT_FRAGMENTSELECTLANGUAGEREGION);
        layoutIds.put(2131624121, LAYOUT_FRAGMENTSINGLEAUCTIONDETAIL);
        layoutIds.put(2131624123, LAYOUT_FRAGMENTTESTSCREENCUSTOMEP);
        layoutIds.put(2131624125, LAYOUT_FRAGMENTTHEMEOPTION);
        layoutIds.put(2131624126, LAYOUT_FRAGMENTUPDATETIME);
        layoutIds.put(2131624211, LAYOUT_INCLUDEAUCTIONDETAILTOOLBAR);
        layoutIds.put(2131624224, LAYOUT_INCLUDECONSENTSETTINGS);
        layoutIds.put(2131624229, LAYOUT_INCLUDELANGUAGEREGIONBUTTON);
        layoutIds.put(2131624235, LAYOUT_INCLUDEPARTNERINFO);
        layoutIds.put(2131624256, LAYOUT_ITEMCATEGORIES);
        layoutIds.put(2131624264, LAYOUT_ITEMCOMMENT);
        layoutIds.put(2131624269, LAYOUT_ITEMDIRECTDEALBLOCK);
        layoutIds.put(2131624278, LAYOUT_ITEMFACT);
        layoutIds.put(2131624280, LAYOUT_ITEMHOMECATEGORY);
        layoutIds.put(2131624283, LAYOUT_ITEMHOWITWORKS);
        layoutIds.put(2131624285, LAYOUT_ITEMIMAGECAROUSEL);
        layoutIds.put(2131624290, LAYOUT_ITEMLOCATIONEMPTY);
        layoutIds.put(2131624292, LAYOUT_ITEMLOCATIONPERMISSION);
        layoutIds.put(2131624297, LAYOUT_ITEMMEDAL);
        layoutIds.put(2131624302, LAYOUT_ITEMNOTIFICATION);
        layoutIds.put(2131624319, LAYOUT_ITEMRATINGLINEARBAR);
        layoutIds.put(2131624322, LAYOUT_ITEMREVIEWSUMMARY);
        layoutIds.put(2131624324, LAYOUT_ITEMSCORECARDHEADER);
        layoutIds.put(2131624326, LAYOUT_ITEMSECTIONHEADER);
        layoutIds.put(2131624327, LAYOUT_ITEMSEEMOREMEDALS);
        layoutIds.put(2131624332, LAYOUT_ITEMSPINANDWIN);
        layoutIds.put(2131624336, LAYOUT_ITEMTEXTBANNER);
        layoutIds.put(2131624340, LAYOUT_ITEMVIDEOCAROUSEL);
        layoutIds.put(2131624345, LAYOUT_ITEMYOURSTATS);
        layoutIds.put(2131624421, LAYOUT_SHEETCHANGEPHONENUMBER);
        layoutIds.put(2131624422, LAYOUT_SHEETCOMPLETEPROFILE);
        layoutIds.put(2131624423, LAYOUT_SHEETDELETEACCOUNT);
        layoutIds.put(2131624424, LAYOUT_SHEETFORGOTPASSWORD);
        layoutIds.put(2131624425, LAYOUT_SHEETWEBVIEWCHECK);
    }

    /**
     * Returns a new ArrayList on each call, sized 3 for the three mappers added, in this order:
     * the androidx base-adapters mapper, the mapper in com.brasario.components and the one in the
     * uibinding package. Each call builds new mapper instances, so a caller can keep or change the
     * returned list without affecting what the next call returns.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.brasario.components.DataBinderMapperImpl());
        result.add(new nl.brasario.auctionplatform.uibinding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves one root view: it looks up the internal number, rejects an untagged root, then lets
     * the tag string pick the build inside the switch. For numbers 1 to 73 the method either
     * returns a binding or throws. Null comes back only for an id the table does not hold, or from
     * the default branch.
     */
    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an unknown id, SparseIntArray.get gives 0, so this check returns null before the
        // view is touched. A null view passed with an unknown id is therefore never dereferenced.
        // A null view with a known id throws NullPointerException at getTag below.
        int i = layoutIds.get(layoutId);
        if (i <= 0) {
            return null;
        }
        // The root's tag must be set before this call. Its value, a String such as
        // layout/fragment_login_0, decides which build runs. For case 41 it also decides which of
        // two binding classes is built.
        Object tag = view.getTag();
        // A missing tag fails here with RuntimeException, before the switch. A tag that is present
        // but wrong reaches a case and fails with IllegalArgumentException naming the expected
        // layout and quoting the tag. The two failures therefore set an untagged root apart from a
        // root inflated from another layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Some bindings are built here directly from the mapped views; the root is then tagged with its binding.
        switch (i) {
            // Each case calls equals on a fixed string, with the tag as the argument. A tag of
            // another type, for example an Integer, is simply unequal and falls to the throw
            // rather than raising ClassCastException. In this case the matching root goes to the
            // binding's one-argument View constructor, and this method reads no child views for
            // it.
            case 1:
                if ("layout/dialog_achievement_0".equals(tag)) {
                    return new ProgressRecyclerBinding(view);
                }
                // The message concatenates the received tag through its toString. A root tagged
                // layout/dialog_consent_0 that arrives at case 1 therefore produces: The tag for
                // dialog_achievement is invalid. Received: layout/dialog_consent_0.
                throw new IllegalArgumentException("The tag for dialog_achievement is invalid. Received: " + tag);
            case 2:
                if ("layout/dialog_consent_0".equals(tag)) {
                    return new DialogConsentBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_consent is invalid. Received: " + tag);
            case 3:
                if ("layout/dialog_consent_details_0".equals(tag)) {
                    return new DialogConsentDetailsBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_consent_details is invalid. Received: " + tag);
            case 4:
                if ("layout/dialog_favorite_error_0".equals(tag)) {
                    return new DialogFavoriteErrorBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_favorite_error is invalid. Received: " + tag);
            case 5:
                // The dialog_language_promo tag yields a ProfileCardBinding. Case 11 builds a
                // ProfileCardBinding2, which is a separate class, so the two layouts give objects
                // of different types.
                if ("layout/dialog_language_promo_0".equals(tag)) {
                    return new ProfileCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_language_promo is invalid. Received: " + tag);
            case 6:
                if ("layout/dialog_location_0".equals(tag)) {
                    return new DialogLocationBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_location is invalid. Received: " + tag);
            // First inline build. The same sequence recurs in cases 11, 15, 16, 23, 41, 47, 52,
            // 53, 55, 61 to 68, 71 and 73. Each reads the child views from boundViews, casts them,
            // constructs the binding, sets mDirtyFlags, clears child tags, stores the binding on
            // the root and calls invalidateAll.
            case LAYOUT_DIALOGPHONENUMBEREXIST /* 7 */:
                if ("layout/dialog_phone_number_exist_0".equals(tag)) {
                    // The reads below use slots 0 to 4, one for each unit of the count 5 passed
                    // here. The ids array is DialogPhoneNumberExistBinding's own static
                    // sViewsWithIds. Null is passed where cases 41 and 61 pass an sIncludes array.
                    Object[] boundViews = ViewDataBinding.O(view, 5, null, DialogPhoneNumberExistBinding.sViewsWithIds);
                    // Each slot is cast to the widget type its constructor parameter needs. If the
                    // inflated layout holds another view type in a slot, the cast throws
                    // ClassCastException here, before any binding is constructed or stored on the
                    // root.
                    Button button = (Button) boundViews[4];
                    Button secondButton = (Button) boundViews[3];
                    ImageButton imageButton = (ImageButton) boundViews[2];
                    NestedScrollView scrollView = (NestedScrollView) boundViews[0];
                    TextView messageText = (TextView) boundViews[1];
                    // Arguments follow the constructor's order, not slot order: button is slot 4,
                    // secondButton slot 3, imageButton slot 2, scrollView slot 0 and messageText
                    // slot 1. Swapping two arguments of the same type would still compile and
                    // would bind the wrong views.
                    DialogPhoneNumberExistBinding binding = new DialogPhoneNumberExistBinding(null, view, button,
                            secondButton, imageButton, scrollView, messageText);
                    // -1L sets all 64 bits of mDirtyFlags, so no flag starts out cleared. Every
                    // case that builds a binding here sets this before calling invalidateAll.
                    binding.mDirtyFlags = -1L;
                    // Clearing the plain tags here does not touch the keyed tag stored on the root
                    // below, because View keeps keyed tags apart from its plain tag. Only
                    // scrollView and messageText are cleared in this case, and they are reached
                    // through the binding's fields rather than the locals.
                    binding.scrollView.setTag(null);
                    binding.messageText.setTag(null);
                    // Every case sets this keyed tag before invalidateAll is called.
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dialog_phone_number_exist is invalid. Received: " + tag);
            case LAYOUT_DIALOGREDIRECT /* 8 */:
                if ("layout/dialog_redirect_0".equals(tag)) {
                    return new CountdownProgressBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_redirect is invalid. Received: " + tag);
            case LAYOUT_DIALOGSPINWHEEL /* 9 */:
                if ("layout/dialog_spin_wheel_0".equals(tag)) {
                    return new SpinWheelBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_spin_wheel is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTACCOUNT /* 10 */:
                if ("layout/fragment_account_0".equals(tag)) {
                    return new ToolbarRecyclerBinding2(view);
                }
                throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTACCOUNTWELCOME /* 11 */:
                if ("layout/fragment_account_welcome_0".equals(tag)) {
                    // Six slots, 0 to 5, are read with ProfileCardBinding2's ids array. Slot 0,
                    // cast to ConstraintLayout, is handed over as rootLayout and is the only view
                    // in this case whose tag is cleared.
                    Object[] boundViews = ViewDataBinding.O(view, 6, null, ProfileCardBinding2.sViewsWithIds);
                    Button button = (Button) boundViews[5];
                    Button secondButton = (Button) boundViews[4];
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    ImageView imageView = (ImageView) boundViews[2];
                    HammerLogoToolbar toolbar = (HammerLogoToolbar) boundViews[1];
                    TextView textView = (TextView) boundViews[3];
                    ProfileCardBinding2 binding = new ProfileCardBinding2(null, view, button, secondButton, rootLayout,
                            imageView, textView);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_account_welcome is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTADDRESS /* 12 */:
                if ("layout/fragment_address_0".equals(tag)) {
                    // A matching root is passed whole to AddressFormBindingImpl. This method reads
                    // no child views and clears no tags for it, and the same holds for every case
                    // that returns from a one-argument constructor.
                    return new AddressFormBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTAUCTIONSMAP /* 13 */:
                if ("layout/fragment_auctions_map_0".equals(tag)) {
                    return new FragmentAuctionsMapBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_auctions_map is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTAUCTIONSMAPAUCTION /* 14 */:
                if ("layout/fragment_auctions_map_auction_0".equals(tag)) {
                    return new FragmentAuctionsMapAuctionBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_auctions_map_auction is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTAUCTIONSMAPFILTER /* 15 */:
                if ("layout/fragment_auctions_map_filter_0".equals(tag)) {
                    // Six slots are read with ImageListBinding's ids array. ImageListBinding
                    // receives the ConstraintLayout from slot 0, the ImageView from slot 2 and the
                    // RecyclerView from slot 5, and only rootLayout has its tag cleared.
                    Object[] boundViews = ViewDataBinding.O(view, 6, null, ImageListBinding.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                    Barrier barrier = (Barrier) boundViews[4];
                    ImageView imageView = (ImageView) boundViews[2];
                    ImageView secondImageView = (ImageView) boundViews[1];
                    RecyclerView recyclerView = (RecyclerView) boundViews[5];
                    TextView textView = (TextView) boundViews[3];
                    ImageListBinding binding = new ImageListBinding(null, view, rootLayout, imageView, recyclerView);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_auctions_map_filter is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCATEGORY /* 16 */:
                if ("layout/fragment_category_0".equals(tag)) {
                    // Seventeen slots, 0 to 16, are read. Slot 6 holds a view that
                    // ListStateBinding.bind wraps, and slot 5 one that ListPlaceholderBinding.bind
                    // takes. Each bind call runs only when its slot is non-null, so an empty slot
                    // 6 gives a null listState instead of a call on null.
                    Object[] boundViews = ViewDataBinding.O(view, 17, null, CategoryBinding.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) boundViews[8];
                    ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[10];
                    TextView titleText = (TextView) boundViews[2];
                    LinearLayout linearLayout = (LinearLayout) boundViews[12];
                    TextView sectionTitleText = (TextView) boundViews[14];
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) boundViews[9];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[1];
                    Object stateView = boundViews[6];
                    ListStateBinding listState = stateView != null ? ListStateBinding.bind((View) stateView) : null;
                    RecyclerView recyclerView = (RecyclerView) boundViews[7];
                    Object placeholderView = boundViews[5];
                    if (placeholderView != null) {
                        ListPlaceholderBinding.bind((View) placeholderView);
                    }
                    TextView subtitleText = (TextView) boundViews[3];
                    RecyclerView sectionRecyclerView = (RecyclerView) boundViews[13];
                    Toolbar toolbar = (Toolbar) boundViews[16];
                    TextView descriptionText = (TextView) boundViews[4];
                    TextView sectionSubtitleText = (TextView) boundViews[15];
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) boundViews[0];
                    HammerLogoToolbar hammerToolbar = (HammerLogoToolbar) boundViews[11];
                    // Arguments follow the constructor, not slot order. For example, titleText is
                    // slot 2, sectionTitleText slot 14, coordinatorLayout slot 1,
                    // swipeRefreshLayout slot 0 and hammerToolbar slot 11. Swapping two TextView
                    // arguments would still compile and would silently bind the wrong views.
                    CategoryBinding binding = new CategoryBinding(null, view, appBarLayout, constraintLayout, titleText,
                            sectionTitleText, coordinatorLayout, listState, recyclerView, subtitleText,
                            sectionRecyclerView, toolbar, descriptionText, sectionSubtitleText, swipeRefreshLayout,
                            hammerToolbar);
                    binding.mDirtyFlags = -1L;
                    binding.titleView.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    binding.headerView.setTag(null);
                    binding.emptyTextView.setTag(null);
                    binding.refreshLayout.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCATEGORYPICKER /* 17 */:
                if ("layout/fragment_category_picker_0".equals(tag)) {
                    return new CoordinatorListBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_picker is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCONTACTINFO /* 18 */:
                if ("layout/fragment_contact_info_0".equals(tag)) {
                    return new ContactInfoBinding2(view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCUSTOMERSERVICE /* 19 */:
                if ("layout/fragment_customer_service_0".equals(tag)) {
                    return new ToolbarBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_customer_service is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDIRECTBUY /* 20 */:
                if ("layout/fragment_direct_buy_0".equals(tag)) {
                    return new FragmentDirectBuyBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_direct_buy is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTEDITPASSWORD /* 21 */:
                if ("layout/fragment_edit_password_0".equals(tag)) {
                    return new FragmentEditPasswordBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTHOWITWORKS /* 22 */:
                if ("layout/fragment_how_it_works_0".equals(tag)) {
                    return new FragmentHowItWorksBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_how_it_works is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTINYOURAREA /* 23 */:
                if ("layout/fragment_in_your_area_0".equals(tag)) {
                    // Fourteen slots, 0 to 13, are read. As in case 16, slots 2 and 3 hold views
                    // for ListPlaceholderBinding and ListStateBinding, each bound only when
                    // non-null. ToolbarRecyclerBinding receives listState, which is null when slot
                    // 3 is empty.
                    Object[] boundViews = ViewDataBinding.O(view, 14, null, ToolbarRecyclerBinding.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) boundViews[5];
                    ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[7];
                    TextView titleText = (TextView) boundViews[9];
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) boundViews[6];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[1];
                    Object stateView = boundViews[3];
                    ListStateBinding listState = stateView != null ? ListStateBinding.bind((View) stateView) : null;
                    RecyclerView recyclerView = (RecyclerView) boundViews[4];
                    Object placeholderView = boundViews[2];
                    if (placeholderView != null) {
                        ListPlaceholderBinding.bind((View) placeholderView);
                    }
                    RecyclerView sectionRecyclerView = (RecyclerView) boundViews[10];
                    Toolbar toolbar = (Toolbar) boundViews[12];
                    TextView subtitleText = (TextView) boundViews[13];
                    TextView sectionTitleText = (TextView) boundViews[11];
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) boundViews[0];
                    HammerLogoToolbar hammerToolbar = (HammerLogoToolbar) boundViews[8];
                    // Slots map to arguments as follows: appBarLayout 5, titleText 9,
                    // coordinatorLayout 1, recyclerView 4, sectionRecyclerView 10, toolbar 12,
                    // subtitleText 13, sectionTitleText 11, swipeRefreshLayout 0 and hammerToolbar
                    // 8.
                    ToolbarRecyclerBinding binding = new ToolbarRecyclerBinding(null, view, appBarLayout, titleText,
                            coordinatorLayout, listState, recyclerView, sectionRecyclerView, toolbar, subtitleText,
                            sectionTitleText, swipeRefreshLayout, hammerToolbar);
                    binding.mDirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    binding.swipeRefresh.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_in_your_area is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTLANGUAGEREGION /* 24 */:
                if ("layout/fragment_language_region_0".equals(tag)) {
                    return new RadioSettingsBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_language_region is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTLOGIN /* 25 */:
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginFormBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTLOGINMAGICLINK /* 26 */:
                if ("layout/fragment_login_magic_link_0".equals(tag)) {
                    return new FragmentLoginMagicLinkBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_magic_link is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMAINTENANCE /* 27 */:
                if ("layout/fragment_maintenance_0".equals(tag)) {
                    return new FragmentMaintenanceBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTNEWSLETTER /* 28 */:
                if ("layout/fragment_newsletter_0".equals(tag)) {
                    return new NewsletterSubscriptionsBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_newsletter is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTNOTIFICATION /* 29 */:
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new NotificationSettingsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTNOTIFICATIONPROMO /* 30 */:
                if ("layout/fragment_notificationpromo_0".equals(tag)) {
                    return new FragmentNotificationPromoBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_notificationpromo is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPARTNERINFO /* 31 */:
                if ("layout/fragment_partner_info_0".equals(tag)) {
                    return new FragmentPartnerInfoBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_partner_info is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPASSWORD /* 32 */:
                // fragment_password yields PasswordFormBinding2 while fragment_reset_password
                // yields PasswordFormBinding. Each case matches its exact tag, so a root from one
                // layout sent with the other's id throws rather than getting the other class.
                if ("layout/fragment_password_0".equals(tag)) {
                    return new PasswordFormBinding2(view);
                }
                throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPERSONALINFO /* 33 */:
                if ("layout/fragment_personal_info_0".equals(tag)) {
                    return new PersonalInfoBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPHONEVERIFY /* 34 */:
                if ("layout/fragment_phone_verify_0".equals(tag)) {
                    return new PhoneVerifyBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_verify is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPRIVACYANDTERMS /* 35 */:
                if ("layout/fragment_privacy_and_terms_0".equals(tag)) {
                    return new ProfileBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_privacy_and_terms is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTREGISTRATION /* 36 */:
                if ("layout/fragment_registration_0".equals(tag)) {
                    return new FragmentRegistrationBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTREGISTRATIONMAGICLINK /* 37 */:
                if ("layout/fragment_registration_magic_link_0".equals(tag)) {
                    return new RegistrationMagicLinkBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_magic_link is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTRESETPASSWORD /* 38 */:
                if ("layout/fragment_reset_password_0".equals(tag)) {
                    return new PasswordFormBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSCORECARD /* 39 */:
                if ("layout/fragment_scorecard_0".equals(tag)) {
                    return new ScreenListBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_scorecard is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSELECTLANGUAGEREGION /* 40 */:
                if ("layout/fragment_select_language_region_0".equals(tag)) {
                    return new LanguageRegionBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_language_region is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSINGLEAUCTIONDETAIL /* 41 */:
                if ("layout/fragment_single_auction_detail_0".equals(tag)) {
                    // Sixteen slots are read with AuctionDetailContentBinding's own includes and
                    // ids arrays. This branch takes the tag under plain layout/. The next branch
                    // takes layout-w840dp/, the Android resource qualifier for an available width
                    // of at least 840dp, so one layout id can yield either of two binding classes
                    // depending on which variant was inflated.
                    Object[] boundViews = ViewDataBinding.O(view, 16, AuctionDetailContentBinding.sIncludes,
                            AuctionDetailContentBinding.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) boundViews[8];
                    ImageButton imageButton = (ImageButton) boundViews[10];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[0];
                    ShapeableImageView shapeableImageView = (ShapeableImageView) boundViews[9];
                    AppCompatImageView appCompatImageView = (AppCompatImageView) boundViews[13];
                    Barrier barrier = (Barrier) boundViews[11];
                    RecyclerView recyclerView = (RecyclerView) boundViews[14];
                    // Slot 6 is a view that AuctionDetailIncludeBinding.bind wraps only when the
                    // slot is non-null. Slot 7, by contrast, already holds an
                    // AuctionToolbarBinding and is cast straight to it, so a different type in
                    // that slot fails with ClassCastException.
                    Object includeView = boundViews[6];
                    AuctionDetailIncludeBinding detailInclude = includeView != null
                            ? AuctionDetailIncludeBinding.bind((View) includeView) : null;
                    NewLotComponent secondaryNewLot = (NewLotComponent) boundViews[4];
                    NewLotComponent primaryNewLot = (NewLotComponent) boundViews[3];
                    NotificationComponent notificationComponent = (NotificationComponent) boundViews[12];
                    AuctionToolbarBinding toolbarInclude = (AuctionToolbarBinding) boundViews[7];
                    ImageSliderComponent imageSlider = (ImageSliderComponent) boundViews[1];
                    View dividerView = (View) boundViews[15];
                    StickyBidComponent stickyBid = (StickyBidComponent) boundViews[5];
                    TextView titleText = (TextView) boundViews[2];
                    // The int 5 and the nulls are passed by position. The views again follow the
                    // constructor's order rather than slot order, for example secondaryNewLot from
                    // slot 4 comes before primaryNewLot from slot 3.
                    AuctionDetailContentBinding binding = new AuctionDetailContentBinding(null, view, 5, appBarLayout,
                            imageButton, null, coordinatorLayout, shapeableImageView, appCompatImageView, recyclerView,
                            detailInclude, null, secondaryNewLot, primaryNewLot, notificationComponent, toolbarInclude,
                            imageSlider, null, dividerView, stickyBid, titleText);
                    binding.mDirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    binding.secondaryNewLot.setTag(null);
                    binding.primaryNewLot.setTag(null);
                    // toolbarInclude is read back from the binding's field. Only when it is
                    // non-null is it registered through setContainedBinding, the same registration
                    // case 61 applies to its included bindings.
                    androidx.databinding.ViewDataBinding toolbarBinding = binding.toolbarInclude;
                    if (toolbarBinding != null) {
                        binding.setContainedBinding(toolbarBinding);
                    }
                    binding.imageSlider.setTag(null);
                    binding.titleText.setTag(null);
                    binding.boundContainer.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Wide-layout variant: 14 slots, 0 to 13, read with AuctionDetailBinding3's own
                // arrays. Here slot 0 is a LinearLayoutCompat passed as rootLayout and the
                // CoordinatorLayout sits in slot 1, whereas in the default branch the
                // CoordinatorLayout is slot 0.
                if ("layout-w840dp/fragment_single_auction_detail_0".equals(tag)) {
                    Object[] boundViews = ViewDataBinding.O(view, 14, AuctionDetailBinding3.sIncludes,
                            AuctionDetailBinding3.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) boundViews[6];
                    ImageButton imageButton = (ImageButton) boundViews[8];
                    RecyclerView recyclerView = (RecyclerView) boundViews[13];
                    ShapeableImageView shapeableImageView = (ShapeableImageView) boundViews[7];
                    AppCompatImageView appCompatImageView = (AppCompatImageView) boundViews[10];
                    RecyclerView secondRecyclerView = (RecyclerView) boundViews[11];
                    Object includeView = boundViews[4];
                    AuctionDetailIncludeBinding detailInclude = includeView != null
                            ? AuctionDetailIncludeBinding.bind((View) includeView) : null;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[1];
                    NewLotComponent newLotComponent = (NewLotComponent) boundViews[3];
                    NotificationComponent notificationComponent = (NotificationComponent) boundViews[9];
                    AuctionToolbarBinding toolbarInclude = (AuctionToolbarBinding) boundViews[5];
                    ImageSliderComponent imageSlider = (ImageSliderComponent) boundViews[2];
                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) boundViews[0];
                    View dividerView = (View) boundViews[12];
                    // Passes 3 where the default branch passes 5, and places its nulls in other
                    // positions, because AuctionDetailBinding3 has its own parameter list. This
                    // variant reads a single NewLotComponent, from slot 3, where the default
                    // branch reads two.
                    AuctionDetailBinding3 binding = new AuctionDetailBinding3(null, view, 3, appBarLayout, imageButton,
                            recyclerView, null, shapeableImageView, appCompatImageView, secondRecyclerView,
                            detailInclude, coordinatorLayout, null, newLotComponent, notificationComponent,
                            toolbarInclude, imageSlider, rootLayout, dividerView, null, null);
                    binding.mDirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    binding.newLotComponent.setTag(null);
                    androidx.databinding.ViewDataBinding toolbarBinding = binding.toolbarInclude;
                    if (toolbarBinding != null) {
                        binding.setContainedBinding(toolbarBinding);
                    }
                    binding.imageSlider.setTag(null);
                    binding.dividerView.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // A tag other than the two accepted strings throws here, naming
                // fragment_single_auction_detail, whichever qualifier it carries.
                throw new IllegalArgumentException("The tag for fragment_single_auction_detail is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTTESTSCREENCUSTOMEP /* 42 */:
                if ("layout/fragment_test_screen_customep_0".equals(tag)) {
                    return new CustomEpBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_screen_customep is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTTHEMEOPTION /* 43 */:
                if ("layout/fragment_theme_option_0".equals(tag)) {
                    return new RadioGroupBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_theme_option is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTUPDATETIME /* 44 */:
                if ("layout/fragment_update_time_0".equals(tag)) {
                    return new UpdateTimeBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_time is invalid. Received: " + tag);
            case LAYOUT_INCLUDEAUCTIONDETAILTOOLBAR /* 45 */:
                if ("layout/include_auction_detail_toolbar_0".equals(tag)) {
                    return new AuctionDetailToolbarBinding(view);
                }
                throw new IllegalArgumentException("The tag for include_auction_detail_toolbar is invalid. Received: " + tag);
            case LAYOUT_INCLUDECONSENTSETTINGS /* 46 */:
                if ("layout/include_consent_settings_0".equals(tag)) {
                    return new ConsentSwitchesBinding(view);
                }
                throw new IllegalArgumentException("The tag for include_consent_settings is invalid. Received: " + tag);
            case LAYOUT_INCLUDELANGUAGEREGIONBUTTON /* 47 */:
                if ("layout/include_language_region_button_0".equals(tag)) {
                    // No ids array is passed, and all three slots, 0 to 2, go to
                    // ItemDetailBinding: subtitleText from slot 2, cardView from slot 0 and
                    // titleText from slot 1. The tags of all three are then cleared through the
                    // binding's fields.
                    Object[] boundViews = ViewDataBinding.O(view, 3, null, null);
                    TextView subtitleText = (TextView) boundViews[2];
                    CardView cardView = (CardView) boundViews[0];
                    TextView titleText = (TextView) boundViews[1];
                    ItemDetailBinding binding = new ItemDetailBinding(null, view, subtitleText, cardView, titleText);
                    binding.mDirtyFlags = -1L;
                    binding.subtitleText.setTag(null);
                    binding.cardView.setTag(null);
                    binding.titleText.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for include_language_region_button is invalid. Received: " + tag);
            case LAYOUT_INCLUDEPARTNERINFO /* 48 */:
                if ("layout/include_partner_info_0".equals(tag)) {
                    return new PartnerInfoIncludeBinding(view);
                }
                throw new IllegalArgumentException("The tag for include_partner_info is invalid. Received: " + tag);
            case LAYOUT_ITEMCATEGORIES /* 49 */:
                if ("layout/item_categories_0".equals(tag)) {
                    return new RecyclerItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_categories is invalid. Received: " + tag);
            case LAYOUT_ITEMCOMMENT /* 50 */:
                if ("layout/item_comment_0".equals(tag)) {
                    return new CustomerReviewBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
            case LAYOUT_ITEMDIRECTDEALBLOCK /* 51 */:
                if ("layout/item_direct_deal_block_0".equals(tag)) {
                    return new ListItemCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_direct_deal_block is invalid. Received: " + tag);
            case LAYOUT_ITEMFACT /* 52 */:
                if ("layout/item_fact_0".equals(tag)) {
                    // Only slot 0 is read, taken straight from the returned array. It is cast to
                    // FactComponent and kept as the binding's factComponent, whose tag is cleared
                    // next.
                    FactComponent factComponent = (FactComponent) ViewDataBinding.O(view, 1, null, null)[0];
                    FactBinding binding = new FactBinding(null, view, factComponent);
                    binding.mDirtyFlags = -1L;
                    binding.factComponent.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_fact is invalid. Received: " + tag);
            case LAYOUT_ITEMHOMECATEGORY /* 53 */:
                if ("layout/item_home_category_0".equals(tag)) {
                    // Same one-slot shape as case 52. The slot is cast to Button and kept as the
                    // binding's actionButton.
                    Button button = (Button) ViewDataBinding.O(view, 1, null, null)[0];
                    ButtonBinding binding = new ButtonBinding(null, view, button);
                    binding.mDirtyFlags = -1L;
                    binding.actionButton.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_home_category is invalid. Received: " + tag);
            case LAYOUT_ITEMHOWITWORKS /* 54 */:
                if ("layout/item_how_it_works_0".equals(tag)) {
                    return new HowItWorksItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_how_it_works is invalid. Received: " + tag);
            case LAYOUT_ITEMIMAGECAROUSEL /* 55 */:
                if ("layout/item_image_carousel_0".equals(tag)) {
                    // Same one-slot shape as cases 52 and 53. The slot is cast to ZoomageView, a
                    // view class from the imagecarousel feature package.
                    ZoomageView zoomageView = (ZoomageView) ViewDataBinding.O(view, 1, null, null)[0];
                    ImageCarouselBinding binding = new ImageCarouselBinding(null, view, zoomageView);
                    binding.mDirtyFlags = -1L;
                    binding.zoomageView.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_image_carousel is invalid. Received: " + tag);
            case LAYOUT_ITEMLOCATIONEMPTY /* 56 */:
                if ("layout/item_location_empty_0".equals(tag)) {
                    return new ButtonTextBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_location_empty is invalid. Received: " + tag);
            case LAYOUT_ITEMLOCATIONPERMISSION /* 57 */:
                if ("layout/item_location_permission_0".equals(tag)) {
                    return new ButtonsBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_location_permission is invalid. Received: " + tag);
            case LAYOUT_ITEMMEDAL /* 58 */:
                if ("layout/item_medal_0".equals(tag)) {
                    return new LottieCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_medal is invalid. Received: " + tag);
            case LAYOUT_ITEMNOTIFICATION /* 59 */:
                if ("layout/item_notification_0".equals(tag)) {
                    return new NotificationItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            case LAYOUT_ITEMRATINGLINEARBAR /* 60 */:
                if ("layout/item_rating_linear_bar_0".equals(tag)) {
                    return new ProgressRowBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_rating_linear_bar is invalid. Received: " + tag);
            case LAYOUT_ITEMREVIEWSUMMARY /* 61 */:
                if ("layout/item_review_summary_0".equals(tag)) {
                    // Eleven slots are read with ProductRatingsBinding's includes array. Slots 4
                    // to 9 already hold bindings, not views: slot 4 a RatingBinding and slots 5 to
                    // 9 ProgressRowBindings. The bars are assigned in reverse, from fiveStarBar at
                    // slot 5 down to oneStarBar at slot 9.
                    Object[] boundViews = ViewDataBinding.O(view, 11, ProductRatingsBinding.sIncludes,
                            ProductRatingsBinding.sViewsWithIds);
                    RatingBinding ratingInclude = (RatingBinding) boundViews[4];
                    ProgressRowBinding oneStarBar = (ProgressRowBinding) boundViews[9];
                    ProgressRowBinding twoStarBar = (ProgressRowBinding) boundViews[8];
                    ProgressRowBinding threeStarBar = (ProgressRowBinding) boundViews[7];
                    ProgressRowBinding fourStarBar = (ProgressRowBinding) boundViews[6];
                    ProgressRowBinding fiveStarBar = (ProgressRowBinding) boundViews[5];
                    Group contentGroup = (Group) boundViews[1];
                    TextView ratingText = (TextView) boundViews[2];
                    TextView reviewCountText = (TextView) boundViews[3];
                    TextView footerText = (TextView) boundViews[10];
                    ProductRatingsBinding binding = new ProductRatingsBinding(null, view, ratingInclude, oneStarBar,
                            twoStarBar, threeStarBar, fourStarBar, fiveStarBar, contentGroup, ratingText,
                            reviewCountText);
                    binding.mDirtyFlags = -1L;
                    // Each included binding gets this binding as its container.
                    androidx.databinding.ViewDataBinding ratingIncludeBinding = binding.ratingInclude;
                    if (ratingIncludeBinding != null) {
                        binding.setContainedBinding(ratingIncludeBinding);
                    }
                    androidx.databinding.ViewDataBinding oneStarBinding = binding.oneStarBar;
                    if (oneStarBinding != null) {
                        binding.setContainedBinding(oneStarBinding);
                    }
                    androidx.databinding.ViewDataBinding twoStarBinding = binding.twoStarBar;
                    if (twoStarBinding != null) {
                        binding.setContainedBinding(twoStarBinding);
                    }
                    androidx.databinding.ViewDataBinding threeStarBinding = binding.threeStarBar;
                    if (threeStarBinding != null) {
                        binding.setContainedBinding(threeStarBinding);
                    }
                    androidx.databinding.ViewDataBinding fourStarBinding = binding.fourStarBar;
                    if (fourStarBinding != null) {
                        binding.setContainedBinding(fourStarBinding);
                    }
                    androidx.databinding.ViewDataBinding fiveStarBinding = binding.fiveStarBar;
                    if (fiveStarBinding != null) {
                        binding.setContainedBinding(fiveStarBinding);
                    }
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.contentGroup.setTag(null);
                    binding.ratingText.setTag(null);
                    binding.reviewCountText.setTag(null);
                    // The root is tagged with its binding, as in cases like 7 and 66, always
                    // before invalidateAll.
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_review_summary is invalid. Received: " + tag);
            case LAYOUT_ITEMSCORECARDHEADER /* 62 */:
                if ("layout/item_scorecard_header_0".equals(tag)) {
                    // Nine slots, 0 to 8, are read. The constructor receives slots 3, 5, 4, 8, 6
                    // and 7 in that order, and slot 0 is used only to clear its tag.
                    Object[] boundViews = ViewDataBinding.O(view, 9, null, ImageTextButtonBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) boundViews[3];
                    TextView titleText = (TextView) boundViews[5];
                    TextView subtitleText = (TextView) boundViews[4];
                    Button button = (Button) boundViews[8];
                    TextView valueText = (TextView) boundViews[6];
                    TextView labelText = (TextView) boundViews[7];
                    View topView = (View) boundViews[1];
                    View bottomView = (View) boundViews[2];
                    ImageTextButtonBinding binding = new ImageTextButtonBinding(null, view, imageView, titleText,
                            subtitleText, button, valueText, labelText);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_scorecard_header is invalid. Received: " + tag);
            case LAYOUT_ITEMSECTIONHEADER /* 63 */:
                if ("layout/item_section_header_0".equals(tag)) {
                    // Five slots are read. ImageTextRowBinding receives imageView from slot 2,
                    // titleText from slot 3, iconView from slot 1 and subtitleText from slot 4. No
                    // tag is cleared through the binding's fields, only slot 0's.
                    Object[] boundViews = ViewDataBinding.O(view, 5, null, ImageTextRowBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) boundViews[2];
                    TextView titleText = (TextView) boundViews[3];
                    ImageView iconView = (ImageView) boundViews[1];
                    TextView subtitleText = (TextView) boundViews[4];
                    ImageTextRowBinding binding = new ImageTextRowBinding(null, view, imageView, titleText, iconView,
                            subtitleText);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_section_header is invalid. Received: " + tag);
            case LAYOUT_ITEMSEEMOREMEDALS /* 64 */:
                if ("layout/item_see_more_medals_0".equals(tag)) {
                    Object[] boundViews = ViewDataBinding.O(view, 1, null, null);
                    // The only inline case whose constructor does not take null and then child
                    // views. It takes 0, the root and null instead. The single Button in slot 0 is
                    // reached only through boundViews, to clear its tag.
                    PlaceholderBinding binding = new PlaceholderBinding(0, view, null);
                    binding.mDirtyFlags = -1L;
                    ((Button) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_see_more_medals is invalid. Received: " + tag);
            case LAYOUT_ITEMSPINANDWIN /* 65 */:
                if ("layout/item_spin_and_win_0".equals(tag)) {
                    // Six slots are read. SpinAndWinBinding is given descriptionText from slot 3
                    // and spinWheel from slot 5, and slot 0 is used to clear its tag.
                    Object[] boundViews = ViewDataBinding.O(view, 6, null, SpinAndWinBinding.sViewsWithIds);
                    Barrier barrier = (Barrier) boundViews[4];
                    TextView descriptionText = (TextView) boundViews[3];
                    SpinWheelComponent spinWheel = (SpinWheelComponent) boundViews[5];
                    ImageView imageView = (ImageView) boundViews[2];
                    TextView titleText = (TextView) boundViews[1];
                    SpinAndWinBinding binding = new SpinAndWinBinding(null, view, descriptionText, spinWheel);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_spin_and_win is invalid. Received: " + tag);
            case LAYOUT_ITEMTEXTBANNER /* 66 */:
                if ("layout/item_text_banner_0".equals(tag)) {
                    // The slots read below run from 0 to 3, which matches the 4 passed here.
                    Object[] boundViews = ViewDataBinding.O(view, 4, null, CardViewBinding.sViewsWithIds);
                    CardView cardView = (CardView) boundViews[0];
                    TextView textView = (TextView) boundViews[3];
                    ImageView startImage = (ImageView) boundViews[1];
                    ImageView endImage = (ImageView) boundViews[2];
                    CardViewBinding binding = new CardViewBinding(null, view, cardView, textView, startImage, endImage);
                    binding.mDirtyFlags = -1L;
                    binding.cardView.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_text_banner is invalid. Received: " + tag);
            case LAYOUT_ITEMVIDEOCAROUSEL /* 67 */:
                if ("layout/item_video_carousel_0".equals(tag)) {
                    // Six slots are read. The constructor receives iconImage from slot 3,
                    // previewImage from slot 2 and videoView from slot 1. Slot 0's
                    // ConstraintLayout is cleared between the binding's fields, so four tags are
                    // cleared in all.
                    Object[] boundViews = ViewDataBinding.O(view, 6, null, VideoPlayerBinding.sViewsWithIds);
                    Guideline endGuideline = (Guideline) boundViews[5];
                    Guideline startGuideline = (Guideline) boundViews[4];
                    AppCompatImageView iconImage = (AppCompatImageView) boundViews[3];
                    AppCompatImageView previewImage = (AppCompatImageView) boundViews[2];
                    VideoView videoView = (VideoView) boundViews[1];
                    VideoPlayerBinding binding = new VideoPlayerBinding(null, view, iconImage, previewImage, videoView);
                    binding.mDirtyFlags = -1L;
                    binding.iconImage.setTag(null);
                    binding.previewImage.setTag(null);
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.videoView.setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_video_carousel is invalid. Received: " + tag);
            case LAYOUT_ITEMYOURSTATS /* 68 */:
                if ("layout/item_your_stats_0".equals(tag)) {
                    // Three slots are read: titleText from slot 1 and recyclerView from slot 2 go
                    // to the constructor, and slot 0 only has its tag cleared.
                    Object[] boundViews = ViewDataBinding.O(view, 3, null, ItemYourStatsBinding.sViewsWithIds);
                    TextView titleText = (TextView) boundViews[1];
                    RecyclerView recyclerView = (RecyclerView) boundViews[2];
                    ItemYourStatsBinding binding = new ItemYourStatsBinding(null, view, titleText, recyclerView);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_your_stats is invalid. Received: " + tag);
            case LAYOUT_SHEETCHANGEPHONENUMBER /* 69 */:
                if ("layout/sheet_change_phone_number_0".equals(tag)) {
                    return new ChangePhoneNumberBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for sheet_change_phone_number is invalid. Received: " + tag);
            case LAYOUT_SHEETCOMPLETEPROFILE /* 70 */:
                if ("layout/sheet_complete_profile_0".equals(tag)) {
                    return new CompleteProfileBinding(view);
                }
                throw new IllegalArgumentException("The tag for sheet_complete_profile is invalid. Received: " + tag);
            case LAYOUT_SHEETDELETEACCOUNT /* 71 */:
                if ("layout/sheet_delete_account_0".equals(tag)) {
                    // Nine slots, 0 to 8, are read. DeleteAccountBinding takes button from slot 7
                    // and closeImage from slot 1.
                    Object[] boundViews = ViewDataBinding.O(view, 9, null, DeleteAccountBinding.sViewsWithIds);
                    Button button = (Button) boundViews[7];
                    ImageView closeImage = (ImageView) boundViews[1];
                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) boundViews[8];
                    TextView titleText = (TextView) boundViews[2];
                    TextView footerText = (TextView) boundViews[6];
                    TextView bodyText = (TextView) boundViews[4];
                    ImageView lowerImage = (ImageView) boundViews[5];
                    ImageView upperImage = (ImageView) boundViews[3];
                    DeleteAccountBinding binding = new DeleteAccountBinding(null, view, button, closeImage);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for sheet_delete_account is invalid. Received: " + tag);
            case LAYOUT_SHEETFORGOTPASSWORD /* 72 */:
                if ("layout/sheet_forgot_password_0".equals(tag)) {
                    return new ForgotPasswordBinding(view);
                }
                throw new IllegalArgumentException("The tag for sheet_forgot_password is invalid. Received: " + tag);
            case LAYOUT_SHEETWEBVIEWCHECK /* 73 */:
                if ("layout/sheet_web_view_check_0".equals(tag)) {
                    // Seven slots, 0 to 6, are read. ButtonImageBinding takes the three Buttons
                    // from slots 4, 5 and 6 and the ImageView from slot 1.
                    Object[] boundViews = ViewDataBinding.O(view, 7, null, ButtonImageBinding.sViewsWithIds);
                    Button button = (Button) boundViews[4];
                    Button secondButton = (Button) boundViews[5];
                    Button thirdButton = (Button) boundViews[6];
                    ImageView imageView = (ImageView) boundViews[1];
                    TextView titleText = (TextView) boundViews[2];
                    TextView bodyText = (TextView) boundViews[3];
                    ButtonImageBinding binding = new ButtonImageBinding(null, view, button, secondButton, thirdButton,
                            imageView);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    view.setTag(2131427887, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for sheet_web_view_check is invalid. Received: " + tag);
            // Each number from 1 to 73 has its own case, so this branch is reached only if the
            // public layoutIds table holds a positive value above 73. It then returns null, as for
            // an unknown id.
            default:
                return null;
        }
    }

    /**
     * Handles a layout given as several root views, but never builds a binding. It returns null
     * for an empty array, an id not in the table, or a first view that carries a tag. Only a known
     * id whose first view is untagged reaches the RuntimeException, and views after index 0 are
     * never inspected.
     */
    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks run left to right and stop at the first true one. An empty array therefore
        // returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException. A null array throws NullPointerException at
        // views.length.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a tag key string to a layout id through LayoutKeys.layoutIds. This class's own
     * SparseIntArray is keyed by integer ids, not strings, so it cannot serve this lookup.
     */
    @Override
    public final int getLayoutId(String key) {
        Integer tmpVal;
        // A null key returns 0 without a lookup, so get is never called with null, and a key
        // absent from the map also returns 0. The value is cast to Integer, so a non-Integer value
        // stored under a key would throw ClassCastException here.
        if (key == null || (tmpVal = (Integer) LayoutKeys.layoutIds.get(key)) == null) {
            return 0;
        }
        // Unboxed here. The null check above ensures tmpVal is non-null at this point.
        return tmpVal.intValue();
    }

    /** The app's layouts are bound through their own binding classes, so no variable names are kept here. */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
