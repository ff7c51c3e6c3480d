package tracking.screen

import com.brasario.models.auction.category.Category
import tracking.Analytics

/**
 * What a screen needs to report its page view: the root category, whose url starts the page path,
 * and the analytics that receive it.
 */
class ScreenTracker(
    val rootCategory: Category,
    val analytics: Analytics,
)
