package matching

/**
 * The text that match rules are applied to.
 */
class MatchSource(val text: CharSequence)
