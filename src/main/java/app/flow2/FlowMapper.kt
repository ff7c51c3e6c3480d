/*
 * Wraps a downstream FlowCollector and, for every value it receives, applies one of 26 mappings or
 * filters chosen by the branch number fixed at construction. Most branches cast the value to the
 * type that branch expects, so a value of the wrong type throws ClassCastException rather than
 * being skipped. Depending on the branch, the value is then projected to one field, converted,
 * reduced to a Unit signal, or dropped when it fails a check. Each emit call forwards at most one
 * value downstream.
 */
package app.flow2

import events.ActionState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.Constraints
import app.events.AuctionClosedEvent
import app.events.AuctionEvent
import app.events.BidUpdateEvent
import app.events.GainedAchievementEvent
import app.events.StatusChangedEvent
import coil.size.Dimension
import coil.size.Size as CoilSize
import com.brasario.models.common.user.User
import com.brasario.models.user.alarm.AlarmSettings
import consent.ConsentItem
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity
import nl.brasario.auctionplatform.features.locationdialog.model.toAutoCompleteCity
import nl.brasario.auctionplatform.settings.model.HammerSettings
import nl.brasario.auctionplatform.socket.api.AchievementGained
import recent.RecentEntity
import state3.SetHolder
import uitext.FormattedResource
import theme.Counter
import kotlin.Pair
import kotlin.math.roundToInt

// Shared collector: [branch] selects which mapping or filter is applied before forwarding to [collector].
class FlowMapper(
    val collector: FlowCollector<Any?>,
    val branch: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Branch numbers 0 through 24 are matched explicitly. Any other number falls through to
        // the final case, which reads the value as AlarmSettings and forwards its
        // automaticAlarmEnabled flag.
        when (branch) {
            0 -> {
                // Only socialMedia varies here: the item is always enabled and its checked state
                // mirrors that flag.
                value as ConsentSettings
                collector.emit(
                    ConsentItem(
                        title = FormattedResource(R.string.consent_screen_item_title_medias),
                        description = FormattedResource(R.string.consent_screen_item_description_medias),
                        checked = value.socialMedia,
                        enabled = true
                    )
                )
            }
            1 -> {
                // Order is kept, and an empty history still emits an empty list.
                value as List<AutoCompleteHistoryEntity>
                collector.emit(value.map { it.toAutoCompleteCity() })
            }
            2 -> {
                // A null user, or a null result from computeProfileStatus, is dropped and nothing
                // is emitted.
                value as User?
                value?.computeProfileStatus()?.let { collector.emit(it) }
            }
            3 -> {
                value as AchievementGained
                // The frame names no points, so the event carries none; a just-gained achievement
                // is not seen yet.
                collector.emit(
                    GainedAchievementEvent(
                        id = value.achievement.achievementId,
                        name = value.achievement.achievementName,
                        description = value.achievement.statusCategory,
                        points = 0,
                        seen = false,
                        achieved = value.achievement.isCompleted,
                        statusBalance = value.scorecard.statusBalance,
                        animation = value.achievement.statusCategoryType,
                    ),
                )
            }
            4 -> {
                value as AchievementGained
                collector.emit(
                    StatusChangedEvent(
                        statusCategoryType = value.achievement.statusCategoryType,
                        statusBalance = value.scorecard.statusBalance,
                    ),
                )
            }
            5 -> {
                value as AchievementGained
                // The achievement content is ignored; only the fact that one arrived is forwarded.
                collector.emit(ActionState(Unit))
            }
            6 -> {
                // Null values are dropped; any other value passes through unchanged.
                value?.let { collector.emit(it) }
            }
            // Branches 7 to 10 each project one field of HammerSettings. No deduplication happens
            // here, so an unchanged field is emitted again.
            7 -> collector.emit((value as HammerSettings).sessionToken)
            8 -> collector.emit((value as HammerSettings).user)
            9 -> collector.emit((value as HammerSettings).notificationSettings)
            10 -> collector.emit((value as HammerSettings).serverTimeOffset)
            11 -> collector.emit((value as SetHolder).items)
            12 -> collector.emit((value as Counter).count)
            13 -> {
                val size = value as Size
                // A value of 100.4 by infinity becomes Pixels(100) by Undefined. A size with
                // either side below 0.5, which would round to zero pixels, yields null and is
                // dropped.
                val coilSize = when {
                    size.isUnspecified -> CoilSize.ORIGINAL
                    size.width >= 0.5f && size.height >= 0.5f -> CoilSize(
                        if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined,
                        if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined
                    )
                    else -> null
                }
                coilSize?.let { collector.emit(it) }
            }
            14 -> {
                val constraints = value as Constraints
                // isZero holds when either maximum is 0, and such constraints are dropped.
                // Unbounded sides become Undefined, so a maxWidth of 300 with unbounded height
                // gives Pixels(300) by Undefined.
                val coilSize = if (!constraints.isZero) {
                    CoilSize(
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined
                    )
                } else {
                    null
                }
                coilSize?.let { collector.emit(it) }
            }
            // Branches 15 and 16 filter by type: values of other types are skipped silently
            // instead of failing a cast.
            15 -> if (value is AuctionClosedEvent) collector.emit(value)
            16 -> if (value is BidUpdateEvent) collector.emit(value)
            17 -> {
                // Branches 17 to 21 use the cast only to check the type, then emit Unit as a bare
                // signal.
                value as AuctionClosedEvent
                collector.emit(Unit)
            }
            18 -> {
                value as BidUpdateEvent
                collector.emit(Unit)
            }
            19 -> {
                value as AuctionEvent
                collector.emit(Unit)
            }
            20 -> {
                value as Int
                collector.emit(Unit)
            }
            21 -> {
                value as User
                collector.emit(Unit)
            }
            // -1 is filtered out; every other Int passes.
            22 -> if ((value as Int) != -1) collector.emit(value)
            // Only the pair's second element is forwarded, and a null second is dropped.
            23 -> (value as Pair<*, *>).second?.let { collector.emit(it) }
            // Each entity is reduced to its erpId, with order kept.
            24 -> collector.emit((value as List<RecentEntity>).map { it.erpId })

            else -> collector.emit((value as AlarmSettings).automaticAlarmEnabled)
        }
    }
}
