package callbacks

/** A callback that takes nothing and returns nothing, such as a button's click. */
typealias Action = () -> Unit
