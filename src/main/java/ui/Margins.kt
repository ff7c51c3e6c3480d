package ui

/** Margins of a list row, one dimension resource per side (the first is the top). */
typealias Margins = spacing.Spacing
