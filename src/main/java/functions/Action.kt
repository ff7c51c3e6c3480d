package functions

/** A function that takes nothing and returns nothing, such as a button's click (ThemedButtonItem). */
typealias Action = app.functions.Action
