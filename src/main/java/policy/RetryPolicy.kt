package policy

/**
 * The base of a request's retry policy; the default policy adds nothing to it.
 */
abstract class RetryPolicy
