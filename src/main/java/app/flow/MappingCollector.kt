/*
 * Passes each value from an upstream flow through one branch chosen by the fixed index. That
 * branch casts the value, then forwards it unchanged, forwards a derived value, drops it, or
 * throws. The collector keeps no state beyond the delegate and index, so emit can be called
 * repeatedly in emission order. A value of the wrong type fails its cast with a ClassCastException
 * instead of being skipped. Any index not matched from 0 to 28, negatives included, takes the
 * marketing consent branch.
 */
package app.flow

import app.auction2.AuctionDetail
import app.category.picker.CategoryErrorState
import app.category.picker.CategorySelection
import app.category.picker.CategorySuccessState
import app.consent.ConsentItem
import app.events.CreatedOrderEvent
import app.lotdata.NewLotData
import events.ActionState
import state.MessageLoadedState
import app.storage.SearchHistoryEntity
import uitext.FormattedResource
import com.brasario.compose.features.appsettings.model.RecentEndpointsState
import com.brasario.models.common.user.IncompleteProfileType
import com.brasario.models.common.user.User
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import com.urbanairship.remotedata.RemoteDataProvider
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.app.model.AppSettings
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import nl.brasario.auctionplatform.settings.model.NotificationSettings
import nl.brasario.auctionplatform.socket.api.AchievementGained

/**
 * Flow collector that maps or filters each value, depending on [index],
 * before passing it on to [delegate].
 */
