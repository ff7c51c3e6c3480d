/*
 * Builds a collapsible reviews section for an auction detail list, with a summary section followed
 * by a comments group, both wrapped under one header. bindCommentSection turns a nullable message
 * state into idle, loading, error or loaded content for the comments group. It then rebuilds the
 * header, but only once the summary holds items. updateHeader replaces this adapter's whole list
 * with a single collapsible header over that group, tinted through the theme provider when a theme
 * key is given.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items.review

import adapter.ItemAdapter
import bindings.BindingAdapters
import app.ui.items.ActionButtonItem
import com.brasario.domain.review.model.CustomerReview
import itemmodel.ItemConfig
import adapters.GroupedSection
import app.auction.items.MultiTypeItem
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import reviews.CustomerReviewItem
import spacing.Spacing
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState
import sectionfactory.createSection
import uitext.FormattedResource
import expansion.isExpanded
import java.util.Locale

class ReviewSection(
    private val themeKey: String?,
    private val dynamicTheme: ThemeProvider,
    listener: () -> Unit,
    private val provider: () -> Unit,
    private val onRatingSelected: (CustomerReview, Int) -> Unit
) : ItemAdapter() {

    /**
     * Public so callers can fill it; its item count decides whether a header is built at all.
     */
    val summarySection = createSection(true)
    /**
     * Starts cleared until a state is bound; its callback forwards to the constructor's listener.
     */
    private val commentAdapter =
        GroupedSection { listener() }.apply { showIdle() }
    /**
     * The summary comes before the comments; this group is the content wrapped by the collapsible
     * header.
     */
    private val sectionGroup = ItemAdapter().apply { submitList(listOf(summarySection, commentAdapter)) }

    fun bindCommentSection(commentsState: MessageViewState<List<CustomerReview>>?) {
        val config = ItemConfig(
            padding = Spacing(top = 2131166009, end = 2131166014, bottom = 2131166014)
        )
        when (commentsState) {
            null -> {
                commentAdapter.clear()
                commentAdapter.showIdle()
            }
            is MessageLoadingState -> {
                commentAdapter.showLoading()
            }
            is MessageErrorState -> {
                commentAdapter.showError()
            }
            is MessageLoadedState -> {
                // Each row's callback captures its own review, so onRatingSelected gets the rated
                // review with the chosen rating; the locale is read at bind time.
                val commentItems =
                    commentsState.data.map { review ->
                        CustomerReviewItem(
                            review,
                            Locale.getDefault(),
                            { rating -> onRatingSelected(review, rating) },
                            config
                        )
                    }
                // No reviews gives one placeholder item; otherwise an action button wired to
                // provider follows the reviews, so 3 reviews make 4 items.
                val items = if (commentItems.isEmpty()) {
                    listOf(MultiTypeItem(config, 1))
                } else {
                    commentItems + ActionButtonItem(
                        FormattedResource(2132083812, *emptyArray<Any>()),
                        provider,
                        config
                    )
                }
                commentAdapter.setContent(items)
            }
        }
        // Before the summary has items, comment updates leave this adapter's list untouched.
        if (isAttached()) updateHeader()
    }

    fun updateHeader() {
        // The expansion flag is read from isExpanded(this) at call time.
        val header = BindingAdapters.createCollapsibleHeader(
            FormattedResource(2132083814),
            sectionGroup,
            isExpanded(this),
            // No theme key means no header tint
            themeKey?.let { dynamicTheme.getColorInt(it, DynamicColor.DYNAMIC500) }
        )
        submitList(listOf(header))
    }

    /** The section shows its header once a reviews summary is set. */
    fun displaysHeader(): Boolean = summarySection.getItemCount() > 0

    private fun isAttached(): Boolean = displaysHeader()
}

/** No reviews requested yet: the comments show nothing. */
private fun GroupedSection.showIdle() = clear()

/**
 * Replaces all items in the group with the given list.
 */
private fun GroupedSection.setContent(items: List<com.xwray.groupie.Group>) = setItems(items)
