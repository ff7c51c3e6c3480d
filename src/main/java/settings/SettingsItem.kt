package settings

import android.view.View
import androidx.annotation.DrawableRes
import app.flow.ClickHandler2
import app.ui.binding2.SettingsBinding
import recycler.DiffItem
import com.brasario.components.ui.settings.SettingsComponent
import listitems.BaseItemModel
import listitems.ItemConfig
import viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.LabelValue
import uitext.UiText
import uimodel.SettingsData

class SettingsItem(

    val model: UiText?,
    val value: String,
    @DrawableRes val iconResId :Int? = null,
    val onClick: ((View) -> Unit)? = null,
    componentSettings: ItemConfig,

    ) : BaseItemModel(componentSettings) {

    /**
     * Any two SettingsItems count as the same row, and isContentSame decides whether it is
     * rebound.
     */
    override fun isSameItem(other: DiffItem) = other is SettingsItem

    override fun isContentSame(other: DiffItem): Boolean {
        if (other !is SettingsItem) return false

        // onClick is not compared, so a changed click handler alone does not mark the content as
        // different.
        return model == other.model &&
                value == other.value &&
                iconResId == other.iconResId
    }

    override fun getLayoutId() = R.layout.layout_settings

    override fun createViewHolder(view: View): ViewBinding {
        // The inflated layout root must be a SettingsComponent, or this cast throws.
        val itemView = view as SettingsComponent
        return SettingsBinding(
            itemView, itemView

        )
    }

    override fun bind(vh: ViewBinding, position: Int) {
        with(vh as SettingsBinding) {
            val content = SettingsData(
                model,
                LabelValue(value),
                iconResId?.let { ImageResource.Drawable(it) }
            )

            component.setData(content)

            // A null onClick passes null, which clears any listener left over from an earlier
            // bind.
            component.setOnClickListener(onClick?.let { ClickHandler2(14, it, vh) })
        }
    }
}
