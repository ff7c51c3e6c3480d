package dialog

import actions.Action
import actions.CheckedChangeCallback
import android.view.View
import app.auction2.Auction
import com.xwray.groupie.Group

/**
 * Builds an auction list section from a list page's callbacks: [refreshAction] retries after a
 * failed load, [openAuction] opens a tapped lot with the views it shares with the detail screen,
 * [onFavorite] stars or unstars a lot and [navigateToAllAuctions] is the empty state's button.
 * With [variant] 1 the auctions are listed in secondaryButton and primaryButton holds the empty
 * state.
 */
fun AuctionDialogViewModel(
    refreshAction: () -> Unit,
    openAuction: (Auction, Array<Pair<View, String>>) -> Unit,
    onFavorite: (Auction, Boolean) -> Unit,
    navigateToAllAuctions: () -> Unit,
    variant: Int,
): AuctionDialogViewModel = AuctionDialogViewModel(
    Action { refreshAction() },
    CheckedChangeCallback<Auction, Array<Pair<View, String>>> { auction, sharedElements -> openAuction(auction, sharedElements) },
    CheckedChangeCallback<Auction, Boolean> { auction, isFavorite -> onFavorite(auction, isFavorite) },
    Action { navigateToAllAuctions() },
    variant,
)

/**
 * The alarm overview's section (variant 2): [onNotificationClicked] retries after a failed load,
 * [onItemClicked] opens a tapped lot, [onFavoriteClicked] stars or unstars one and
 * [onCategoryClicked] is the empty state's button to all auctions. The auctions are listed in
 * primaryButton under its header; secondaryButton holds the empty state.
 */
fun AuctionDialogViewModel(
    onNotificationClicked: () -> Unit,
    onItemClicked: (Auction, Array<Pair<View, String>>) -> Unit,
    onFavoriteClicked: (Auction, Boolean) -> Unit,
    onCategoryClicked: () -> Unit,
): AuctionDialogViewModel = AuctionDialogViewModel(onNotificationClicked, onItemClicked, onFavoriteClicked, onCategoryClicked, 2)

/**
 * The list section of a screen without an all-auctions button (variant 0): [action] retries after
 * a failed load, [onItemClick] opens a tapped lot, [onFavoriteClick] stars or unstars one. The
 * auctions are listed in primaryButton; secondaryButton holds the no-results illustration.
 */
fun AuctionDialogViewModel(
    action: () -> Unit,
    onItemClick: (Auction, Array<Pair<View, String>>) -> Unit,
    onFavoriteClick: (Auction, Boolean) -> Unit,
): AuctionDialogViewModel = AuctionDialogViewModel(
    Action { action() },
    CheckedChangeCallback<Auction, Array<Pair<View, String>>> { auction, sharedElements -> onItemClick(auction, sharedElements) },
    CheckedChangeCallback<Auction, Boolean> { auction, isFavorite -> onFavoriteClick(auction, isFavorite) },
)

/** The section's lot tap as an auction row takes it: the tapped card is shared with the next screen. */
@Suppress("UNCHECKED_CAST")
val AuctionDialogViewModel.onAuctionClicked: (Auction, View) -> Unit
    get() = { auction, card ->
        val sharedElements = card.transitionName?.let { arrayOf(card to it) } ?: emptyArray()
        (title as CheckedChangeCallback<Auction, Array<Pair<View, String>>>).onChanged(auction, sharedElements)
    }

/** The section's favourite toggle as an auction row takes it. */
@Suppress("UNCHECKED_CAST")
val AuctionDialogViewModel.onFavoriteClicked: (Auction, Boolean) -> Unit
    get() = { auction, isFavorite ->
        (message as CheckedChangeCallback<Auction, Boolean>).onChanged(auction, isFavorite)
    }

/**
 * The adapter holding the empty state: secondaryButton for variants 0 and 2, primaryButton for the
 * others, which list their auctions in secondaryButton.
 */
val AuctionDialogViewModel.emptyItem: Group
    get() = if (variant == 0 || variant == 2) secondaryButton else primaryButton

/** Shows [placeholder] (the empty state) alone as the section's body. */
fun AuctionDialogViewModel.showPlaceholder(placeholder: Group) = setItem(placeholder)

/** Shows [content] (the list of auctions) as the section's body, in place of a loading or error row. */
fun AuctionDialogViewModel.showContent(content: Group) = setItem(content)
