package actions

/** Called with the position of the tapped entry in its list (such as a review's attachment). */
typealias ActionInvoker = (Int) -> Unit
