// The backend stand-in: a small in-memory replacement of the app's REST server, for runs and tests.
// It is not the real server. This file holds its data; BackendServer.kt serves it.
package backend

import java.time.Instant

/** A category of the menu; [parentId] makes it a sub-category. [theme] names a theme served at /themes. */
class StandInCategory(
    val id: String,
    val tag: String,
    val title: String,
    val parentId: String? = null,
    val theme: String? = null,
) {
    /** The category's page path on the site, as a category link carries it. */
    val url: String get() = "veilingen/$tag"
}

/** One bid on a lot. */
class StandInBid(val amount: Int, val customerId: String, val time: Instant)

/**
 * One auction lot with its product. The current price is the highest bid; [startPrice] is what the
 * first bid must at least be.
 */
class StandInLot(
    val lotId: String,
    val erpProductId: String,
    val productId: String,
    val title: String,
    val categoryId: String,
    var endsAt: Instant,
    val startPrice: Int = 1,
    val retailPrice: Double? = null,
    val description: String? = null,
    val isNew: Boolean = false,
    val imageNames: List<String> = listOf("$lotId.png"),
    val startedAt: Instant = Instant.now(),
    /** Whether a runner-up may still buy the lot for 30 s after it has closed. */
    val allowLaughingSecond: Boolean = false,
    /** Auction detail: the lot's direct-buy offer, or null when it has none. */
    val briviLio: StandInBriviLio? = null,
    /** The most a bid may add to the highest bid, as the lot tells the app (it adds at least 1); null for no maximum. */
    val maxIncrease: Int? = 500,
    /** The creditor number of the partner that sells the lot (its detail's seller row), or null. */
    val partner: String? = null,
    /** Whether the lot's [description] is served as content that needs the customer's consent. */
    var requiresConsent: Boolean = false,
) {
    val bids: MutableList<StandInBid> = mutableListOf()
    val highestBid: StandInBid? get() = bids.maxByOrNull { it.amount }
    val path: String get() = "/auctions/$erpProductId"
    fun isRunning(now: Instant): Boolean = endsAt.isAfter(now)
}

/**
 * A banner. Marketing banners fill the home page's big banner; the others are text banners, shown
 * on the page named by [pageId], or on every page when it is null.
 */
class StandInBanner(
    val bannerId: String,
    val title: String,
    val text: String?,
    val bannerUrl: String,
    val marketing: Boolean = false,
    val pageId: String? = null,
    val imageName: String? = "$bannerId.png",
)

/** A customer that can log in with [email] and [password] (which a reset link changes). */
class StandInUser(
    val customerId: String,
    val email: String,
    var password: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String = "",
    /** False until the customer enters the code sent to [phoneNumber] (a new registration). */
    var phoneVerified: Boolean = true,
)

/** A dynamic theme: nine shades each for light and dark mode, as "#RRGGBB". */
class StandInTheme(val name: String, val light: List<String>, val dark: List<String>)

/** Seeds a running shop: three top categories with one child, six lots ending over the coming hours, two banners, one customer. */
fun BackendServer.seed() {
    val now = Instant.now()
    addCategory(StandInCategory("1", "electronics", "Electronics"))
    addCategory(StandInCategory("11", "phones", "Phones", parentId = "1"))
    addCategory(StandInCategory("2", "travel", "Travel", theme = "summer"))
    addCategory(StandInCategory("3", "home-garden", "Home & garden"))
    addLot(StandInLot("1001", "2001", "3001", "Smartphone 128 GB", "11", now.plusSeconds(2 * 3600), startPrice = 1, retailPrice = 499.0, description = "Unlocked, black", partner = "42"))
    addLot(StandInLot("1002", "2002", "3002", "Noise-cancelling headphones", "1", now.plusSeconds(3 * 3600), retailPrice = 249.0, isNew = true, partner = "42"))
    addLot(StandInLot("1003", "2003", "3003", "City trip for two", "2", now.plusSeconds(5 * 3600), startPrice = 10, retailPrice = 399.0))
    addLot(StandInLot("1004", "2004", "3004", "Beach hotel, 3 nights", "2", now.plusSeconds(26 * 3600), retailPrice = 600.0, isNew = true))
    addLot(StandInLot("1005", "2005", "3005", "Garden lounge set", "3", now.plusSeconds(4 * 3600), startPrice = 5, retailPrice = 899.0))
    addLot(StandInLot("1006", "2006", "3006", "Robot vacuum cleaner", "3", now.plusSeconds(90 * 60), retailPrice = 329.0))
    placeBid("1001", 25, "c-2")
    placeBid("1001", 40, "c-3")
    placeBid("1003", 60, "c-2")
    placeBid("1006", 15, "c-3")
    addUser(StandInUser("c-1", "customer@example.com", "secret123", "Sam", "Jansen", "+31600000001"))
    auctionOfTheDayLotId = "1001"
    addPartner(StandInPartner("42", "Gadget Supply B.V.", "Stationsplein 1, 3511 ED Utrecht", "We sell the phones and headphones in these auctions.", "info@gadgetsupply.example", "12345678", "gadgetsupply.example"))
    recommendedLotId = "1003"
    addBanner(StandInBanner("b1", "Summer deals", "Bid on trips from 1 euro", "/travel", marketing = true))
    addBanner(StandInBanner("b2", "Free shipping this week", null, "/info/shipping", imageName = null))
    addTheme(
        StandInTheme(
            "summer",
            listOf("#FFF8E1", "#FFECB3", "#FFE082", "#FFD54F", "#FFCA28", "#FFC107", "#FFB300", "#FFA000", "#FF8F00"),
            listOf("#3E2723", "#4E342E", "#5D4037", "#6D4C41", "#795548", "#8D6E63", "#A1887F", "#BCAAA4", "#D7CCC8"),
        ),
    )
}

