/*
 * Builds the home screen as one list adapter made of nested section adapters, arranged in the
 * order a HomePage supplies. Each section is created once as a field and reused, so every
 * setHomePage call replaces both the arrangement and the contents. setHomePage first maps each
 * HomeOrder entry to a section and sets the top-level list with the banners section in front. It
 * then refills every field section from the same HomePage. Constructor callbacks are passed into
 * the items it builds, so clicks and dismissals are handled outside this class.
 */
package nl.brasario.auctionplatform.features.home.presentation.items

import adapter.ItemAdapter
import android.view.View
import app.auction2.Auction
import app.auction.items.AuctionListSection
import banner.Banner
import bidding.ContinueBiddingItem
import com.brasario.models.auction.category.Category
import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.auction.banner.BannerType
import com.brasario.models.auction.home.api.HomeOrder
import com.brasario.models.auction.home.api.HomeOrder.*
import app.home.items.BannerDismissItem
import app.home.items.BannerItem
import app.home.items.HeaderItem
import spacing.Spacing
import nl.brasario.auctionplatform.features.home.model.HomePage
import itemmodel.ItemConfig
import app.jaldetor.JaldeTor
import app.jaldetor.JaldeTorItem
import section.setHorizontal
import uitext.FormattedResource

/**
 * Private callbacks are used only here to build items; the others are readable by other code, and
 * the review invitation click handlers receive this whole HomeSection.
 */
