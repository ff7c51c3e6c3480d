package app.adapter

/** The adapter of a screen whose list is built from sections. */
typealias SectionAdapter = com.xwray.groupie.GroupieAdapter
