/*
 * Builds the information part of the auction detail as a fixed order of sub-groups and fills them
 * from one AuctionDetail. updateAuctionDetail stores the auction and rebuilds every sub-group,
 * while updateConsentSection and its two helpers handle the HTML blocks that may need consent.
 * Those blocks show a consent placeholder until consentGiven is true; tapping the placeholder sets
 * the flag and rebuilds them from the stored auction, so auction must already be set. Expandable
 * groups read their current expansion state before being replaced, so a rebuild keeps them open or
 * closed as they were, and the map gets back the MapConfig it last reported.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import adapters.ItemAdapter
import com.xwray.groupie.ExpandableGroup
import app.auction.items.CompositeSortable
import app.auction.items.DetailRowsItem
import app.auction.items.MultiItem
import app.auction.items.ToolbarLayout
import expandable.ExpandableItem
import expansion.isExpanded
import app.ui.items.AddressMapItem
import app.ui.items.ExpandableHeaderItem
import app.ui.items.SignedValueItem
import app.ui.items.SupplierImageItem
import app.ui.items.WebContentItem
import itemmodel.ItemConfig
import maps.MapConfig
import app.auction2.AuctionDetail
import app.auction2.HtmlItem
import app.auction2.HtmlSection
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.itemviews.HorizontalImageCollectionItem
import nl.brasario.auctionplatform.uibinding.ImageResource
import sectionfactory.createSection
import spacing.AuctionDetailCheckBoxBinding
import uitext.FormattedResource
import uitext.LabelValue

class AuctionInformationSection(
    val eventHandler: CompositeSortable,
    private val dynamicTheme: ThemeProvider,
) : ItemAdapter() {

    private val abstractSection = createSection(true)
    private val attributesSection = ItemAdapter().apply {
        setHeader(
            ToolbarLayout(
                FormattedResource(R.string.auction_detail_attributes),
            ),
        )
        setSectionHeader(true)
    }

    private val sellerSection = ItemAdapter().apply {
        setHeader(
            ToolbarLayout(
                FormattedResource(R.string.auction_detail_entity_seller),
            ),
        )
        setSectionHeader(true)
    }
    private val shippingSection = createSection(true)
    private val supplierSection = createSection(true)
    private val consentSection = ItemAdapter().apply {
        setHeader(ToolbarLayout(FormattedResource(R.string.auction_detail_external_content)))
        setSectionHeader(true)
    }
    private val certificatesSection = createSection(true)
    private val obligatedCostSection = createSection(true)
    private val returnsSection = createSection(true)
    private val guaranteeSection = createSection(true)
    private val storeLocationMapSection = createSection(true)
    private val deliveryInfoSection = ItemAdapter().apply {
        setHeader(ToolbarLayout(FormattedResource(R.string.auction_detail_information_dates)))
        setSectionHeader(true)
    }
    private val auctionImageSliderSection = createSection(true)

    /**
     * Written back by the map item through its updateData callback and passed to the next map item
     * built, so the map keeps its configuration across rebuilds.
     */
    var mapConfig: MapConfig? = null
    /**
     * Passed to each pro and con item and used to pick the theme colour of expandable headers;
     * null leaves those headers without a theme colour.
     */
    var languageCode: String? = null
    /**
     * Once true, every consent-gated block renders its real HTML on the next rebuild; nothing in
     * this class sets it back to false.
     */
    var consentGiven = false
    /**
     * Auction last bound; the consent and map updates read this field instead of taking a
     * parameter.
     */
    var auction: AuctionDetail? = null

    /**
     * The list order here is the display order, from the abstract at the top to the image slider
     * at the bottom.
     */
    init {
        update(
            listOf(
                abstractSection,
                supplierSection,
                certificatesSection,
                consentSection,
                attributesSection,
                sellerSection,
                shippingSection,
                obligatedCostSection,
                returnsSection,
                guaranteeSection,
                storeLocationMapSection,
                deliveryInfoSection,
                auctionImageSliderSection,
            ),
        )
    }

    /**
     * With forceUpdate false, a second call for an auction with the same id returns without
     * touching any group, even if other fields of the auction changed.
     */
    fun updateAuctionDetail(auction: AuctionDetail, forceUpdate: Boolean = false) {
        // Skip rebinding when the same auction is shown again
        if (this.auction?.id == auction.id && !forceUpdate) {
            return
        }

        // Assigned before the consent and map updates because both read this field rather than the
        // parameter.
        this.auction = auction
        updateConsentSection()

        val pros = auction.pros
        val cons = auction.cons

        // Pros come before cons, with extra spacing only at the outer edges of the whole list. The
        // last pro gets bottom spacing only when there are no cons. Example: pros [a, b] and cons
        // [c] give a and b plain, and c spaced on top and bottom.
        val fullAttribute = pros
            .mapIndexed { index, value ->
                if (index == pros.size - 1 && cons.isEmpty()) {
                    SignedValueItem(
                        true,
                        value,
                        languageCode,
                        dynamicTheme,
                        componentSettings = ItemConfig(
                            viewBinding = AuctionDetailCheckBoxBinding(
                                bottomRangeView = 2131166011,
                            ),
                        ),
                    )
                } else {
                    SignedValueItem(
                        true,
                        value,
                        languageCode,
                        dynamicTheme,
                    )
                }
            }
            .plus(
                cons.mapIndexed { index, value ->
                    when (index) {
                        // when matches branches in order, so a single con hits index 0 and also
                        // gets the last-item bottom spacing there.
                        0 -> SignedValueItem(
                            false,
                            value,
                            languageCode,
                            dynamicTheme,
                            componentSettings = if (pros.isNotEmpty() && cons.size == 1) {
                                ItemConfig(
                                    viewBinding = AuctionDetailCheckBoxBinding(
                                        topRangeView = 2131166011,
                                        bottomRangeView = 2131166011,
                                    ),
                                )
                            } else if (pros.isNotEmpty()) {
                                ItemConfig(
                                    viewBinding = AuctionDetailCheckBoxBinding(
                                        topRangeView = 2131166011,
                                    ),
                                )
                            } else if (cons.size == 1) {
                                ItemConfig(
                                    viewBinding = AuctionDetailCheckBoxBinding(
                                        bottomRangeView = 2131166011,
                                    ),
                                )
                            } else {
                                // No pros and several cons: the first con gets no extra spacing,
                                // and the last con gets the bottom spacing from the branch below.
                                ItemConfig()
                            },
                        )
                        // Reached only for the last of two or more cons, since a single con
                        // already matched index 0. Example: cons [c, d, e] give c top spacing when
                        // pros exist, e bottom spacing, and d none.
                        cons.size - 1 -> SignedValueItem(
                            false,
                            value,
                            languageCode,
                            dynamicTheme,
                            componentSettings = ItemConfig(
                                viewBinding = AuctionDetailCheckBoxBinding(
                                    bottomRangeView = 2131166011,
                                ),
                            ),
                        )
                        else -> SignedValueItem(
                            false,
                            value,
                            languageCode,
                            dynamicTheme,
                        )
                    }
                },
            )

        // Replaces all rows at once; with no pros and no cons the attribute group ends up with no
        // rows.
        attributesSection.set(fullAttribute)

        // The abstract text is placed as-is inside a div with the abstract class; the group always
        // holds this one web item, even when the text is empty.
        val htmlAbstract = "<div class=\"abstract\">${auction.abstractText}</div>"

        abstractSection.set(
            listOf(
                WebContentItem(htmlAbstract, eventHandler),
            ),
        )

        // Zero or one supplier image, depending on whether the auction has a supplier.
        supplierSection.set(
            listOfNotNull(
                auction.supplier?.let {
                    SupplierImageItem(it, eventHandler::onSupplierImageClicked)
                },
            ),
        )

        val obligatedCostData = auction.obligatedCost
        // Costs show only for a non-empty list when hasDealSalesMethod is exactly false; a null
        // flag hides them just as true does.
        if (obligatedCostData.isNotEmpty() && auction.hasDealSalesMethod == false) {
            obligatedCostSection.set(listOf(DetailRowsItem(obligatedCostData)))
        } else {
            obligatedCostSection.clear()
        }

        val upgradesData = auction.upgrades
        // Needs a non-null, non-empty upgrades list and showUpgrades exactly true; a null flag
        // hides the upgrades.
        if (!upgradesData.isNullOrEmpty() && auction.showUpgrades == true) {
            certificatesSection.set(listOf(MultiItem(upgradesData)))
        } else {
            certificatesSection.clear()
        }

        updateMapItem()

        // Every image becomes a CDN resource; the slider item is set even when the collection is
        // empty.
        val imageContent = auction.imageCollection.map { ImageResource.Cdn(it) }

        auctionImageSliderSection.set(
            listOfNotNull(
                HorizontalImageCollectionItem(
                    items = imageContent,
                    onItemClickListener = ImageSliderChange(this),
                    config = ItemConfig(
                        viewBinding = AuctionDetailCheckBoxBinding(
                            bottomRangeView = 2131166009,
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * Each call makes a new placeholder whose click sets consentGiven and rebuilds all
     * consent-gated blocks at once, not only the one that was tapped.
     */
    private fun getConsentItem() = MultiItem {
        consentGiven = true
        updateConsentSection()
    }

    /** Rebuilds what depends on consent, after consentGiven was set from the stored consent (ConsentHandler). */
    fun bindConsentAndImages() = updateConsentSection()

    /**
     * Rebuilds the description and the five other HTML blocks from the stored auction; with no
     * auction each of them is cleared. The abstract and map are not consent-gated.
     */
    fun updateConsentSection() {
        val auct = auction

        auct?.description?.let { description ->
            if (description.requiresConsent && !consentGiven) {
                consentSection.set(listOf(getConsentItem()))
            } else {
                consentSection.set(listOf(WebContentItem(description.content, eventHandler)))
            }
        } ?: run {
            consentSection.clear()
        }

        // termsAndDetails fills the delivery dates group and productDate the seller group, both as
        // flat web content; the last three go through the expandable path.
        updateWebContentSection(deliveryInfoSection, auct?.termsAndDetails)
        updateWebContentSection(sellerSection, auct?.productDate)
        updateExtraDescriptionSection(shippingSection, auct?.extraDescription)
        updateExtraDescriptionSection(returnsSection, auct?.extraTab)
        updateExtraDescriptionSection(guaranteeSection, auct?.extraSecondTab)
    }

    /**
     * Three outcomes: null content clears the group, content needing consent shows the placeholder
     * until consent is given, and anything else shows the HTML.
     */
    fun updateWebContentSection(
        adapter: ItemAdapter,
        content: HtmlItem?,
    ) {
        content?.let {
            if (it.requiresConsent && !consentGiven) {
                adapter.set(listOf(getConsentItem()))
            } else {
                adapter.set(listOf(WebContentItem(it.content, eventHandler)))
            }
        } ?: run {
            adapter.clear()
        }
    }

    /**
     * Same three outcomes as updateWebContentSection, but the shown content sits inside an
     * expandable item titled with the section title.
     */
    fun updateExtraDescriptionSection(
        adapter: ItemAdapter,
        content: HtmlSection?,
    ) {
        content?.let { section ->
            val isConsent = section.requiresConsent
            val title = section.title

            // Null when languageCode is null, leaving the expandable header without a theme
            // colour.
            fun getThemeColor() = languageCode?.let { lang ->
                dynamicTheme.getColorInt(lang, DynamicColor.DYNAMIC500)
            }

            if (isConsent && !consentGiven) {
                // Read before set replaces the group, so granting consent or rebinding keeps the
                // section open or closed as it was.
                val expanded = isExpanded(adapter)
                adapter.set(
                    listOf(
                        ExpandableGroup(
                            ExpandableHeaderItem(
                                LabelValue(title),
                                getThemeColor(),
                            ),
                            expanded,
                        ).apply {
                            // While consent is missing, the expandable body is the consent
                            // placeholder instead of the HTML.
                            add(getConsentItem())
                        },
                    ),
                )
            } else {
                val expanded = isExpanded(adapter)
                adapter.set(
                    listOfNotNull(
                        ExpandableItem(
                            LabelValue(title),
                            WebContentItem(section.content, eventHandler),
                            expanded,
                            getThemeColor(),
                        ),
                    ),
                )
            }
        } ?: run {
            adapter.clear()
        }
    }

    /**
     * Shows an expandable map only when the stored auction has at least one location; a null or
     * empty list clears the map group.
     */
    fun updateMapItem() {
        val locations = auction?.map

        if (!locations.isNullOrEmpty()) {
            val data = FormattedResource(R.string.html_section_map)
            val mapData = AddressMapItem(
                data = locations,
                updateData = { mapConfig = it },
                updateMarkers = MapItemLocationRequest(this),
                mapConfig = mapConfig,
            )

            // Expansion state is read from the existing group before it is replaced, as in the
            // extra description sections, so a rebind does not collapse an open map.
            val expanded = isExpanded(storeLocationMapSection)
            storeLocationMapSection.set(
                listOf(
                    ExpandableItem(
                        data,
                        mapData,
                        expanded,
                        languageCode?.let {
                            dynamicTheme.getColorInt(
                                it,
                                DynamicColor.DYNAMIC500,
                            )
                        },
                    ),
                ),
            )
        } else {
            storeLocationMapSection.clear()
        }
    }
}
