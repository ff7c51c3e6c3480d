package app.home.items

import callbacks.Action
import app.listitems.ItemConfig
import uitext.UiText

/** A button with [title], as the test screen container builds them. */
fun ButtonItem(title: UiText, enabled: Boolean, action: Action, config: ItemConfig) =
    ButtonItem(label = title, enabled = enabled, onClickListener = action, componentSettings = config.toItemConfig())
