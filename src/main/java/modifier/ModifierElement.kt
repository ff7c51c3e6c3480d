package modifier

/** One element of a modifier chain. */
interface ModifierElement
