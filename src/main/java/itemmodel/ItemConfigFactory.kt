package itemmodel

import spacing.Spacing

/**
 * An ItemConfig that only sets the space inside the row (its padding) from [viewBinding].
 */
fun ItemConfig(viewBinding: Spacing?, isEnabled: Boolean = false): ItemConfig =
    ItemConfig(padding = viewBinding, isEnabled = isEnabled)