class HomeSection(
    private val onAuctionClicked: (Auction, View) -> Unit,
    private val onFavoriteClicked: (Auction, Boolean) -> Unit,
    val onCategoryClicked: (Category) -> Unit,
    val onInYourAreaClicked: () -> Unit,
    val onBannerClicked: (Banner) -> Unit,
    private val onBannerDismissed: (Banner) -> Unit,
    val onContinueBiddingClicked: (ContinueBiddingItem, Array<Pair<View, String>>) -> Unit,
    val onContinueBiddingShowAll: () -> Unit,
    val onReviewInvitationClicked: (ReviewInvitation) -> Unit,
    val onReviewInvitationDismissed: (ReviewInvitation) -> Unit,
) : ItemAdapter() {
    /**
     * banners is the only section outside the server order: setHomePage always places it first,
     * and it holds up to two dismissible banners.
     */
    private val banners = setHorizontal(true)
    private val auctionOfTheDay = setHorizontal(true)
    private val recommendedAuctions = setHorizontal(true)
    private val banner = setHorizontal(true)
    private val reviewInvitation = setHorizontal(true)
    private val bidNoWinAndSimilar = setHorizontal(true)
    private val favoritesAndSimilar = setHorizontal(true)
    private val viewNoBidAndSimilar = setHorizontal(true)
    private val neighbourhood = setHorizontal(true)
    private val bestsellers = setHorizontal(true)
    /**
     * top5Lots, popularLots and newLots carry their own header and get one AuctionItem per lot.
     * The sections filled through setSectionItems instead wrap all their lots into a single titled
     * row.
     */
    private val top5Lots = ItemAdapter().apply {
        setHeader(
            HeaderItem(
                title = FormattedResource(2132083354),
                textAppearance = 2132148870,
                componentSettings = ItemConfig(margins = Spacing(end = 2131166009, bottom = 2131166009))
            )
        )
        setHideWhenEmpty(true)
    }
    private val popularLots = ItemAdapter().apply {
        setHeader(
            HeaderItem(
                title = FormattedResource(2132083352),
                textAppearance = 2132148870,
                componentSettings = ItemConfig(margins = Spacing(end = 2131166009, bottom = 2131166009))
            )
        )
        setHideWhenEmpty(true)
    }
    private val newLots = ItemAdapter().apply {
        setHeader(
            HeaderItem(
                title = FormattedResource(2132083351),
                textAppearance = 2132148870,
                componentSettings = ItemConfig(margins = Spacing(end = 2131166009, bottom = 2131166009))
            )
        )
        setHideWhenEmpty(true)
    }
    /**
     * categories and continueBidding are public; setHomePage can place them in the order but never
     * sets their items.
     */
    val categories = setHorizontal(true)
    val continueBidding = setHorizontal(true)

    /**
     * Turns a whole lot list into at most one row: for three lots the adapter holds a single
     * AuctionListSection with the title and all three, and for none it holds nothing.
     */
    private fun setSectionItems(
        adapter: ItemAdapter,
        data: List<Auction>,
        title: FormattedResource
    ) {
        // Clearing on an empty list leaves no rows at all, rather than a titled row showing zero
        // lots.
        if (data.isEmpty()) {
            adapter.clear()
        } else {
            adapter.setItems(
                listOf(AuctionListSection(title, data, onAuctionClicked, onFavoriteClicked, null))
            )
        }
    }

    /**
     * Every field section is refilled on each call, even one the current order leaves out, so its
     * content is already current if a later order includes it.
     */
    fun setHomePage(item: HomePage) {
        val sections = listOf(banners)
        val sectionOrder: List<HomeOrder> = item.order
        // Order types without a section of their own are skipped
        val orderedSections = sectionOrder.mapNotNull { order ->
            when (order) {
                AOD1 -> {
                    auctionOfTheDay
                }
                AOD2 -> {
                    recommendedAuctions
                }
                BID_NO_WIN_AND_SIMILAR -> {
                    bidNoWinAndSimilar
                }
                NEIGHBOURHOOD -> {
                    neighbourhood
                }
                BESTSELLERS -> {
                    bestsellers
                }
                NEW_LOTS -> {
                    newLots
                }
                TOP_5_LOTS -> {
                    top5Lots
                }
                POPULAR_LOTS -> {
                    popularLots
                }
                FAVORITES_AND_SIMILAR -> {
                    favoritesAndSimilar
                }
                VIEW_NO_BID_AND_SIMILAR -> {
                    viewNoBidAndSimilar
                }
                CATEGORIES -> {
                    categories
                }
                CONTINUE_BIDDING -> {
                    continueBidding
                }
                // A fresh wrapper is built on every call around the same two sections, so both
                // take a single entry in the top-level list.
                AOD1_AND_AOD2 -> {
                    ItemAdapter(listOf(auctionOfTheDay, recommendedAuctions))
                }
                // The when is the lambda's result expression, so it must cover every HomeOrder
                // value, and a new value does not compile until it is mapped to a section or to
                // null.
                SMALL_BANNERS,
                HOW_IT_WORKS,
                NEWSLETTER,
                TRUSTPILOT,
                CLIENT_SERVICE,
                APP,
                APP_CLIENT_SERVICE,
                MOPINION,
                LOGIN_REGISTRATION,
                DIRECT_DEAL_BANNER -> null
                MARKETING_BANNER -> {
                    banner
                }
                REVIEW_INVITATION -> {
                    reviewInvitation
                }
            }
        }
        // distinct drops a repeated section instance, so an order naming the same type twice keeps
        // it only at its first position.
        setItems(sections + orderedSections.distinct())

        // A null invitation gives an empty list, which leaves this section without rows. Both
        // click handlers receive this adapter and the invitation.
        reviewInvitation.setItems(
            listOfNotNull(
                item.reviewInvitation
                    ?.run {
                        JaldeTorItem(
                            promo = JaldeTor(
                                title = title,
                                image = image,
                                reviewUrl = reviewUrl
                            ),
                            onPrimaryClick = HomeSectionSetHomePage21(this@HomeSection, this),
                            onSecondaryClick = HomeSectionSetHomePage22(this@HomeSection, this)
                        )
                    }
            )
        )
        // listOfNotNull yields zero or one AuctionItem, so a missing auction empties the section
        // rather than failing.
        auctionOfTheDay.setItems(
            items = listOfNotNull(item.auctionOfTheDay)
                .map { AuctionItem(it, onAuctionClicked, onFavoriteClicked) }
        )
        recommendedAuctions.setItems(
            items = listOfNotNull(item.recommendedAuction)
                .map { AuctionItem(it, onAuctionClicked, onFavoriteClicked) }
        )
        banner.setItems(
            items = listOfNotNull(
                item.banner
                    ?.run { BannerItem(this, onBannerClicked) }
            )
        )
        top5Lots.setItems(
            items = item.topFiveLots.map { AuctionItem(it, onAuctionClicked, onFavoriteClicked) }
        )
        popularLots.setItems(
            items = item.popularAuctionList
                .map { AuctionItem(it, onAuctionClicked, onFavoriteClicked) }
        )
        newLots.setItems(
            items = item.newAuctions.map { AuctionItem(it, onAuctionClicked, onFavoriteClicked) }
        )
        // The home banner comes before the site-wide one, and each is tagged with its BannerType
        // next to the shared click and dismiss callbacks.
        banners.setItems(
            listOfNotNull(
                item.homeBanner?.run {
                    BannerDismissItem(this, BannerType.HOME, onBannerClicked, onBannerDismissed)
                },
                item.siteWideBanner?.run {
                    BannerDismissItem(this, BannerType.ALL, onBannerClicked, onBannerDismissed)
                }
            )
        )
        // These five sections each go through setSectionItems with their own title resource, so an
        // empty list clears the section.
        setSectionItems(bidNoWinAndSimilar, item.bidNoWinAndSimilar, FormattedResource(2132083344))
        setSectionItems(viewNoBidAndSimilar, item.viewNoBidAndSimilar, FormattedResource(2132083355))
        setSectionItems(favoritesAndSimilar, item.favoriteAndSimilar, FormattedResource(2132083349))
        setSectionItems(neighbourhood, item.neighbourhood, FormattedResource(2132083350))
        setSectionItems(bestsellers, item.bestsellers, FormattedResource(2132083343))
    }
}