/** A partner (supplier) of lots, known by its creditor number. */
class StandInPartner(
    val creditorNumber: String,
    val name: String,
    val address: String,
    val explanation: String?,
    val emailAddress: String? = null,
    val kvk: String? = null,
    val website: String? = null,
)

/** Profile: what the profile settings show of a customer and its changes. */
class StandInProfile(
    var firstName: String,
    var lastName: String,
    var email: String,
    var phoneNumber: String,
    var gender: String? = "MALE",
    var dateOfBirth: Instant? = Instant.parse("1990-03-05T00:00:00Z"),
    var emailUnverified: String? = null,
    var address: StandInAddress = StandInAddress("Stationsplein", "1", "Utrecht", "3511ED", "NL"),
    val mailSubscriptions: MutableSet<String> = mutableSetOf("WEEKLY_AUCTIONS", "OVERBID"),
    val pushSubscriptions: MutableSet<String> = mutableSetOf("overbid", "won_auctions"),
)

/** A delivery address; [countryCode] is the code of /system/countries. */
class StandInAddress(val street: String, val houseNumber: String, val city: String, val postalCode: String, val countryCode: String)

/**
 * Orders: an order the customer won, with its lines. [status] is an OrderStatus name; an order
 * awaiting payment is CREATED or PAYMENT, one paid is PAID (and has a [paidAt]).
 */
class StandInOrder(
    val orderId: String,
    val lotId: String,
    val title: String,
    val price: Double,
    var status: String = "CREATED",
    val wonAt: Instant = Instant.now(),
    var paidAt: Instant? = null,
    val lines: List<StandInOrderLine> = listOf(StandInOrderLine("$orderId-1", lotId, title, price)),
    /** Costs on top of the lines' prices (title to amount), such as shipping. */
    val surcharges: List<Pair<String, Double>> = emptyList(),
    val daysToPay: Int? = 3,
)

/** One line of an order; a [voucherId] makes it a voucher, [pickupPoint] a line fetched at that place (name, street, number, postcode, city). */
class StandInOrderLine(
    val orderLineId: String,
    val productId: String,
    val title: String,
    val price: Double,
    val voucherId: String? = null,
    val pickupPoint: List<String>? = null,
    /** Whether the line's info (its title as html) is served as content that needs the customer's consent. */
    var requiresConsent: Boolean = false,
    /** The carrier's page that tracks the line's parcel, once it is sent. */
    val trackAndTraceLink: String? = null,
)

/** Gamification: a badge of the customer; seen once the app has shown it achieved. */
class StandInBadge(val id: String, val title: String, val description: String, val level: Int, var achieved: Boolean, var seen: Boolean)

/** In your area: a place of the location search, with its coordinates. */
class StandInPlace(val placeId: String, val name: String, val lat: Double, val lng: Double)

/** Auction detail: a lot's direct-buy offer: bought at [price] while its highest bid is at least [minBid] and below [maxBid]. */
class StandInBriviLio(val price: Double, val minBid: Int = 0, val maxBid: Int = Int.MAX_VALUE)
