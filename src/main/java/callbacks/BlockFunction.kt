package callbacks

/** A block of code handed to a modifier element to run; its parameters depend on the element. */
typealias BlockFunction = Function<Unit>
