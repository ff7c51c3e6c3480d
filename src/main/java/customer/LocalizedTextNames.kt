package customer

/** The bidder's name as the bid lists show it: first and last name, leaving out missing parts. */
fun LocalizedText.displayName(): String = listOfNotNull(firstName, lastName).joinToString(" ")
