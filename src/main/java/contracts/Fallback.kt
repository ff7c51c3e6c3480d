package contracts

/**
 * A fallback value's role, as the app's fallback providers implement it; it asks for nothing.
 */
interface Fallback
