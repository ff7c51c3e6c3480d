/*
 * Pairs a Scope with an Action and compares and hashes by the scope alone, so two wrappers with
 * different actions under one scope count as equal.
 */
package app.scope

import app.action.Action
import app.scoping.Scope

/**
 * Simple internal wrapper that helps to distinguish scoped functions
 * */
class ScopedFunction(@JvmField val scope: Scope, @JvmField val function: Action) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    other ?: return false
    // Requires the exact same runtime class before the cast below can succeed.
    if (this::class.java != other::class.java) return false
    return scope == (other as ScopedFunction).scope
  }

  override fun hashCode(): Int {
    return scope.hashCode()
  }
}
