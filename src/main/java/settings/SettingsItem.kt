/*
 * Shows one settings row in a Groupie list: a title, a value text, an optional drawable icon and
 * an optional click action. Diffing treats every pair of SettingsItems as the same row, so only a
 * change in content causes a rebind. Binding wraps the row's SettingsComponent and passes it the
 * data and click listener.
 */
package settings

import android.view.View
import androidx.annotation.DrawableRes
import app.ui.binding2.SettingsBinding
import com.xwray.groupie.Item
import com.brasario.components.ui.settings.SettingsComponent
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.LabelValue
import uitext.UiText
import settingsdata.SettingsViewData

class SettingsItem(

    val model: UiText?,
    val value: String,
    @DrawableRes val iconResId :Int? = null,
    val onClick: ((View) -> Unit)? = null,
    componentSettings: ItemConfig,

    ) : BaseItemModel<ViewBinding>(componentSettings) {

    /** A row with a [title] above its [description], as the test screen container builds them. */
    constructor(title: UiText?, description: String, action: ((View) -> Unit)? = null, config: app.listitems.ItemConfig) :
        this(title, description, null, action, config.toItemConfig())

    /**
     * Any two SettingsItems count as the same row, and hasSameContentAs decides whether it is
     * rebound.
     */
    override fun isSameAs(other: Item<*>) = other is SettingsItem

    /**
     * onClick is not compared, so a new item that differs only in its click action is not rebound
     * and keeps the old listener.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SettingsItem) return false

        return model == other.model &&
                value == other.value &&
                iconResId == other.iconResId
    }

    override fun getLayout() = R.layout.layout_settings

    override fun initializeViewBinding(view: View): ViewBinding {
        // The inflated layout's root must be a SettingsComponent, or the cast throws.
        val itemView = view as SettingsComponent
        // The same view is used for both arguments of the binding.
        return SettingsBinding(
            itemView, itemView

        )
    }

    override fun bind(vh: ViewBinding, position: Int) {
        with(vh as SettingsBinding) {
            val content = SettingsViewData(
                model,
                LabelValue(value),
                iconResId?.let { ImageResource.Drawable(it) }
            )

            component.setData(content)

            // A null onClick sets a null listener, which clears any listener left on a reused
            // view. The callback gets the binding's root, not the view passed to the listener.
            component.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(vh.root) } })
        }
    }
}
