package registry

/**
 * Whoever owns a registry frame.
 */
interface RegistryOwner
