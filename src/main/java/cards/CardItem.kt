package cards

import androidx.viewbinding.ViewBinding
import itemmodel.BaseItemModel

/**
 * A card in a list for [value]: a tap hands the value to [onClick]. The card's layout and binding
 * come from the subclass.
 */
abstract class CardItem<VB : ViewBinding>(
    val value: Any?,
    val onClick: (Any?) -> Unit,
) : BaseItemModel<VB>()
