package network

/**
 * Holds an API service created by the app's dependency wiring, so a repository can be given the
 * service without knowing how it was built. Repositories cast [value] to the service they expect.
 */
class FutureWrapper(val value: Any?)
