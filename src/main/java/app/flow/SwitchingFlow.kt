/*
 * Wraps an upstream flow and, on collection, picks by kind how values reach the downstream
 * collector. Most kinds wrap that collector in a FlowEmitter or another collector that carries the
 * argument cast to the type that kind expects. Kind 13 re-collects the upstream after failures for
 * as long as a predicate allows. Kind 14 passes a predicate to a collector built with a fresh
 * boolean ref. Kind 15 emits an empty list and then collects the upstream with a collector holding
 * an accumulator and a two-argument operation. The two secondary constructors fix the kind to 14
 * and 13, so each predicate has the type that collect later casts it to.
 */
package app.flow

import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.common.user.User
import app.coroutines.FlowCollector
import app.coroutines.FlowSource
import app.coroutines.TransformingFlow
import nl.brasario.auctionplatform.features.account.usecase.GetDashboardUseCase
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionDetailUseCase
import nl.brasario.auctionplatform.features.home.presentation.HomeViewModel
import nl.brasario.auctionplatform.features.home.usecase.WelcomeMessageUseCase
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel
import app.appbar.AppSettingsViewModel
import app.category.picker.CategoryLoadingState
import app.channel.FilteringFlowCollector
import kotlin.coroutines.cancellation.CancellationException

/**
 * Flow that collects [upstream] in the way selected by [kind], using [argument] as extra input.
 */
class SwitchingFlow(
    val upstream: FlowSource<Any?>,
    val argument: Any,
    val kind: Int,
) : FlowSource<Any?> {

    /**
     * The a_2 upstream is stored as the primary upstream, and the one-argument predicate becomes
     * the argument read by kind 14.
     */
    constructor(
        upstream: kotlinx.coroutines.flow.internal.a_2<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(upstream, predicate, 14)

    /**
     * Pairs with kind 13 a predicate that receives the downstream collector, the failure and the
     * count of retries made so far.
     */
    constructor(
        upstream: TransformingFlow<Any?>,
        predicate: suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean,
    ) : this(upstream, predicate, 13)

    /**
     * The argument is cast per kind, so a mismatched kind and argument fails with
     * ClassCastException only when collect runs, not when the flow is built.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(FlowEmitter(0, collector, argument as AuctionDetailParameter.Auction))
            1 -> upstream.collect(FlowEmitter(1, collector, argument as AuctionDetailParameter.Supplier))
            2 -> upstream.collect(FlowEmitter(2, collector, argument as SingleAuctionDetailViewModel))
            3 -> upstream.collect(FlowEmitter(4, collector, argument as GetAuctionDetailUseCase))
            4 -> upstream.collect(BidderStateCollector(collector, argument as User, 1))
            5 -> upstream.collect(FilteringFlowCollector(collector, argument as String, 2))
            6 -> upstream.collect(FlowEmitter(5, collector, argument as HomeViewModel))
            7 -> upstream.collect(FlowEmitter(6, collector, argument as WelcomeMessageUseCase))
            8 -> upstream.collect(FlowEmitter(7, collector, argument as WelcomeMessageUseCase))
            9 -> upstream.collect(FlowEmitter(8, collector, argument as CategoryLoadingState))
            10 -> upstream.collect(FlowEmitter(10, collector, argument as InYourAreaViewModel))
            11 -> upstream.collect(FlowEmitter(11, collector, argument as AppSettingsViewModel))
            12 -> upstream.collect(FlowEmitter(14, collector, argument as ReviewInvitation))
            13 -> {
                // Re-collects the upstream after a failure as long as the predicate allows it.
                var attempt = 0L
                // Each pass collects the upstream from its start again, so values already sent
                // downstream before a failure are sent again on the retry.
                while (true) {
                    var downstreamFailure: Throwable? = null
                    try {
                        // This wrapper records any exception thrown by the downstream emit before
                        // rethrowing it, which lets the catch below tell a downstream failure from
                        // an upstream one.
                        upstream.collect(object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                try {
                                    collector.emit(value)
                                } catch (e: Throwable) {
                                    downstreamFailure = e
                                    throw e
                                }
                            }
                        })
                        // Normal completion of the upstream ends collection, with no further
                        // attempts.
                        return
                    } catch (t: Throwable) {
                        // Failures of the downstream collector are never retried.
                        if (downstreamFailure != null) throw t
                        // Cancellation ends collection instead of being retried.
                        if (t is CancellationException) throw t
                        val ifPresent = (argument as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean)
                        // A false result rethrows the original failure. For example, with a
                        // predicate returning attempt < 2, the first two failures are retried with
                        // attempts 0 and 1, and the third failure, seen with attempt 2, is thrown.
                        if (!ifPresent(collector, t, attempt)) throw t
                        attempt++
                    }
                }
            }
            // A new BooleanRef is created on every call to collect, so whatever it holds is not
            // shared between separate collections of this flow.
            14 -> kotlinx.coroutines.flow.c_2(kotlin.jvm.internal.Ref.BooleanRef(), collector, argument as suspend (Any?) -> Boolean)
                .let { upstream.collect(it) }
            15 -> {
                // Running fold that starts from an empty list, which is emitted first.
                val accumulator = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                accumulator.element = emptyList<Any?>()
                // The empty list reaches downstream before any upstream value, even when the
                // upstream emits nothing.
                collector.emit(accumulator.element)
                // The collector built here receives the same accumulator ref whose element was
                // just emitted, together with the operation and the downstream collector.
                upstream.collect(
                    kotlinx.coroutines.flow.c_2(
                        accumulator,
                        argument as suspend (Any?, Any?) -> Any?,
                        collector,
                    ),
                )
            }
            16 -> upstream.collect(FlowEmitter(18, collector, argument as kotlin.jvm.internal.Ref.ObjectRef<*>))
            17 -> upstream.collect(FlowEmitter(20, collector, argument))
            18 -> upstream.collect(FlowEmitter(21, collector, argument as GetDashboardUseCase))
            else -> upstream.collect(FlowEmitter(24, collector, argument as AlarmRepositoryImpl))
        }
    }
}
