package targets

/**
 * Builds the client of an API that is registered under a key.
 */
interface KeyedTarget
