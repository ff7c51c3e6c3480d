package callbacks

/** A callback handed one id, such as the lot or order a button acts on. */
typealias ActionInvoker = (String) -> Unit
