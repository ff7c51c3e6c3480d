/*
 * Routes each value through one of many flow-operator bodies, chosen by the integer kind fixed at
 * construction. Each branch casts the value to the type it expects, then filters, transforms or
 * stores it, and usually forwards the result to the collector, which for most kinds is the
 * downstream FlowCollector. The captured object supplies whatever that branch needs, such as a
 * parameter, view model, use case, state holder or result reference. Both fields are typed Any, so
 * a kind paired with the wrong collector or captured type fails with a ClassCastException only
 * when the first value arrives.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.paging.LoadType
import auction.RecentlyViewedAuction
import app.category.picker.CategoryLoadingState
import app.category.picker.CategorySelection
import com.brasario.compose.features.appsettings.model.TestScreenContainerState
import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.auction.category.Category
import com.brasario.models.common.user.User
import com.brasario.models.user.testscreen.model.TestScreenSettings
import app.events.AuctionClosedEvent
import app.events.AuctionEvent
import events.AuctionStatusEvent
import app.events.BidUpdateEvent
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.account.usecase.GetDashboardUseCase
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions
import nl.brasario.auctionplatform.features.home.model.HomeCategories
import nl.brasario.auctionplatform.features.home.presentation.HomeViewModel
import nl.brasario.auctionplatform.features.home.usecase.WelcomeMessageUseCase
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel
import nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel
import app.appbar.AppSettingsViewModel

/**
 * What collector and captured hold depends on kind, and the unchecked casts in emit rely on the
 * creator pairing them correctly. Any kind not listed in emit, including every value above 23,
 * falls into the alarm-filtering else branch.
 */
