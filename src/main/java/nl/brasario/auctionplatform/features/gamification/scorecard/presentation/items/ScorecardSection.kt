/*
 * Builds a scorecard section from two item lists: content (scorecard, optional badge and reward
 * groups, spin card, caller-filled header list, how-it-works action) and spin (reminder switch
 * plus optional description). setSection rebuilds both from a UserScorecard and reuses stored
 * expand flags, so open groups stay open after a refresh.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard.presentation.items

import adapters.GroupedSection
import adapter.ItemAdapter
import android.content.Context
import android.view.View
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.resources.ResourceColors
import com.xwray.groupie.ExpandableGroup
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.scorecard.model.SpinTheWheelComponentConfig
import scorecard.UserScorecard
import app.scorecard.ActionItem
import app.scorecard.BadgeItem
import app.scorecard.ScoreListItem
import app.scorecard.ScorecardItem
import app.scorecard.SeeMoreItem
import app.scorecard.SpinItem
import app.scorecard.SwitchItem
import app.scorecard.TextItem
import app.scorecard.ToggleItem
import uitext.FormattedResource

class ScorecardSection(
    onInfoClick: () -> Unit,
    context: Context,
    private val onSpinTheWheelToggle: (View, Boolean) -> Unit,
    private val onViewSpinTheWheelClick: () -> Unit,
    private val onHowItWorksClick: (SpinTheWheelComponentConfig) -> Unit,
    private val onReminderToggle: (Boolean) -> Unit
) : GroupedSection({ onInfoClick() }) {

    // Resolved once from the constructor's context and used to colour the level number in the
    // badges toggle.
    private val highlightColor: Int = ResourceColors.getColor(context, R.color.red)

    private val contentSection = ItemAdapter()

    private val spinSection = ItemAdapter()

    // Public so the caller can fill it; setSection places it in the content list just before the
    // how-it-works action.
    val headerSection = ItemAdapter()

    init {
        setItems(
            listOf(
                contentSection,
                spinSection
            )
        )
    }

    // Replaces the spin list wholesale: the switch always comes first, and a null description
    // leaves it as the only row.
    fun updateSpinSection(enabled: Boolean, description: FormattedResource?) {
        spinSection.submitList(
            listOfNotNull(
                SwitchItem(FormattedResource(R.string.enable_spinning_label), enabled, onReminderToggle),
                description?.let(::TextItem)
            )
        )
    }

    // Set by the badges toggle's visibilityChanged and read when setSection builds a new group, so
    // expansion survives a rebuild; rewardsExpanded works the same way.
    private var badgesExpanded = false

    private var rewardsExpanded = false

    fun setSection(data: UserScorecard) {
        // The loading or error row gives way to the content and spin lists again.
        setItems(listOf(contentSection, spinSection))
        val scorecard = ScorecardItem(data, onSpinTheWheelToggle)
        val card = data.scorecard
        // An empty badge list gives null, which listOfNotNull drops, so no empty group is shown.
        val badges = card.badges.takeIf(List<*>::isNotEmpty)?.let { badges ->
            ExpandableGroup(
                ToggleItem(
                    R.drawable.ic_badges,
                    R.string.badges,
                    buildSpannedString {
                        bold { append("${card.rank}") }
                        append("/")
                        // For rank 3 and level 5 this reads "3/5", with 3 bold and 5 in
                        // highlightColor.
                        color(highlightColor) { append("${card.level}") }
                    },
                    visibilityChanged = { visible -> badgesExpanded = visible }
                ),
                badgesExpanded
            ).apply {
                badges.forEach { add(BadgeItem(it, animate = false)) }
                add(SeeMoreItem(onViewSpinTheWheelClick))
            }
        }
        val rewards = card.facts.takeIf(List<*>::isNotEmpty)?.let { facts ->
            ExpandableGroup(
                ToggleItem(
                    R.drawable.ic_rewards,
                    R.string.rewards,
                    null,
                    visibilityChanged = { rewardsExpanded = it }
                ),
                rewardsExpanded
            ).apply { add(ScoreListItem(facts)) }
        }
        val spin = SpinItem(card, onSpinTheWheelToggle)
        val header = ActionItem { onHowItWorksClick(SpinTheWheelComponentConfig(card.spinTokens, card.spinCost, card.spinAvailable)) }
        contentSection.submitList(listOfNotNull(scorecard, badges, rewards, spin, headerSection, header))
        // Clears any description shown earlier, leaving just the switch set to the card's enabled
        // flag.
        updateSpinSection(card.enabled, null)
    }
}
