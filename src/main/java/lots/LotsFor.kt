package lots

/** The lot rooms to follow for a lot: the lot's own. */
fun lotsFor(lotId: String): Collection<String> = listOf(lotId)
