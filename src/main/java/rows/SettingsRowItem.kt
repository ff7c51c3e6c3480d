package rows

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.model.Setting
import ui.util.setUiText

/**
 * One row of the account screen: the setting's icon, title and, when there is one, its count in a
 * badge of the setting's tint. Tapping the row calls [onClick].
 */
class SettingsRowItem(
    private val setting: Setting,
    private val onClick: () -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_settings_row

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        val context = view.context
        // The id lets UI automation find the row of each setting.
        view.id = setting.type.automationId
        view.setOnClickListener { onClick() }
        val icon = view.findViewById<ImageView>(R.id.settingIcon)
        icon.isVisible = setting.icon != null
        setting.icon?.let(icon::setImageResource)
        view.findViewById<TextView>(R.id.settingTitle).setUiText(setting.title)
        val badge = view.findViewById<TextView>(R.id.settingBadge)
        badge.isVisible = setting.notificationCount != null
        badge.text = setting.notificationCount?.toString()
        badge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, setting.notificationBadgeTint))
    }

    override fun isSameAs(other: Item<*>): Boolean = other is SettingsRowItem && other.setting.type == setting.type

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SettingsRowItem && other.setting == setting
}
