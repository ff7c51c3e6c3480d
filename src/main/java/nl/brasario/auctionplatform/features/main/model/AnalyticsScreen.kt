/*
 * Ties each navigation destination id to the screen name, screen type and optional URL under which
 * that screen is reported, plus two per-screen flags. Each constant holds fixed data only. The one
 * behaviour is findScreen, which maps a destination id back to its constant so a caller can look
 * up how to report the screen being shown. Constants mix positional and named arguments, so a
 * third positional string is screenType and a fourth positional string is screenUrl.
 */
package nl.brasario.auctionplatform.features.main.model

import nl.brasario.auctionplatform.R

/**
 * screenUrl defaults to null and both flags default to true, so an entry that names neither flag
 * keeps both on, and only entries that set a flag to false differ.
 */
enum class AnalyticsScreen(
    val destinationId: Int,
    val screenName: String,
    val screenType: String,
    val screenUrl: String? = null,
    val triggerScreenView: Boolean = true,
    val setScreenParameters: Boolean = true,
) {
    SPLASH(
        R.id.splashFragment,
        screenName = "splashscreen",
        screenType = "splashscreen",
    ),
    /**
     * The positional "/" lands in screenUrl, after screenName and screenType were given by name.
     */
    HOME(
        R.id.navigation_home,
        screenName = "home",
        screenType = "home",
        "/",
    ),
    CATEGORIES(
        R.id.categoryFragment,
        screenName = "categories",
        screenType = "category",
    ),
    /**
     * screenName is passed positionally as the second argument, and both flags are switched off
     * here.
     */
    RECENT(
        R.id.recentAuctionsFragment,
        "recent_quick_menu",
        screenType = "account",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    ACCOUNT(
        R.id.accountFragment,
        "dashboard",
        "account",
        "/myauctions",
    ),
    AUCTION_DETAIL(
        R.id.auctionDetailsFragment,
        screenName = "auction",
        screenType = "auction",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    DIRECT_BUY(
        R.id.briviLioFragment,
        screenName = "direct_buy",
        screenType = "other",
        triggerScreenView = false,
        setScreenParameters = false
    ),
    CATEGORY(
        R.id.searchResultsFragment,
        "single_category",
        screenType = "category",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    CATEGORY_PICKER(
        R.id.categoryPickerFragment,
        "category_picker",
        screenType = "category",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    SEARCH(R.id.searchFragment, "search", screenType = "search"),
    /**
     * Keyed by R.id.action_searchFragment_to_searchResultsFragment rather than
     * R.id.searchResultsFragment, so findScreen returns SEARCH_RESULTS only for that exact id,
     * while R.id.searchResultsFragment resolves to CATEGORY.
     */
    SEARCH_RESULTS(
        R.id.action_searchFragment_to_searchResultsFragment,
        screenName = "search_results",
        screenType = "search",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    FORCED_UPDATE(
        R.id.forcedUpdateFragment,
        screenName = "forced_update",
        screenType = "other",
    ),
    NOTIFICATION_PROMO(
        R.id.pushPromoFragment,
        screenName = "overlaypushpromo",
        screenType = "other",
        screenUrl = "/native_app/overlaypushpromo",
    ),
    ACCOUNT_BIDS(
        R.id.bidsFragment,
        "bids",
        screenType = "account",
        screenUrl = "/myauctions/recentauctions.html",
    ),
    ACCOUNT_ORDERS(
        R.id.ordersFragment,
        "bids_won",
        screenType = "account",
        screenUrl = "/myauctions/wonauctions.html",
    ),
    /**
     * Only triggerScreenView is turned off, and setScreenParameters keeps its default of true, the
     * same split used by MESSAGE_DETAIL and IN_YOUR_AREA.
     */
    ACCOUNT_ORDER_DETAILS(
        R.id.wonDetailFragment,
        "bids_won_detail",
        screenType = "account",
        triggerScreenView = false,
    ),
    ACCOUNT_ORDER_LINE_INFO(
        R.id.orderLineFragment,
        "order_line_info",
        screenType = "account",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    ACCOUNT_FAVORITES(
        R.id.accountsWishList,
        "favorites",
        screenType = "account",
        screenUrl = "/myauctions/favorites.html"
    ),
    /**
     * All four values are positional: destination, screenName "profile", screenType "account" and
     * screenUrl "/settings.html".
     */
    ACCOUNT_PROFILE(
        R.id.accountsProfile,
        "profile",
        "account",
        "/settings.html"
    ),
    MESSAGE_INBOX(
        R.id.inboxFragment,
        "inbox",
        "account",
        "/myauctions/inbox"
    ),
    MESSAGE_DETAIL(
        R.id.messageDetailsFragment,
        "inbox_message_detail",
        "account",
        triggerScreenView = false,
    ),
    ALARMS(
        R.id.alarmsFragment,
        "overview_active_alarms",
        "account"
    ),
    LANGUAGE_AND_REGION(
        R.id.languageRegionFragment,
        "region_settings",
        "account"
    ),
    PRIVACY_AND_TERMS(
        R.id.privacyPoliciesFragment,
        "privacy_and_terms",
        "account",
    ),
    /**
     * Shares the screenUrl "/login.html" with LOGIN_WITH_PASSWORD, and the two are told apart by
     * destination id and screenName.
     */
    USER_LOGIN_FLOW_START(
        R.id.loginOrRegisterFragment,
        "login-or-register",
        "new-registration-flow",
        "/login.html"
    ),
    LOGIN_WITH_PASSWORD(
        R.id.loginFragment,
        "login",
        "login",
        "/login.html"
    ),
    LOGIN_MAGIC_LINK(
        R.id.magicLinkPhoneFragment,
        "magic_link_login",
        "account",
    ),
    REGISTRATION(
        R.id.registrationFormFragment,
        "details",
        "register",
        "/registreren.html",
    ),
    REGISTRATION_MAGIC_LINK(
        R.id.phoneAlreadyVerifiedMagicFragment,
        "phone_already_in_use_login_magic_link",
        "register",
    ),
    PHONE_VERIFICATION(
        R.id.registrationPhoneFragment,
        "phone_verification",
        "register",
        "/account/verify-phone-number",
    ),
    ACCOUNT_WELCOME(R.id.accountWelcomeFragment, "account_welcome", "register"),
    IMAGE_CAROUSEL(
        R.id.imageCarouselFragment,
        "image_carousel",
        "other",
    ),
    AUCTION_WINNER(
        R.id.auctionWinnerDialogFragment,
        "you_won_the_auction_screen",
        "other"
    ),
    PHONE_NUMBER_EXIST(
        R.id.phoneNumberExist,
        "phone_number_already_in_use",
        "register",
    ),
    ACHIEVEMENTS(
        R.id.achievementsFragment,
        "Achievements",
        "account",
        screenUrl = "/myauctions/achievements",
    ),
    SPIN_WHEEL_GAME(
        R.id.spinTheWheelFragment,
        "SpinTheWheel",
        "account",
        screenUrl = "/myauctions/achievements/play",
    ),
    ACHIEVEMENT_DIALOG(
        R.id.achievedDialogFragment,
        "MedalAchieved",
        "account",
        screenUrl = "/modal/achievements/badge_achieved/",
        triggerScreenView = false,
        setScreenParameters = false,
    ),
    SPIN_WHEEL_DIALOG(
        R.id.availableFullscreenFragment,
        "YouCanSpinTheWheel",
        "account",
        screenUrl = "/modal/achievements/you_can_spin_the_wheel",
    ),
    UPDATE_TIME(
        R.id.updateDeviceTimeFragment,
        "device_has_incorrect_date",
        "error_screens",
        "/native_app/error_screens/device_has_incorrect_date",
    ),
    DELETE_ACCOUNT(
        R.id.deleteAccountFragment,
        "remove_account_info_screen",
        "account",
        "/myauctions/remove_account_infoscreen",
    ),
    /**
     * The semicolon closes the constant list so the companion object can follow, and naming
     * triggerScreenView leaves screenUrl null.
     */
    IN_YOUR_AREA(R.id.nearMeFragment,"auctions_in_your_area","searchresults", triggerScreenView =false);

    /**
     * Holds the lookup so it is called on the type, as AnalyticsScreen.findScreen(id).
     */
    companion object {

        /**
         * Scans entries in declaration order and returns the first constant whose destinationId
         * equals the argument, or null when none matches. For example,
         * findScreen(R.id.navigation_home) yields HOME, and an id used by no constant yields null.
         * The scan is linear over all constants on each call.
         */
        fun findScreen(destinationId: Int): AnalyticsScreen? = entries.firstOrNull {
            it.destinationId == destinationId
        }
    }
}
