package deeplinking

/**
 * Path segments of the website's URLs that DeeplinkManager maps to screens (".html" already
 * stripped). The site's paths are Dutch ("/veilingen/in-de-buurt", "/registreren.html") with a few
 * English ones ("/login.html", "/service"); each set lists the spellings one screen answers to.
 */
object DeeplinkSegments {
    /** A first segment that only names the site's language or region: the homepage. */
    val localeSegments = setOf("nl", "be")

    /** The auctions section: "/veilingen/<category>/<lot>" and "/veilingen?q=<term>". */
    val sectionSegments = setOf("veilingen", "auctions")

    /** The second segment of "/veilingen/zoeken/<term>". */
    val searchSegments = setOf("zoeken", "search")

    /** The last segment of the daily promotion page in the auctions section. */
    val promotionSegments = setOf("dagaanbieding", "daily-deal")

    /** The last segment of the direct-buy page in the auctions section. */
    val directDealSegments = setOf("direct-kopen", "direct-deal")

    /** "/registreren.html". */
    val registerSegments = setOf("registreren", "register")

    /** "/login.html". */
    val loginSegments = setOf("login", "inloggen")

    /** "/service", the customer service page. */
    val serviceSegments = setOf("service", "klantenservice")
}
