package theme

/**
 * A count that a flow passes on as a plain number.
 */
class Counter(val count: Int)
