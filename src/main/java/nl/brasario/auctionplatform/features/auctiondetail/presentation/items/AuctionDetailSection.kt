/*
 * Builds the auction detail screen as a stack of Groupie groups and refreshes them from an
 * AuctionDetailResult. The constructor fixes which groups are shown, keeping the bidding details
 * group only when showConsent is true. updateDetail then either swaps everything for one
 * closed-auction item or rebinds the header, bidding details, information, category, push setting
 * and carousel groups. The mutable fields (sourceTag, alarmEnabled, recentAuctions,
 * relatedAuctions) are read during those updates, so callers set them before calling updateDetail
 * or updateAuctionCarousels. The review group is refreshed at the end of every updateDetail call,
 * whether the auction is closed or not.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import adapter.ItemAdapter
import android.view.Gravity
import android.view.View
import app.auction2.Auction
import app.auction.items.AuctionListSection
import app.auction.items.CategoryItem
import detailitems.ClosedAuctionItem
import app.auction.items.CompositeSortable
import app.auction.items.DynamicIndicatorItem
import app.auction.items.LocationItem
import app.auction.items.RatingItem
import app.auction.items.SwitchItem
import app.home.items.HeaderItem
import itemmodel.ItemConfig
import app.auction2.AuctionDetail
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.review.ReviewSection
import reviews.ReviewsSummaryItem
import sectionfactory.createSection
import spacing.Spacing
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class AuctionDetailSection(
    val eventHandler: CompositeSortable,
    private val dynamicTheme: ThemeProvider,
    showConsent: Boolean,
) : ItemAdapter() {

    /**
     * Last detail passed to updateDetail; the closed-auction item's category click reads this
     * field when clicked, not a value captured at build time.
     */
    var auctionDetail: AuctionDetail? = null
    /**
     * Compared with the header item's checked state on each header rebuild, so a change here only
     * shows after updateByHeaderSection runs again.
     */
    var alarmEnabled: Boolean = false
    var sourceTag: String? = null

    /**
     * Created once by updateByHeaderSection and reused afterwards, so later rebuilds update this
     * same item instead of making a new one.
     */
    var categoryAuctionsItem: CategoryItem? = null

    /**
     * Read by updateAuctionCarousels; an empty list clears its carousel rather than showing an
     * empty one.
     */
    var recentAuctions: List<Auction> = listOf()
    var relatedAuctions: List<Auction> = listOf()

    private val headerSection = createSection(true)
    val detailsSection = BiddingSection(eventHandler, dynamicTheme)
    private val pushSettingSection = createSection(true)
    val informationSection = AuctionInformationSection(eventHandler, dynamicTheme)
    /**
     * Unlike the neighbouring sections, this one is built directly with hide-when-empty enabled.
     */
    private val recentAuctionsSection = ItemAdapter().apply {
        setHideWhenEmpty(true)
    }
    private val relatedAuctionsSection = createSection(true)
    private val categorySection = createSection(true)

    /**
     * The three review callbacks are bound directly to the event handler's methods.
     */
    val reviewSection = ReviewSection(
        sourceTag,
        dynamicTheme,
        eventHandler::onRetryReviewComments,
        eventHandler::onShowAllReviewsClick,
        eventHandler::onReviewImageClick,
    )

    /** The bidding details, which layouts with a side list show there instead of in the main list. */
    val relatedItems: Group
        get() = detailsSection

    /**
     * An alternative group list that leaves out the bidding details and reviews and adds a dynamic
     * indicator item after the header; it is built once here and this class never passes it to
     * update.
     */
    val compactItems = listOf(
        headerSection,
        ItemAdapter().apply {
            add(DynamicIndicatorItem(dynamicTheme, sourceTag))
        },
        pushSettingSection,
        informationSection,
        recentAuctionsSection,
        relatedAuctionsSection,
        categorySection,
    )

    // Without consent the bidding details section is left out
    private val visibleItems: List<Group> = if (showConsent) {
        listOf(
            headerSection,
            detailsSection,
            pushSettingSection,
            informationSection,
            reviewSection,
            recentAuctionsSection,
            relatedAuctionsSection,
            categorySection,
        )
    } else {
        listOf(
            headerSection,
            pushSettingSection,
            informationSection,
            reviewSection,
            recentAuctionsSection,
            relatedAuctionsSection,
            categorySection,
        )
    }

    /**
     * Installs the visible groups once; updateDetail later calls set with the same list to restore
     * them after a closed auction has replaced everything.
     */
    init {
        update(visibleItems)
    }

    /**
     * Fills one carousel group with a single AuctionListSection holding every auction, or clears
     * it when the list is empty.
     */
    fun updateCarousel(
        adapter: Section,
        auctions: List<Auction>,
        title: FormattedResource,
        click: (Auction, View) -> Unit,
        background: Int?,
    ) {
        if (auctions.isEmpty()) {
            adapter.clear()
        } else {
            adapter.set(
                listOf(
                    AuctionListSection(
                        title,
                        auctions,
                        click,
                        eventHandler::onSetFavorite,
                        background,
                    ),
                ),
            )
        }
    }

    fun updateAuctionCarousels() {
        updateCarousel(
            recentAuctionsSection,
            recentAuctions,
            FormattedResource(R.string.button_auction_auction_item_recent),
            eventHandler::onRecentlyViewedAuctionClicked,
            2131230927,
        )

        // The similar carousel takes the separator colour only when the recent carousel above it
        // is filled; with no recent auctions it uses the same background the recent carousel would
        // have had.
        val relatedBackground =
            if (recentAuctions.isNotEmpty()) R.color.separator else 2131230927

        updateCarousel(
            relatedAuctionsSection,
            relatedAuctions,
            FormattedResource(R.string.button_auction_auction_item_similar),
            eventHandler::onRelatedAuctionClicked,
            relatedBackground,
        )
    }

    fun updateDetail(data: AuctionDetailResult) {
        // Stored first so the closed item's click handler and any later reads see the new detail.
        this.auctionDetail = data.auctionDetail

        if (data.auctionDetail.closed) {
            // A closed auction replaces all sections with a single item
            replaceAll(
                listOf(
                    ClosedAuctionItem(
                        data.auctionDetail,
                        { auctionDetail?.category?.let { eventHandler.onCategoryClicked(it) } },
                        dynamicTheme,
                        sourceTag,
                    ),
                ),
            )
        } else {
            // Only an explicit true counts; a null flag is handled as a normal auction.
            val dealMode = data.auctionDetail.hasDealSalesMethod == true

            // Deal auctions rebind only the header, bidding details and information; the category
            // button, push setting and carousels keep whatever they held before.
            if (dealMode) {
                set(visibleItems)
                updateByHeaderSection(data.auctionDetail)
                detailsSection.update(data)
                informationSection.updateAuctionDetail(data.auctionDetail, false)
                detailsSection.updateProductInfoDescription(false)
            } else {
                set(visibleItems)
                updateByHeaderSection(data.auctionDetail)

                detailsSection.update(data)
                informationSection.updateAuctionDetail(data.auctionDetail, false)

                // Zero or one item: a category button only when the detail has a category,
                // otherwise setting the empty list empties the category group.
                val relatedItems = listOfNotNull(
                    data.auctionDetail.category?.let {
                        RelatedCategoryButtonItem(it, eventHandler::onCategoryClicked, dynamicTheme)
                            .apply {
                                themeKey = sourceTag
                                notifyChanged()
                            }
                    },
                )
                categorySection.set(relatedItems)

                val detail = data.auctionDetail
                // The push switch is shown only for the auction of the day and starts from the
                // detail's stored push setting.
                if (detail.auctionOfTheDay) {
                    pushSettingSection.set(
                        listOf(
                            SwitchItem(
                                eventHandler::onSetAuctionOfTheDayPushSetting,
                                detail.auctionOfTheDayPushSettingEnabled,
                            ),
                        ),
                    )
                } else {
                    pushSettingSection.clear()
                }

                updateAuctionCarousels()
            }
        }

        val review = data.auctionDetail.showReview
        val reviewSummary = data.auctionDetail.productReviewsSummary

        // Reviews show only when the detail allows them and a summary exists; otherwise the whole
        // review group is cleared.
        if (review && reviewSummary != null) {
            val config = ItemConfig(
                margins = Spacing(
                    bottom = 2131166009,
                    start = 2131166014,
                    end = 2131166014,
                ),
            )
            reviewSection.summarySection.set(listOf(ReviewsSummaryItem(reviewSummary, config)))
            // The review header is refreshed only when the review group reports that it is
            // displaying one.
            if (reviewSection.displaysHeader()) {
                reviewSection.updateHeader()
            }
        } else {
            reviewSection.clear()
        }
    }

    /**
     * Rebuilds the header group as category item, title, optional rating and optional location, in
     * that order, dropping the optional entries that are null.
     */
    fun updateByHeaderSection(value: AuctionDetail) {
        // The first call creates the item with the current alarm state and theme key and caches
        // it; later calls skip creation and go straight to the change checks below.
        val category: CategoryItem = categoryAuctionsItem ?: CategoryItem(
            value,
            alarmEnabled,
            eventHandler::onSetFavorite,
            eventHandler::onSetAlarm,
            eventHandler::onCategoryClicked,
            { eventHandler.onShareAuction() },
            dynamicTheme,
        ).also {
            categoryAuctionsItem = it
            it.themeKey = sourceTag
            it.notifyChanged()
        }

        // notifyChanged runs only when the detail or alarm state actually differs, so an unchanged
        // reused item is not rebound.
        if (category.auctionDetail != value) {
            category.auctionDetail = value
            category.notifyChanged()
        }

        if (category.checked != alarmEnabled) {
            category.checked = alarmEnabled
            category.notifyChanged()
        }

        // No locations gives no label and so no location row; one location shows its title; two or
        // more show a generic more-locations string instead of any title.
        val locationLabel: UiText? = value.map?.takeIf { it.isNotEmpty() }?.let { locations ->
            if (locations.size > 1) {
                FormattedResource(R.string.map_more_locations, *arrayOf<Any>())
            } else {
                LabelValue(locations.first().title)
            }
        }

        val titleItem = HeaderItem(
            title = LabelValue(value.title),
            gravity = Gravity.START,
            textAppearance = 2132148870,
            componentSettings = ItemConfig(
                margins = Spacing(
                    bottom = R.dimen.toolbar_margin_start,
                    start = 2131166014,
                    end = 2131166014,
                ),
            ),
        )

        // Rating appears only with a summary and showReview true; a missing average shows as 0
        // stars, with the summary total as the count.
        val rating = value.productReviewsSummary?.let { summary ->
            RatingItem(
                amount = summary.starsAverage ?: 0f,
                count = summary.total,
                callback = eventHandler::onReviewHeaderClicked,
            ).takeIf { value.showReview }
        }

        val location = locationLabel?.let {
            LocationItem(
                data = it,
                onClick = eventHandler::onAddressHeaderClicked,
                config = ItemConfig(
                    margins = Spacing(
                        bottom = 2131166013,
                        start = 2131166014,
                        end = 2131166014,
                    ),
                ),
            )
        }

        headerSection.set(listOfNotNull(category, titleItem, rating, location))
    }
}
