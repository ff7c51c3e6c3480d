package extras

/**
 * Key of one value in an extras map; keys are compared by identity.
 */
interface ExtrasKey<T>
