package actions

/** A listener handed one value, such as the item or action of a click. */
typealias ActionInvoker = (Any?) -> Unit
