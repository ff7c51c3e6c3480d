/*
 * Stateless class declaring no members of its own, used as a contracts.Fallback.
 */
package app.fallback;

public final class FallbackProvider implements contracts.Fallback {
}
