package cards

/**
 * A card that can be closed: its close button runs [onClose].
 */
class CardAction(val onClose: () -> Unit)