@Suppress("UNCHECKED_CAST")
class FlowEmitter(
    val kind: Int,
    val collector: Any,
    val captured: Any,
) : FlowCollector<Any?> {

    /**
     * Builds a transform emitter with kind 15. The downstream is stored as collector and the
     * transform lambda as captured, so emit runs the lambda with the downstream as its receiver.
     */
    constructor(
        transform: suspend FlowCollector<Any?>.(Any?) -> Unit,
        downstream: FlowCollector<Any?>,
    ) : this(15, downstream, transform)

    /**
     * Builds a predicate emitter with kind 16. Here collector holds the predicate and captured
     * holds the reference that receives the first matching value, which is the reverse of the
     * transform constructor's roles.
     */
    constructor(
        predicate: suspend (Any?) -> Boolean,
        result: Ref.ObjectRef<Any?>,
    ) : this(16, predicate, result)

    /**
     * Suspends while a branch emits downstream or awaits another flow, so back-pressure from the
     * downstream collector reaches the upstream producer.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<RecentlyViewedAuction>
                // Drops the auction being shown from the recently viewed list. For example, ids 4,
                // 7 and 9 with a parameter id of 7 forward 4 and 9. An empty list is still
                // emitted.
                val filtered = list.filter { it.id != (captured as AuctionDetailParameter.Auction).id }
                (collector as FlowCollector<Any?>).emit(filtered)
            }
            1 -> {
                val auctions = value as List<RecentlyViewedAuction>
                // Filters the same way as kind 0, but the excluded id comes from a supplier
                // parameter and is still compared against each auction's id.
                val filtered = auctions.filter { it.id != (captured as AuctionDetailParameter.Supplier).id }
                (collector as FlowCollector<Any?>).emit(filtered)
            }
            2 -> {
                val isWatching = value as Boolean
                val viewModel = captured as SingleAuctionDetailViewModel

                // first() suspends until auctionDetailFlow yields a value. A null detail
                // suppresses the emission, so watch changes that arrive while no detail exists are
                // not forwarded.
                val detail = viewModel.auctionDetailFlow.first()
                if (detail != null) {
                    (collector as FlowCollector<Any?>).emit(isWatching to detail)
                }
            }
            3 -> {
                val parameter = value
                // Here collector is a plain list, not a FlowCollector. The state turns true after
                // an add and returns to false only once every added entry has been removed again.
                val set = collector as ArrayList<Any?>
                // Tracks started interactions and exposes whether any is still active
                when (parameter) {
                    is D.d_2 -> set.add(parameter)
                    is D.e_2 -> set.remove(parameter.a)
                }
                (captured as MutableState<Boolean>).value = set.isNotEmpty()
            }
            4 -> {
                val result = value as AuctionDetailResult
                val detail = result.getAuctionDetail()
                // A detail that reports itself closed is rewrapped as Closed with null and false
                // extras, whatever result type arrived. Otherwise the original result passes
                // through unchanged.
                val newResult = if (detail.isClosed)
                    AuctionDetailResult.Closed(detail, null, null, false)
                else
                    result
                (collector as FlowCollector<Any?>).emit(newResult)
            }
            5 -> {
                val pair = value as Pair<*, *>?
                val featured = (captured as HomeViewModel).homeUseCase
                val buyNow = pair?.first as List<*>?
                val result = if (pair == null || buyNow == null || buyNow.isEmpty())
                    featured.loadDefault()
                else
                    featured.load()
                (collector as FlowCollector<Any?>).emit(result)
            }
            6 -> {
                val selected = value as List<Category>
                val featured = captured as WelcomeMessageUseCase
                // The primary category is appended after the selected ones, but the total counts
                // only the selected categories and treats a null count as zero. For counts 3, null
                // and 5, the total is 8.
                val common = selected + (featured.primary as Category)
                val total = selected.sumOf { it.count ?: 0 }
                (collector as FlowCollector<Any?>).emit(HomeCategories(common, featured.mainCategory as Category, total))
            }
            7 -> {
                val userModel = value as User?
                val self = captured as WelcomeMessageUseCase
                // With a user present, a random template from primary is formatted with the user's
                // name in the default locale. Otherwise a random secondary message is emitted as
                // it is. random() throws on an empty array.
                val picked = if (userModel != null) {
                    String.format(Locale.getDefault(), (self.primary as Array<String>).random(), userModel.name)
                } else (self.secondary as Array<String>).random()
                (collector as FlowCollector<Any?>).emit(picked)
            }
            8 -> {
                val state = value as CategorySelection
                val loadingState = captured as CategoryLoadingState

                // Forwards a selection only when its category, sorting and filter all match the
                // loading state, so values for any other selection are dropped.
                if (state.category == loadingState.category &&
                    state.sorting == loadingState.sorting &&
                    state.filter == loadingState.filter
                ) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            9 -> {
                val userId = value
                val emitter = collector as com.urbanairship.push.b_2
                if (emitter.d || userId != captured) {
                    // Listeners cannot be invoked here; a registered one fails with a NullPointerException
                    val iterator = emitter.c.iterator()
                    if (iterator.hasNext()) {
                        com.google.android.gms.maps.model.a_2.t(iterator.next())
                        throw NullPointerException()
                    }
                    emitter.d = true
                }
            }
            10 -> {
                val event = value as AuctionsByLocation
                val viewModel = captured as InYourAreaViewModel
                // A category that yields no nearby auctions clears the selected category instead
                // of emitting. An empty list with no category set is still forwarded.
                if (event.getCategory() != null && event.getLocationAuctions().isEmpty()) {
                    viewModel.selectedCategory.update {
                        null
                    }
                } else {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            11 -> {
                val testSettings = value as TestScreenSettings
                val viewModel = captured as AppSettingsViewModel
                // Pairs each new test-screen settings value with the notification settings and
                // language read at that moment. A missing app version becomes an empty string.
                val notificationSettings = viewModel.notificationSettingsRepository.getNotificationSettings()
                val language = viewModel.languageRepository.getLanguage()
                val settingsSaved = TestScreenContainerState(
                    testSettings,
                    notificationSettings,
                    language,
                    viewModel.appVersion ?: "",
                    viewModel.isContentFieldValid,
                    viewModel.isUIDFieldValid
                )
                (collector as FlowCollector<Any?>).emit(settingsSaved)
            }
            12 -> {
                if (value != null) {
                    (collector as FlowCollector<Any?>).emit(value)
                } else {
                    // A null value calls the not-found callback and emits nothing, so downstream
                    // receives only non-null values.
                    val auctionNotFound = captured as () -> Unit
                    auctionNotFound.invoke()
                }
            }
            // The value goes to a target that is not a FlowCollector before the flag is set. If
            // that call throws, the flag stays unchanged.
            13 -> {
                (collector as ld.j_2).p(value)
                (captured as AtomicBoolean).set(true)
            }
            14 -> {
                val isInvitationAllowed = value as Boolean
                // Emits the invitation captured at construction when allowed and null otherwise,
                // so a false value clears it downstream.
                val containerState = if (isInvitationAllowed) captured as ReviewInvitation else null
                (collector as FlowCollector<Any?>).emit(containerState)
            }
            // Runs the transform with the downstream as receiver, so the lambda decides how many
            // values, if any, get emitted.
            15 -> {
                (captured as suspend FlowCollector<Any?>.(Any?) -> Unit).invoke(collector as FlowCollector<Any?>, value)
            }
            16, 17 -> {
                val shouldStop = (collector as suspend (Any?) -> Boolean).invoke(value)
                // Stores the matching value and aborts the collection
                if (shouldStop) {
                    (captured as Ref.ObjectRef<Any?>).element = value
                    // Kind 17 behaves like kind 16. The exception carries this emitter as owner,
                    // which lets the operator that started collection recognise its own abort and
                    // then read the stored element. A false predicate just returns, and collection
                    // continues.
                    throw AbortFlowException(this)
                }
            }
            18 -> {
                val ref = captured as Ref.ObjectRef<Collection<Any?>>
                val event = value as AuctionEvent
                // Forwards only these three event types, and only when their auction id is in the
                // referenced collection. ref.element is read on every event, so replacing it
                // changes the watched ids without rebuilding the emitter. All other events are
                // dropped.
                if ((event is AuctionClosedEvent && ref.element.contains(event.auctionId)) ||
                    (event is BidUpdateEvent && ref.element.contains(event.auction.id)) ||
                    (event is AuctionStatusEvent && ref.element.contains(event.auctionId))
                ) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            19 -> {
                val backEvent = value as androidx.activity.BackEventCompat
                val touchX = collector as MutableState<Boolean>
                touchX.value = true
                val translationX = captured as ParcelableSnapshotMutableFloatState
                // Each back-gesture update sets the boolean state to true and copies the gesture's
                // progress into the float state.
                translationX.floatValue = backEvent.progress
            }
            20 -> {
                val preferences = value as androidx.datastore.preferences.core.Preferences
                (collector as FlowCollector<Any?>).emit(q9.k(preferences[q9.q_2.a] as String?))
            }
            21 -> {
                val closedEvent = value as AuctionClosedEvent
                val userRepository = (captured as GetDashboardUseCase).userRepository
                val user = userRepository.getUserFlow().first()
                // Drops a closed event only when the current user is its winner. With no user, or
                // no winner, the event is forwarded. The user flow is awaited afresh for every
                // event.
                val isOwnEvent = user != null && user.id == closedEvent.winner?.id
                if (!isOwnEvent) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            22 -> {
                // Only the active part of the recent auctions is turned into grid items.
                val recentAuctions = (value as RecentAuctions).getActive()
                val gridState = (captured as RecentViewModel).buildRecentItems(recentAuctions)
                (collector as FlowCollector<Any?>).emit(gridState)
            }
            23 -> {
                val loadType = captured as LoadType
                // Here collector is not a FlowCollector. The value and the captured load type are
                // passed to a static call instead of being emitted.
                androidx.paging.p_2.b(collector as androidx.paging.p_2, loadType, value as u2.d_2)
            }
            else -> {
                // An alarm is kept while its end date is not before the current time, read once
                // per alarm. So with now at 100, an alarm ending at 99 is dropped and one ending
                // at 100 is kept.
                val serverTime = value as List<AlarmEntity>

                // Only emit not expired
                val filteredAlarms = serverTime.filter { alarm ->
                    alarm.endDate.before((captured as AlarmRepositoryImpl).timeProvider.now()).not()
                }

                (collector as FlowCollector<Any?>).emit(filteredAlarms)
            }
        }
    }
}
