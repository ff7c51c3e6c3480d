package app.events

/**
 * The user's gamification status moved: the category type and the balance it now stands at.
 */
data class StatusChangedEvent(
    val statusCategoryType: String,
    val statusBalance: Int,
)
