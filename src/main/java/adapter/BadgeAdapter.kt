package adapter

import app.scorecard.BadgeItem
import com.xwray.groupie.GroupieAdapter

/** The badges of the achievement dialog. */
class BadgeAdapter : GroupieAdapter() {
    /** Shows [items] in place of the badges shown before. */
    fun setItems(items: List<BadgeItem>) = update(items)
}
