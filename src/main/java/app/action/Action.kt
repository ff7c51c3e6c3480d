package app.action

/** A function that takes nothing and returns nothing, as [app.scope.ScopedFunction] holds it. */
typealias Action = app.functions.Action
