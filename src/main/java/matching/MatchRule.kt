package matching

/**
 * A rule over a source: path lists the indices leading to the part it matches.
 */
class MatchRule(val source: MatchSource, val path: IntArray)