class MappingCollector(
    val delegate: FlowCollector<Any?>,
    val index: Int
) : FlowCollector<Any?> {
    /**
     * Suspends while the delegate handles each forwarded value; a branch that drops a value
     * returns without calling the delegate.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val auction = (value as Pair<*, *>).second as AuctionDetail
                // A null review summary counts as hidden, and the whole pair, not only the
                // auction, is forwarded when reviews show.
                val showReviews =
                    auction.showReview && (auction.productReviewsSummary
                        ?.visible ?: false)
                if (showReviews) {
                    delegate.emit(value)
                }
            }
            1 -> delegate.emit((value as ConsentSettings).functional)
            // A null or closed duplicate becomes a null emission; otherwise the first bid history
            // entry supplies the author, defaulting to 0 and an empty string when the highest bid
            // or author is missing.
            2 -> delegate.emit((value as DuplicateAuction?)
                ?.takeIf { it !is DuplicateAuction.Closed }
                ?.let {
                    val bidHistoryEntry = it.auction.bidHistory.firstOrNull()
                    NewLotData(
                        currentBidAmount = it.auction.highestBidAmount ?: 0,
                        lastBidAuthor = bidHistoryEntry?.customer?.text() ?: "",
                        expiration = it.auction.expireTime
                    )
                })
            // Emits true outside 0 to 60 inclusive: 61 or -1 gives true, 0 and 60 give false;
            // fractions truncate first, so 60.9 gives false.
            3 -> delegate.emit((value as Number).toLong() !in 0L..60L)
            // A missing setting counts as enabled.
            4 -> delegate.emit((value as NotificationSettings).activeBidNotificationEnabled ?: true)
            // Null users are dropped, not forwarded.
            5 -> (value as User?)?.let {
                delegate.emit(it)
            }
            6 -> (value as String?)?.let {
                delegate.emit(it)
            }
            // The cast only checks the type; every event, null included, becomes one Unit signal.
            7 -> {
                value as AchievementGained?
                delegate.emit(Unit)
            }
            // Emits only when both the value and its a property are non-null.
            8 -> (value as Fa.k?)?.a?.let {
                delegate.emit(
                    it
                )
            }
            9 -> (value as Fa.k?)?.let { delegate.emit(it) }
            10 -> delegate.emit((value as ConsentSettings).functional)
            11 -> delegate.emit((value as TestScreenSettings).customEP)
            12 -> delegate.emit(
                (value as TestScreenSettings).let {
                    // An empty recent list yields Empty even when a custom endpoint is set.
                    if (it.recentEps.isEmpty())
                        RecentEndpointsState.Empty
                    else {
                        RecentEndpointsState.Success(it.recentEps, it.customEP)
                    }
                }
            )
            // The element type is unchecked, so a list of another type fails only when map reads
            // an element.
            13 -> delegate.emit((value as List<SearchHistoryEntity>).map { it.query })
            14 -> delegate.emit((value as AppSettings).oneClickBidEnabled)
            15 -> {
                value as CreatedOrderEvent?
                delegate.emit(Unit)
            }
            16 -> delegate.emit(
                (value as CategorySelection?).let {
                    // An error state rethrows its stored error into the collecting coroutine,
                    // ending the flow; null or any other type raises IllegalStateException.
                    when (it) {
                        is CategorySuccessState -> it.page
                        is CategoryErrorState -> throw it.error
                        else -> error("Unknown result type")
                    }
                }
            )
            17 -> delegate.emit((value as S1.l_2?).let {
                // j_2 rethrows its b, h_2 and o_2 raise IllegalStateException, and null reaches
                // the final branch.
                when (it) {
                    is S1.d_2 -> it.b
                    is S1.j_2 -> throw it.b
                    is S1.h_2, is S1.o_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            })
            18 -> {
                // Only true passes; false is dropped.
                if (value as Boolean)
                    delegate.emit(value)
            }
            19 -> delegate.emit((value as ConsentSettings).required)
            20 -> {
                // Every Boolean, true or false, becomes a fresh ActionState wrapping Unit.
                value as Boolean
                delegate.emit(ActionState(Unit))
            }
            21 -> {
                if (value as Boolean)
                    delegate.emit(value)
            }
            // A null custom endpoint is replaced by a default HammerCustomEP, so downstream never
            // receives null here.
            22 -> delegate.emit((value as TestScreenSettings).customEP ?: HammerCustomEP())
            // The only branch without a cast: any value, null included, is wrapped.
            23 -> delegate.emit(MessageLoadedState(value))
            24 -> (value as Fa.k?)?.a?.let { delegate.emit(it) }
            25 -> (value as Pair<*, *>).let {
                // Forwards the whole pair only when its second element equals NEW_DATA.
                if (it.second == RemoteDataProvider.RefreshResult.NEW_DATA) {
                    delegate.emit(value)
                }
            }
            // Unlike branch 5, a null user is not dropped: the trailing elvis emits NONE for it.
            26 -> (value as User?)?.let {
                val isFirstNameMissing = it.firstName.isBlank()
                val isLastNameMissing = it.lastName.isBlank()
                val isPhoneNumberMissing = it.phoneNumber.isBlank()

                // Blank includes whitespace-only text. First name set, last name blank, phone
                // blank gives ALL; both names set with blank phone gives PHONE_NUMBER; a blank
                // name with a phone gives NAME; all filled gives NONE.
                delegate.emit(
                    when {
                        (isFirstNameMissing || isLastNameMissing) && isPhoneNumberMissing -> {
                            IncompleteProfileType.ALL
                        }
                        !isFirstNameMissing && !isLastNameMissing && isPhoneNumberMissing -> {
                            IncompleteProfileType.PHONE_NUMBER
                        }
                        (isFirstNameMissing || isLastNameMissing) && !isPhoneNumberMissing -> {
                            IncompleteProfileType.NAME
                        }
                        else -> {
                            IncompleteProfileType.NONE
                        }
                    }
                )
            } ?: delegate.emit(IncompleteProfileType.NONE)
            // The three consent branches build the same always-enabled item, differing only in the
            // string resources and which flag sets checked.
            27 -> delegate.emit((value as ConsentSettings).let {
                ConsentItem(
                    title = FormattedResource(R.string.consent_settings_functional_title),
                    description = FormattedResource(R.string.consent_settings_functional_descr),
                    checked = it.functional,
                    enabled = true
                )
            })
            28 -> delegate.emit((value as ConsentSettings).let {
                ConsentItem(
                    title = FormattedResource(R.string.consent_settings_analytics_title),
                    description = FormattedResource(R.string.consent_settings_analytics_descr),
                    checked = it.analytics,
                    enabled = true
                )
            })
            else -> delegate.emit((value as ConsentSettings).let {
                // Reached for index 29 and any other unmatched index.
                ConsentItem(
                    title = FormattedResource(R.string.consent_settings_marketing_title),
                    description = FormattedResource(R.string.consent_settings_marketing_descr),
                    checked = it.marketing,
                    enabled = true
                )
            })
        }
    }
}
