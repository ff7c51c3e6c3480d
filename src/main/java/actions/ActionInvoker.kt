package actions

/** Called with the position of the tapped entry in its list (such as a review's attachment or rating). */
typealias ActionInvoker = (Int) -> Unit

/** A listener handed one value, such as the item or action of a click. */
typealias ValueInvoker = (Any?) -> Unit
