package app.scoping

/**
 * What a [app.scope.ScopedFunction] is scoped to; its equality tells the scoped functions apart.
 */
interface Scope
