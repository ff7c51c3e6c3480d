package handlers

/**
 * Marker for the helpers that a module hands to its dependents; the role is chosen by the
 * implementing class.
 */
interface Handler
