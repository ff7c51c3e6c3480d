package auction.ui

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SwitchRowBinding

/** The consent's description below its title, which a click on the switch row shows or hides. */
val SwitchRowBinding.tvDescription: TextView
    get() = valueText

/** The icon beside the title, turned to show whether the description is open. */
val SwitchRowBinding.icon: ImageView
    get() = infoIcon
