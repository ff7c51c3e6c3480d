package network

/**
 * Hands a service made by the dependency wiring to a repository that reads it when it needs it.
 */
class FutureWrapper<T>(val value: T)
