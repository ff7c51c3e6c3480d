package app.util

/** Kotlin callers' name for the spacing helpers (the Java callers reach the file class UiHelpers). */
typealias UiHelpers = app.util.spacing.UniformSpacing
