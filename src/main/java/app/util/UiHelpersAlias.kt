package app.util

/** Kotlin callers' name for the helpers of app.util (the Java callers reach the file class UiHelpers). */
typealias UiHelpers = app.util.spacing.UniformSpacing
