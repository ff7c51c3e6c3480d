// The backend stand-in: a small in-memory replacement of the app's REST server and its socket, for
// runs and tests. It is not the real server. It answers the calls of the app's Retrofit services,
// each answer built from the data in BackendData.kt, which requests read and change. Bodies use the
// app's envelopes: {"data": ...} for objects and lists, {"errors": [...]} for refusals. The socket
// (socket.io over engine.io 3 on a WebSocket at /ws/, as the app's client speaks it) joins rooms and
// pushes each bid on its lot's room.
package backend

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.squareup.moshi.Moshi
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer(seeded: Boolean = true) {
    private val categories = LinkedHashMap<String, StandInCategory>()
    private val lots = LinkedHashMap<String, StandInLot>()
    private val banners = mutableListOf<StandInBanner>()
    private val themes = HashMap<String, StandInTheme>()
    private val favorites = LinkedHashSet<String>()
    /** The customers that can log in, by email address in lower case. */
    private val users = LinkedHashMap<String, StandInUser>()
    /** Around a lot: the partners (suppliers), by creditor number. */
    private val partners = LinkedHashMap<String, StandInPartner>()
    /** Login: tokens of magic login links and of password reset mails, each good once, to the email they were sent to. */
    private val magicLinkTokens = LinkedHashMap<String, String>()
    private val resetTokens = LinkedHashMap<String, String>()
    /** Login: the verification code last sent by text message to each phone number (what the customer would read). */
    private val smsCodes = HashMap<String, Pair<Int, Instant>>()
    /** Orders: the customer's orders, by order id, oldest first. */
    private val orders = LinkedHashMap<String, StandInOrder>()
    /** Login: how long a texted code can be entered; after that the app is told to offer a new one. */
    var smsCodeLifetime: java.time.Duration = java.time.Duration.ofMinutes(10)

    /** The one customer this stand-in serves; a login at /customer/login makes it that user. */
    var customerId = "c-1"
    var auctionOfTheDayLotId: String? = null
    var recommendedLotId: String? = null
    var promoLotId: String? = null
    var favoritesLimit = 50
    /** A page of a category's lots that answers 500, as a failing server would; null: all pages answer. */
    @Volatile var failingCategoryPage: Int? = null
    /** While true, the category tree answers 500, as a failing server would. */
    @Volatile var failingCategoryTree = false
    /** While true, every API call answers 503 as during maintenance (the app then shows its maintenance screen). */
    var maintenance = false
    /** What /system/check-version answers: whether the app must be updated before use. */
    var updateRequired = false
    val features = linkedMapOf(
        "enableFreshDeskChat" to false,
        "enableGamification" to false,
        "enableShowAuctionsInYourArea" to false,
        "productReviewsShow" to false,
    )
    /** Names of HomeOrder: the home page's blocks, top to bottom. */
    val homeBlocksOrder = mutableListOf("AOD1", "MARKETING_BANNER", "CONTINUE_BIDDING", "CATEGORIES", "TOP_5_LOTS", "AOD2", "NEW_LOTS", "POPULAR_LOTS", "FAVORITES_AND_SIMILAR")
    /** erpProductId of a lot the customer is invited to review, or null. */
    var reviewInvitationFor: String? = null
    /** Ids sent to /track/selligent, in order. */
    val trackedSelligentIds = mutableListOf<String>()
    /** Background work: each customer/associate's push channel id (its X-CHANNEL-ID header; null when it carried none), in order. */
    val channelAssociations = mutableListOf<Pair<String, String?>>()
    /** The headers of the request being answered. */
    private var requestHeaders = okhttp3.Headers.headersOf()

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private var server: MockWebServer? = null
    /** The app's open socket connections and the rooms each has joined. */
    private val sockets = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    /** Closes each lot when its time is up; the lots whose close has been told. */
    private var closer: ScheduledExecutorService? = null
    private val closedLots = mutableSetOf<String>()

    init {
        if (seeded) seed()
    }

    val url: String get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.port}"

    fun start(port: Int = 0): BackendServer {
        val http = MockWebServer()
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        http.start(InetAddress.getLoopbackAddress(), port)
        server = http
        closer = Executors.newSingleThreadScheduledExecutor().also { it.scheduleWithFixedDelay(::closeEndedLots, 250, 250, TimeUnit.MILLISECONDS) }
        return this
    }

    fun stop() {
        closer?.shutdownNow()
        sockets.keys.forEach { it.close(1001, null) }
        // An upgraded socket's reader is not among the connections mockwebserver closes; it gives up
        // waiting for it after a while, which leaves nothing behind that matters here.
        try {
            server?.shutdown()
        } catch (e: java.io.IOException) {
        }
        server = null
    }

    // ---- changing the data (also used by tests) ----

    @Synchronized fun addCategory(category: StandInCategory) { categories[category.id] = category }
    @Synchronized fun addLot(lot: StandInLot) { lots[lot.lotId] = lot }
    @Synchronized fun removeLot(lotId: String): StandInLot? = lots.remove(lotId)
    @Synchronized fun addBanner(banner: StandInBanner) { banners += banner }
    @Synchronized fun addTheme(theme: StandInTheme) { themes[theme.name] = theme }
    @Synchronized fun addUser(user: StandInUser) { users[user.email.lowercase()] = user }
    @Synchronized fun lot(lotId: String): StandInLot? = lots[lotId]
    @Synchronized fun favoriteIds(): List<String> = favorites.toList()

    /** A bid counts only on a running lot and only above the highest bid (or from the start price); else null. */
    @Synchronized
    fun placeBid(lotId: String, amount: Int, customerId: String = this.customerId): StandInBid? {
        val lot = lots[lotId] ?: return null
        if (!lot.isRunning(Instant.now()) || amount < minimumBid(lot)) return null
        val bid = StandInBid(amount, customerId, Instant.now()).also { lot.bids += it }
        push("/lot/$lotId", "bidsUpdate", bidJson(lot, bid))
        return bid
    }

    /**
     * Adds a favorite; the refusal's error code, or null when stored. The app keys its favorites on
     * the lot id (Auction.id) and sends that id in the favorites paths.
     */
    @Synchronized
    fun addFavorite(lotId: String): String? = when {
        lotId !in lots -> "ErrorProductNotFound"
        lotId in favorites -> null
        favorites.size >= favoritesLimit -> "ErrorFavoritesLimitReached"
        else -> null.also { favorites += lotId }
    }

    @Synchronized fun removeFavorite(lotId: String): Boolean = favorites.remove(lotId)

    private fun minimumBid(lot: StandInLot) = lot.highestBid?.let { it.amount + 1 } ?: lot.startPrice

    // ---- HTTP ----

    private class Reply(val status: Int, val body: Any?)

    private fun handle(request: RecordedRequest): MockResponse {
        val requestUrl = checkNotNull(request.requestUrl)
        val method = checkNotNull(request.method)
        val path = requestUrl.pathSegments.joinToString("/", prefix = "/").trimEnd('/')
        val query = requestUrl.queryParameterNames.associateWith { name -> requestUrl.queryParameterValues(name).filterNotNull() }
        val body = request.body.readUtf8()
        if (method == "GET" && path == "/ws") return MockResponse().withWebSocketUpgrade(SocketSession())
        if (method == "GET" && path.startsWith("/images/")) {
            return send(200, "image/png", image(path.substringAfterLast('/')))
        }
        // Orders: the PDF of an order's invoice or of a voucher, which the app downloads with the DownloadManager.
        if (method == "GET" && path.startsWith("/gateway/v3/orders/")) {
            return send(200, "application/pdf", "%PDF-1.4\n% ${path.substringAfterLast('/')}\n%%EOF\n".toByteArray())
        }
        val reply = if (maintenance) Reply(503, errors("ErrorMaintenance", "Maintenance")) else try {
            synchronized(this) { requestHeaders = request.headers; route(method, path, query, body) }
        } catch (e: RuntimeException) {
            Reply(400, errors("ErrorBadRequest", e.message ?: e.toString()))
        } ?: Reply(404, errors("ErrorNotFound", "$method $path is not served here"))
        return send(reply.status, "application/json; charset=utf-8", json.toJson(reply.body).toByteArray())
    }

    // ---- socket ----

    /** A lot whose time is up closes: its room hears the bids and the winner, the highest bidder. */
    @Synchronized
    private fun closeEndedLots() {
        val now = Instant.now()
        lots.values.filter { !it.isRunning(now) && closedLots.add(it.lotId) }.forEach { lot ->
            push("/lot/${lot.lotId}", "auctionClosed", mapOf(
                "lotId" to lot.lotId,
                "bids" to lot.bids.sortedByDescending { it.amount }.map { bidJson(lot, it) },
                "customer" to lot.highestBid?.let { customerJson(it.customerId) },
                "hasNextLot" to false,
                "allowLaughingSecond" to lot.allowLaughingSecond,
            ))
            // Auction detail: the winner gets an order for the lot, told on the customer's room.
            lot.highestBid?.let { top ->
                val order = StandInOrder("${lot.lotId}-${orders.size + 1}", lot.lotId, lot.title, top.amount.toDouble())
                addOrder(order)
                push("/customer/${top.customerId}", "orderCreated", mapOf("orderId" to order.orderId, "lotId" to lot.lotId))
            }
        }
    }

    /** Sends a "roomMessage" frame of [type] with [data] to every connection that has joined [room]. */
    fun push(room: String, type: String, data: Any?) {
        val frame = "42" + json.toJson(listOf("roomMessage", mapOf("type" to type, "room" to room, "data" to data)))
        sockets.forEach { (socket, rooms) -> if (room in rooms) socket.send(frame) }
    }

    /**
     * One socket connection: engine.io's open packet (no transport upgrades), socket.io's connect,
     * a pong for each ping, and the joinRooms and leaveRooms events.
     */
    private inner class SocketSession : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets[webSocket] = ConcurrentHashMap.newKeySet()
            webSocket.send("0" + json.toJson(mapOf("sid" to UUID.randomUUID().toString(), "upgrades" to emptyList<String>(), "pingInterval" to 25000, "pingTimeout" to 60000)))
            webSocket.send("40")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val rooms = sockets[webSocket] ?: return
            when {
                text == "2" -> webSocket.send("3")
                text.startsWith("42") -> {
                    val event = json.fromJson(text.substring(2)) as List<*>
                    when (event.firstOrNull()) {
                        "joinRooms" -> rooms += event[1] as String
                        "leaveRooms" -> rooms -= event[1] as String
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
        }
    }

    private fun route(method: String, path: String, query: Map<String, List<String>>, body: String): Reply? {
        val now = Instant.now()
        fun q(name: String) = query[name]?.firstOrNull()
        fun data(value: Any?) = Reply(200, mapOf("data" to value))
        return when {
            method == "GET" && path == "/health" -> Reply(200, emptyMap<String, Any>())
            method == "GET" && path == "/system/check-version" -> data(mapOf("updateRequired" to updateRequired))
            method == "GET" && path == "/system/features" -> data(features.toMap())
            method == "GET" && path == "/themes" -> data(themes[q("name")]?.let(::themeJson))
            method == "GET" && path == "/categories/tree" ->
                if (failingCategoryTree) Reply(500, errors("ErrorServer", "Categories could not be read"))
                else data(categories.values.filter { it.parentId == null }.map { categoryResponse(it, now) })
            method == "GET" && path == "/categories" ->
                if (failingCategoryPage != null && q("page")?.toInt() == failingCategoryPage) Reply(500, errors("ErrorServer", "Lots could not be read"))
                else data(categoryDetails(q("tag"), q("keyword"), q("sort"), q("page")?.toInt(), q("pageSize")?.toInt(), now))
            method == "GET" && path == "/homepage" -> data(homePage(now))
            method == "GET" && path == "/homepage/recommendations" -> data(recommendations(now))
            method == "GET" && path == "/banners/text" -> data(banners.filter { !it.marketing && (it.pageId == null || it.pageId == q("pageId")) }.map(::bannerJson))
            method == "GET" && path == "/auctions/auctionOfTheDay" -> data(lots[auctionOfTheDayLotId]?.let { detail(it, true) })
            method == "GET" && path == "/auctions" -> {
                val lot = lots[q("lotId")] ?: lots.values.firstOrNull { it.erpProductId == q("erpProductId") }
                if (lot == null) Reply(404, errors("ErrorLotNotFound", "No such lot")) else data(detail(lot, lot.lotId == auctionOfTheDayLotId))
            }
            method == "POST" && path == "/track/selligent" -> {
                trackedSelligentIds += ((json.fromJson(body) as Map<*, *>)["id"] as String)
                Reply(200, mapOf("errors" to null))
            }
            method == "GET" && path == "/reviews/latestReviewInvitation" ->
                data(lots.values.firstOrNull { it.erpProductId == reviewInvitationFor }?.let {
                    mapOf("images" to variants(it.imageNames.first()), "title" to it.title, "reviewUrl" to "$url/reviews/write/${it.erpProductId}", "erpProductId" to it.erpProductId)
                })
            method == "POST" && path == "/customer/checkEmail" ->
                data(mapOf("isEmailInUse" to (((json.fromJson(body) as Map<*, *>)["email"] as String).lowercase() in users)))
            method == "POST" && path == "/customer/login" -> {
                val request = json.fromJson(body) as Map<*, *>
                val user = users[(request["login"] as String).lowercase()]
                // 400, not 401: a 401 makes the app log out the customer it has.
                if (user == null || user.password != request["password"]) Reply(400, errors("ErrorInvalidCredentials", "The email address or password is not correct."))
                else data(loginResponse(user).also { customerId = user.customerId })
            }
            method == "GET" && path == "/customer/favorites-erp-ids" -> data(favorites.toList())
            method == "GET" && path == "/auctions/recent" -> data(recentAuctions(now))
            method == "POST" && path.startsWith("/customer/favorites/") -> {
                val code = addFavorite(path.substringAfterLast('/'))
                when (code) {
                    null -> Reply(200, mapOf("errors" to null))
                    "ErrorProductNotFound" -> Reply(404, errors(code, "This product does not exist."))
                    else -> Reply(400, errors(code, "You can keep at most $favoritesLimit favorites."))
                }
            }
            method == "DELETE" && path.startsWith("/customer/favorites/") -> {
                removeFavorite(path.substringAfterLast('/'))
                Reply(200, mapOf("errors" to null))
            }
            // ---- auction detail and bidding ----
            method == "GET" && path == "/auctions/lotsByErpProductId" ->
                // The favorites list asks by the ids its favorites keep, which are lot ids (see addFavorite).
                data(lots.values.filter { it.erpProductId in query["erpProductId"].orEmpty() || it.lotId in query["erpProductId"].orEmpty() }.sortedByDescending { it.isRunning(now) }.map(::lotJson))
            method == "GET" && path == "/auctions/lotsByProductId" ->
                data(lots.values.filter { it.productId in query["productId"].orEmpty() }.sortedByDescending { it.isRunning(now) }.map(::lotJson))
            method == "GET" && path == "/auctions/related-auctions" -> {
                val lot = lots.values.firstOrNull { it.erpProductId == q("productId") } ?: return Reply(404, errors("ErrorProductNotFound", "No such product"))
                val category = categories[lot.categoryId]?.let { categories[it.parentId] ?: it }
                data(running(now).filter { it !== lot && category != null && inCategory(it, category) }.map(::lotJson))
            }
            method == "POST" && path == "/auctions/placeBid" -> {
                val request = json.fromJson(body) as Map<*, *>
                val lot = lots[request["lotId"] as String] ?: return Reply(404, errors("ErrorLotNotFound", "No such lot"))
                val amount = (request["price"] as Number).toInt()
                when {
                    !lot.isRunning(now) -> Reply(400, errors("ErrorAuctionClosed", "This auction has ended."))
                    amount < minimumBid(lot) -> Reply(400, errors("ErrorBidTooLow", "Your bid must be at least € ${minimumBid(lot)}."))
                    else -> data(mapOf("bidId" to lot.bids.size + 1).also { placeBid(lot.lotId, amount) })
                }
            }
            // ---- auction detail: the laughing second, a runner-up buying a closed lot at the top bid + 2 ----
            method == "POST" && path == "/auctions/buyLaughingSecond" -> {
                val lot = lots[(json.fromJson(body) as Map<*, *>)["lotId"] as String] ?: return Reply(404, errors("ErrorLotNotFound", "No such lot"))
                val top = lot.highestBid
                when {
                    lot.isRunning(now) || !lot.allowLaughingSecond || top == null || top.customerId == customerId || lot.bids.none { it.customerId == customerId } ->
                        Reply(400, errors("ErrorLaughingSecondNotAvailable", "This lot can't be bought in the laughing second."))
                    now.isAfter(lot.endsAt.plusSeconds(30)) -> Reply(400, errors("ORD024", "The laughing second has ended."))
                    else -> data(null).also { lot.bids += StandInBid(top.amount + 2, customerId, now) }
                }
            }
            // ---- search and categories ----
            method == "GET" && path.startsWith("/suggestions/") -> data(suggestions(path.removePrefix("/suggestions/"), now))
            // ---- around a lot: partner info ----
            method == "GET" && path.startsWith("/partnerService/") ->
                partner(path.substringAfterLast('/'))?.let { data(partnerJson(it)) } ?: Reply(404, errors("ErrorPartnerNotFound", "No such partner"))
            // ---- login, registration, password, magic link, phone verification ----
            method == "GET" && path == "/customer/session" ->
                users.values.find { it.customerId == customerId }?.let { data(loginResponse(it)["userSession"]) }
                    ?: Reply(401, errors("ErrorNotLoggedIn", "Not logged in."))
            method == "POST" && path == "/customer/logout" -> Reply(200, mapOf("errors" to null))
            method == "POST" && path == "/customer/register" -> {
                val request = json.fromJson(body) as Map<*, *>
                val email = request["email"] as String
                val phone = request["phoneNumber"] as String
                if (email.lowercase() in users) Reply(400, errors("ErrorEmailInUse", "An account with this email address exists."))
                else {
                    val user = StandInUser("c-${users.size + 1}", email, request["password"] as String, request["firstName"] as String, request["lastName"] as String, phone, phoneVerified = false)
                    addUser(user)
                    sendSmsCode(phone)
                    customerId = user.customerId
                    data(loginResponse(user) + ("usedFlow" to "REGISTRATION"))
                }
            }
            method == "POST" && path == "/customer/checkPhoneNumber" -> {
                val request = json.fromJson(body) as Map<*, *>
                val owner = users.values.find { it.phoneNumber.endsWith(request["phoneNumber"] as String) && it.phoneNumber.isNotEmpty() }
                data(mapOf("isPhoneNumberInUse" to (owner != null), "maskedEmail" to owner?.let { maskEmail(it.email) }, "tokenizedEmail" to owner?.let { tokenizeEmail(it.email) }))
            }
            method == "POST" && path == "/customer/sendMagicLoginLink" -> {
                val request = json.fromJson(body) as Map<*, *>
                val email = (request["email"] as String?) ?: (request["tokenizedEmail"] as String?)?.let(::untokenizeEmail)
                if (email == null || email.lowercase() !in users) Reply(404, errors("ErrorCustomerNotFound", "No account with this email address."))
                else Reply(200, mapOf("errors" to null)).also { magicLinkTokens[UUID.randomUUID().toString()] = email.lowercase() }
            }
            method == "POST" && path == "/customer/login/token" -> {
                val user = magicLinkTokens.remove((json.fromJson(body) as Map<*, *>)["token"] as String)?.let { users[it] }
                if (user == null) Reply(400, errors("MagicLoginTokenExpired", "This login link has expired or was used already."))
                else data(loginResponse(user).also { customerId = user.customerId })
            }
            method == "POST" && path == "/customer/sendResetPassword" -> {
                val email = ((json.fromJson(body) as Map<*, *>)["email"] as String).lowercase()
                // Answered alike for unknown addresses, so the form tells nobody which addresses have an account.
                if (email in users) resetTokens[UUID.randomUUID().toString()] = email
                Reply(200, mapOf("errors" to null))
            }
            method == "POST" && path == "/customer/resetPassword" -> {
                val request = json.fromJson(body) as Map<*, *>
                val user = resetTokens.remove(request["accessToken"] as String)?.let { users[it] }
                if (user == null) Reply(400, errors("ErrorInvalidResetToken", "This reset link has expired or was used already."))
                else {
                    user.password = request["newPassword"] as String
                    data(loginResponse(user).also { customerId = user.customerId })
                }
            }
            method == "POST" && path == "/customer/requestVerificationCode" -> {
                val request = json.fromJson(body) as Map<*, *>
                if (users.values.none { it.customerId == request["customerId"] }) Reply(404, errors("ErrorCustomerNotFound", "No such customer."))
                // A landline cannot receive a text message.
                else if (isLandline(request["phoneNumber"] as String)) Reply(400, errors("ErrorPhoneNumberNotMobile", "No text message can be sent to this number."))
                else Reply(200, mapOf("errors" to null)).also { sendSmsCode(request["phoneNumber"] as String) }
            }
            method == "POST" && path == "/customer/verifyPhone" -> {
                val request = json.fromJson(body) as Map<*, *>
                val user = users.values.find { it.customerId == request["customerId"] }
                val phone = request["phoneNumber"] as String
                val live = smsCodes[phone]?.takeIf { it.second.plus(smsCodeLifetime).isAfter(now) }?.first
                val right = user != null && live != null && live == (request["code"] as Number).toInt()
                if (right) { user!!.phoneVerified = true; smsCodes.remove(phone) }
                // Without a code that can still be entered, the app offers to send a new one.
                data(mapOf("result" to right, "isBlocked" to false, "resendMessage" to (live == null)))
            }
            // ---- home feed ----
            method == "GET" && path == "/customer/continueBidding" -> data(continueBidding(now))
            // ---- my account: the account tab's dashboard ----
            method == "GET" && path == "/customer/dashboard" -> data(mapOf("dashboard" to dashboard(now)))
            // ---- profile and its sections, customer service ----
            method == "GET" && path == "/customer/profileSettings" -> data(profileSettings(profile()))
            method == "POST" && path == "/customer/updateProfile" -> {
                val request = json.fromJson(body) as Map<*, *>
                val birth = (request["dateOfBirth"] as String?)?.let { java.time.LocalDate.parse(it.take(10)).atStartOfDay(java.time.ZoneOffset.UTC).toInstant() }
                if (birth != null && birth.isAfter(now)) Reply(400, errors("dateOfBirth", "Your date of birth cannot lie in the future."))
                else data(profile().apply {
                    firstName = request["firstName"] as String; lastName = request["lastName"] as String
                    gender = request["gender"] as String?; dateOfBirth = birth
                }.let(::profileJson))
            }
            method == "POST" && path == "/customer/updatePassword" -> {
                val request = json.fromJson(body) as Map<*, *>
                val user = users.values.find { it.customerId == customerId } ?: return Reply(401, errors("ErrorNotLoggedIn", "Not logged in."))
                if (user.password != request["currentPassword"]) Reply(400, errors("currentPassword", "The current password is not correct."))
                else Reply(200, mapOf("errors" to null)).also { user.password = request["newPassword"] as String }
            }
            method == "POST" && path == "/customer/updateEmail" -> {
                val email = q("email") ?: ""
                if (email.lowercase() in users) Reply(400, errors("ErrorEmailInUse", "An account with this email address exists."))
                else data(mapOf("email" to profile().email, "emailUnverified" to email).also { profile().emailUnverified = email })
            }
            method == "POST" && path == "/customer/updatePhoneNumber" -> {
                val request = json.fromJson(body) as Map<*, *>
                val phone = request["newPhoneNumber"] as String
                if (request["checkInUse"] != false && users.values.any { it.phoneNumber == phone && it.customerId != customerId }) Reply(400, errors("phoneInUse", "This phone number belongs to another account."))
                else data(mapOf("phoneNumber" to phone, "phoneAccessToken" to null, "phoneVerificationId" to null).also { profile().phoneNumber = phone; sendSmsCode(phone) })
            }
            method == "POST" && path == "/customer/updateAddress" -> {
                val request = json.fromJson(body) as Map<*, *>
                val country = countries.find { it[1] == request["countryCode"] } ?: return Reply(400, errors("ErrorInvalidCountry", "Unknown country."))
                data(StandInAddress(request["street"] as String, request["houseNumber"] as String, request["city"] as String, request["postalCode"] as String, country[1])
                    .also { profile().address = it }.let(::addressJson))
            }
            method == "POST" && path == "/customer/updateSubscription" -> {
                val request = json.fromJson(body) as Map<*, *>
                val type = (request["subscriptionId"] as String).removeSuffix("-MAIL")
                profile().mailSubscriptions.apply { if (request["subscribe"] == true) add(type) else remove(type) }
                Reply(200, mapOf("errors" to null))
            }
            method == "POST" && path.startsWith("/customer/pushSubscriptions/") -> {
                profile().pushSubscriptions += path.substringAfterLast('/')
                Reply(200, mapOf("errors" to null))
            }
            method == "DELETE" && path.startsWith("/customer/pushSubscriptions/") -> {
                profile().pushSubscriptions -= path.substringAfterLast('/')
                Reply(200, mapOf("errors" to null))
            }
            method == "GET" && path == "/system/countries" -> data(countries.map { mapOf("name" to it[2], "code" to it[1], "iso2" to it[0]) })
            method == "GET" && path == "/postalcode/getNLAddress" -> {
                val key = (q("postalCode") ?: "").replace(" ", "").uppercase()
                nlAddresses[key]?.let { (street, city) -> data(mapOf("postalCode" to key, "houseNumber" to q("houseNumber"), "street" to street, "city" to city)) }
                    ?: Reply(404, errors("ErrorPostalCodeNotFound", "No address for this postal code."))
            }
            method == "GET" && path == "/customerService/web-link" -> data("$url/customer-service?customerId=$customerId")
            // ---- orders ----
            method == "GET" && path == "/orders/my-orders" -> {
                val size = q("pageSize")?.toInt() ?: 8
                val page = orders.values.reversed().drop(((q("page")?.toInt() ?: 1) - 1) * size).take(size)
                data(mapOf("orders" to page.map(::orderJson), "extraForYou" to null))
            }
            method == "GET" && path == "/orders/my-order" ->
                orders[q("orderId")]?.let { data(orderDetailsJson(it)) } ?: Reply(404, errors("ErrorOrderNotFound", "This order does not exist."))
            method == "GET" && path == "/orders/payment-link" -> {
                val order = orders[q("orderId")]
                when {
                    order == null -> Reply(404, errors("ErrorOrderNotFound", "This order does not exist."))
                    order.status == "PAID" -> Reply(400, errors("ErrorOrderPaid", "This order has been paid."))
                    else -> data("$url/pay/${order.orderId}")
                }
            }
            // ---- gamification and web pages: scorecard, badges, prizes, site content ----
            method == "GET" && path == "/gamification/scorecard" -> data(scorecardJson().takeUnless { scorecardWithoutData })
            method == "GET" && path == "/gamification/prizes" -> data(prizes.map { mapOf("title" to it, "image" to mapOf("defaultImage" to "$url/images/$it", "variants" to variants(it))) })
            method == "POST" && path == "/gamification/update-preferences" ->
                data(mapOf("success" to true).also { gamificationNotifications = (json.fromJson(body) as Map<*, *>)["gamificationEnabled"] as Boolean })
            method == "GET" && path == "/gamification/badges" -> data(badges.map {
                mapOf("id" to it.id, "title" to it.title, "description" to it.description, "imageUrl" to "$url/images/${it.id}", "points" to it.level, "isUnlocked" to it.achieved, "isSeen" to it.seen)
            })
            method == "POST" && path == "/gamification/badges/mark-multiple-as-seen" -> {
                val ids = (json.fromJson(body) as Map<*, *>)["ids"] as List<*>
                badges.filter { it.id in ids }.forEach { it.seen = true }
                Reply(200, mapOf("errors" to null))
            }
            // The badges' animations (Lottie): an empty one, so the app's animation views have something to play.
            method == "GET" && path.startsWith("/animations/") -> Reply(200, mapOf("v" to "5.5.7", "fr" to 30, "ip" to 0, "op" to 30, "w" to 64, "h" to 64, "layers" to emptyList<Any>()))
            method == "GET" && path == "/content/site-content" ->
                siteContent[q("tag")]?.let { (title, content) -> data(mapOf("title" to title, "content" to content)) } ?: Reply(404, errors("ErrorContentNotFound", "No such content"))
            // ---- in your area, location chooser, auctions map ----
            method == "GET" && path == "/location/autoComplete" ->
                data(mapOf("predictions" to places.values.filter { q("input").orEmpty().isNotBlank() && it.name.startsWith(q("input")!!.trim(), ignoreCase = true) }
                    .map { mapOf("description" to "${it.name}, Nederland", "placeId" to it.placeId) }))
            method == "GET" && path == "/location/geoCodeByPlaceId" -> {
                val place = places[q("placeId")] ?: return Reply(404, errors("ErrorPlaceNotFound", "No such place"))
                data(mapOf("results" to listOf(mapOf("geometry" to mapOf("location" to mapOf("lat" to place.lat, "lng" to place.lng))))))
            }
            method == "GET" && path == "/location/placeNameByGeoCode" -> {
                val place = places.values.minBy { distance(it.lat, it.lng, q("lat")!!.toDouble(), q("lng")!!.toDouble()) }
                data(mapOf("formattedAddress" to place.name, "placeId" to place.placeId, "geoCode" to mapOf("lat" to place.lat, "lng" to place.lng)))
            }
            method == "GET" && path == "/location/search" -> data(lotsNear(q("lat")!!.toDouble(), q("lon")!!.toDouble(), q("maxLocations")?.toInt() ?: 10, now))
            method == "GET" && path == "/categories/map" -> data(lotsInArea(q("minLat")!!.toDouble(), q("minLon")!!.toDouble(), q("maxLat")!!.toDouble(), q("maxLon")!!.toDouble(), q("categoryId"), now))
            // ---- auction detail: direct buy ("BriviLio") ----
            // The lot is sold to the customer at its direct-buy price: a new order awaiting payment. The app reads the
            // answer's "lotId" as the order whose payment link it asks next (BriviLioUseCase, BriviLioViewModel).
            method == "POST" && path == "/auctions/briviLio" -> {
                val request = json.fromJson(body) as Map<*, *>
                val lot = lots[request["lotId"] as String] ?: return Reply(404, errors("ErrorLotNotFound", "No such lot"))
                val offer = lot.briviLio
                val top = lot.highestBid?.amount ?: 0
                when {
                    offer == null || request["productId"] != lot.productId -> Reply(400, errors("ErrorBriviLioNotAvailable", "This product can't be bought directly."))
                    !lot.isRunning(now) || top < offer.minBid || top >= offer.maxBid -> Reply(400, errors("ErrorBriviLioNotAvailable", "This product can no longer be bought directly."))
                    lot.highestBid?.customerId == customerId -> Reply(400, errors("ErrorBriviLioHighestBidder", "You hold the highest bid on this lot."))
                    else -> {
                        val order = StandInOrder("${lot.lotId}-${orders.size + 1}", lot.lotId, lot.title, offer.price)
                        addOrder(order)
                        data(mapOf("lotId" to order.orderId))
                    }
                }
            }
            // ---- background work ----
            // The app associates its push channel (the id in its X-CHANNEL-ID header) with the logged-in customer; data true is success.
            method == "POST" && path == "/customer/associate" -> data(true.also { channelAssociations += customerId to requestHeaders["X-CHANNEL-ID"] })
            // ---- reviews: a product's customer reviews, a page at a time ----
            method == "GET" && path == "/reviews" -> {
                val page = q("page")?.toInt() ?: 1
                if (page == failingReviewsPage) Reply(500, errors("ErrorServer", "Reviews could not be read"))
                else data(reviewsPage(reviews[q("erpProductId")].orEmpty(), page, q("pageSize")?.toInt() ?: 10))
            }
            else -> null
        }
    }

    // ---- JSON shapes of the app's Moshi models ----

    /** ISO-8601 in UTC to the millisecond, as Moshi's RFC 3339 date adapter reads it. */
    private fun iso(time: Instant) = time.truncatedTo(ChronoUnit.MILLIS).toString()

    private fun errors(code: String, message: String) = mapOf("errors" to listOf(mapOf("code" to code, "message" to message)))

    /** LoginResponse: a new session id and the customer's CustomerSessionResponse. */
    private fun loginResponse(user: StandInUser) = mapOf(
        "frontendSessionId" to UUID.randomUUID().toString(),
        "userSession" to mapOf(
            "customerId" to user.customerId, "gigyaUID" to user.customerId, "firstName" to user.firstName, "lastName" to user.lastName,
            "email" to user.email, "status" to if (user.phoneVerified) "VERIFIED" else "UNVERIFIED", "phoneNumber" to user.phoneNumber,
        ),
        "usedFlow" to "LOGIN",
    )

    private fun running(now: Instant) = lots.values.filter { it.isRunning(now) }

    private fun inCategory(lot: StandInLot, category: StandInCategory) =
        lot.categoryId == category.id || categories[lot.categoryId]?.parentId == category.id

    /** CategoryResponse; lotAmount counts the running lots of the category and its children. */
    private fun categoryResponse(category: StandInCategory, now: Instant): Map<String, Any?> = mapOf(
        "shortTitle" to category.title,
        "tagName" to category.tag,
        "categoryId" to category.id,
        "lotAmount" to running(now).count { inCategory(it, category) },
        "subMenuItems" to categories.values.filter { it.parentId == category.id }.map { categoryResponse(it, now) },
        "url" to category.url,
    )

    private fun childCategory(category: StandInCategory) =
        mapOf("shortTitle" to category.title, "tagName" to category.tag, "categoryId" to category.id, "url" to category.url)

    /** CategoryDetailsResponse: the lots of a category (all lots when tag is absent, "all" or the app's "all-auctions"), sorted and paged. */
    private fun categoryDetails(tag: String?, keyword: String?, sort: String?, page: Int?, pageSize: Int?, now: Instant): Map<String, Any?> {
        val category = categories.values.firstOrNull { it.tag == tag }
        if (tag != null && tag != "all" && tag != "all-auctions" && category == null) throw IllegalArgumentException("Unknown category $tag")
        val found = running(now)
            .filter { category == null || inCategory(it, category) }
            .filter { keyword == null || it.title.contains(keyword, ignoreCase = true) }
            .let { list -> if (sort == "popularity") list.sortedByDescending { it.bids.size } else list.sortedBy { it.endsAt } }
        val size = pageSize ?: found.size.coerceAtLeast(1)
        return mapOf(
            "category" to category?.let {
                childCategory(it) + mapOf(
                    "childCategories" to categories.values.filter { c -> c.parentId == it.id }.map(::childCategory),
                    "parentCategory" to categories[it.parentId]?.let(::childCategory),
                )
            },
            "blocks" to mapOf("lots" to found.drop(((page ?: 1) - 1) * size).take(size).map(::auctionResponse)),
            "hasAuctionOnMap" to false,
            "extra" to mapOf("themeOverride" to category?.theme),
        )
    }

    /** CategoryTree: the lot's top category, with its sub-category as the only child. */
    private fun categoryTree(lot: StandInLot): Map<String, Any?>? {
        val own = categories[lot.categoryId] ?: return null
        val top = categories[own.parentId] ?: own
        fun node(c: StandInCategory, children: List<Any>) = mapOf("id" to c.id, "tag" to c.tag, "title" to c.title, "url" to c.url, "children" to children)
        return node(top, if (top === own) emptyList() else listOf(node(own, emptyList())))
    }

    /**
     * RecentAuctionsResponse: the running lots the customer bid on, with their bids from lowest up,
     * and the customer's last bid on each ended lot (amounts in cents there).
     */
    private fun recentAuctions(now: Instant): Map<String, Any?> {
        val mine = lots.values.filter { lot -> lot.bids.any { it.customerId == customerId } }
        fun customer(id: String) = users.values.find { it.customerId == id }
            .let { mapOf("customerId" to id, "firstName" to it?.firstName, "lastName" to it?.lastName) }
        fun bid(b: StandInBid) = mapOf("bidId" to "${b.customerId}-${b.time.toEpochMilli()}", "customer" to customer(b.customerId), "price" to b.amount)
        val running = mine.filter { it.isRunning(now) }.map { lot ->
            mapOf(
                "highestBid" to bid(lot.highestBid!!),
                "bidList" to lot.bids.sortedBy { it.amount }.map(::bid),
                "lot" to mapOf("lotId" to lot.lotId, "product" to product(lot), "tsExpires" to iso(lot.endsAt), "url" to lot.path),
                "categoryTree" to categoryTree(lot),
            )
        }
        val ended = mine.filterNot { it.isRunning(now) }.map { lot ->
            val last = lot.bids.filter { it.customerId == customerId }.maxBy { it.amount }
            mapOf(
                "erpProductId" to lot.erpProductId,
                "title" to lot.title,
                "image" to lot.imageNames.firstOrNull()?.let { mapOf("defaultImage" to "$url/images/$it", "variants" to variants(it)) },
                "customerBids" to listOf(
                    mapOf(
                        "lotId" to lot.lotId,
                        "lastBidAmount" to last.amount * 100,
                        "lastBidDate" to iso(last.time),
                        "isWonBid" to (lot.highestBid === last),
                        "orderId" to null,
                    )
                ),
                "runningLot" to lots.values.find { it.erpProductId == lot.erpProductId && it.isRunning(now) }?.let { mapOf("lotId" to it.lotId) },
            )
        }
        return mapOf("recentAuctions" to mapOf("lots" to running), "historicalBids" to ended)
    }

    /** Images.Image variants of one picture served at /images. */
    private fun variants(name: String) = mapOf(
        "small" to mapOf("url" to "$url/images/$name?w=200", "width" to 200, "height" to 200),
        "large" to mapOf("url" to "$url/images/$name?w=800", "width" to 800, "height" to 800),
    )

    private fun product(lot: StandInLot) = mapOf(
        "erpProductId" to lot.erpProductId,
        "productId" to lot.productId,
        "title" to lot.title,
        "abstract" to lot.description,
        "html" to lot.description?.let { mapOf("content" to it, "requiresConsent" to lot.requiresConsent) },
        "images" to lot.imageNames.map { mapOf("defaultImage" to "$url/images/$it", "variants" to variants(it)) },
        "retailPrice" to lot.retailPrice,
        "isNew" to lot.isNew,
        "minOnBid" to lot.startPrice,
        "allowLaughingSecond" to lot.allowLaughingSecond,
        // Auction detail: a lot that can be bought directly, while its highest bid is in minBid until maxBid.
        "allowBriviLio" to (lot.briviLio != null),
        // The bid limits: a bid adds 1 to maxIncrease to the highest bid (the app checks a typed bid against them).
        "auctionSalesMethod" to mapOf("minOnBid" to 1, "maxOnBid" to lot.maxIncrease) +
            (lot.briviLio?.let { mapOf("briviLio" to mapOf("minBid" to it.minBid, "maxBid" to it.maxBid, "price" to it.price)) } ?: emptyMap()),
        // Reviews: a product with reviews carries their summary (the detail's reviews section).
        "productReviewsSummary" to reviews[lot.erpProductId]?.let { all ->
            val stars = all.groupingBy { Math.round(it.stars) }.eachCount()
            mapOf("starsAverage" to all.map { it.stars }.average(), "numberOfReviews" to mapOf(
                "fiveStars" to (stars[5] ?: 0), "fourStars" to (stars[4] ?: 0), "threeStars" to (stars[3] ?: 0),
                "twoStars" to (stars[2] ?: 0), "oneStar" to (stars[1] ?: 0), "total" to all.size))
        },
    )

    /** AuctionResponse, the list shape of a lot. */
    private fun auctionResponse(lot: StandInLot) = mapOf(
        "lotId" to lot.lotId,
        "product" to product(lot),
        "tsExpires" to iso(lot.endsAt),
        "url" to lot.path,
        "highestBidAmount" to lot.highestBid?.amount,
        "categoryTree" to categoryTree(lot),
    )

    /** AuctionDetailResponse.Lot: the list shape with the next bids offered as fast bids. */
    private fun lotJson(lot: StandInLot): Map<String, Any?> {
        val next = minimumBid(lot)
        return auctionResponse(lot) + mapOf(
            "productId" to lot.productId,
            "canonicalUrl" to "$url${lot.path}",
            "tsEmbargo" to null,
            "fastBids" to listOf(next, next + 4, next + 9),
            "duplicateLot" to null,
        )
    }

    /** A bid as a bidsUpdate frame carries it. */
    private fun bidJson(lot: StandInLot, bid: StandInBid): Map<String, Any?> = mapOf(
        "id" to "${bid.customerId}-${bid.time.toEpochMilli()}",
        "lotId" to lot.lotId,
        "price" to bid.amount,
        "currency" to "EUR",
        "customer" to customerJson(bid.customerId),
        "time" to iso(bid.time),
    )

    private fun customerJson(customerId: String): Map<String, Any?> {
        val customer = users.values.find { it.customerId == customerId }
        return mapOf("customerId" to customerId, "firstName" to customer?.firstName, "lastName" to customer?.lastName)
    }

    /** AuctionDetailResponse: the lot, its bids from highest down, and the next bids offered as fast bids. */
    private fun detail(lot: StandInLot, auctionOfTheDay: Boolean): Map<String, Any?> {
        return mapOf(
            "lot" to lotJson(lot),
            "bids" to lot.bids.sortedByDescending { it.amount }.map {
                mapOf("bidTime" to iso(it.time), "bidder" to mapOf("customerId" to it.customerId), "price" to it.amount)
            },
            "surchargeText" to "",
            "auctionOfTheDay" to auctionOfTheDay,
            "partnerInfoResponse" to lot.partner?.let(::partner)?.let(::partnerJson),
        )
    }

    private fun bannerJson(banner: StandInBanner) = mapOf(
        "bannerId" to banner.bannerId,
        "title" to banner.title,
        "text" to banner.text,
        "bannerUrl" to banner.bannerUrl,
        "imageUrl" to banner.imageName?.let(::variants),
    )

    private fun themeJson(theme: StandInTheme): Map<String, Any?> {
        fun colors(shades: List<String>) = shades.withIndex().associate { (i, c) -> "dynamic_${(i + 1) * 100}" to c }
        return mapOf("name" to theme.name, "lightColors" to colors(theme.light), "darkColors" to colors(theme.dark))
    }

    /** HomeItemResponse: lots that have closed drop out of every block. */
    private fun homePage(now: Instant): Map<String, Any?> {
        fun open(id: String?) = lots[id]?.takeIf { it.isRunning(now) }?.let(::auctionResponse)
        return mapOf(
            "auctionOfTheDay" to open(auctionOfTheDayLotId),
            "auctionOfTheDay2" to open(recommendedLotId),
            "promoAuction" to open(promoLotId),
            "topFiveLots" to running(now).sortedWith(compareByDescending<StandInLot> { it.bids.size }.thenByDescending { it.highestBid?.amount ?: 0 }).take(5).map(::auctionResponse),
            "marketingBanner" to banners.firstOrNull { it.marketing }?.let(::bannerJson),
            "textBanner" to banners.firstOrNull { !it.marketing }?.let(::bannerJson),
            "blocksOrder" to homeBlocksOrder.toList(),
        )
    }

    /** HomeRecommendationsResponse for the one customer: new lots, popular lots and its favorites. */
    private fun recommendations(now: Instant): Map<String, Any?> {
        val open = running(now)
        return mapOf(
            "newAuctions" to open.filter { it.isNew }.sortedByDescending { it.startedAt }.map(::auctionResponse),
            "popularAuctionList" to open.filter { it.bids.isNotEmpty() }.sortedByDescending { it.bids.size }.map(::auctionResponse),
            "favorite" to open.filter { it.lotId in favorites }.map(::auctionResponse),
            "bidNoWin" to open.filter { lot -> lot.bids.any { it.customerId == customerId } && lot.highestBid?.customerId != customerId }.map(::auctionResponse),
        )
    }

    /** A plain square PNG, its colour taken from the name, so each lot has a picture of its own. */
    private fun image(name: String): ByteArray {
        val picture = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = Color(name.hashCode() or 0x404040)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }

    private fun send(status: Int, type: String, bytes: ByteArray) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(Buffer().write(bytes))

    /** Search suggestions: the titles of running lots that contain [query], at most ten, in lower case. */
    private fun suggestions(query: String, now: Instant): List<String> =
        if (query.isBlank()) emptyList()
        else running(now).map { it.title.lowercase() }.filter { it.contains(query.trim().lowercase()) }.distinct().take(10)

    // ---- reviews: customer reviews, by erpProductId, newest first ----

    private val reviews = HashMap<String, MutableList<StandInReview>>()
    /** A page of the reviews that answers 500, as a failing server would; null: all pages answer. */
    @Volatile var failingReviewsPage: Int? = null

    @Synchronized fun addReview(erpProductId: String, review: StandInReview) { reviews.getOrPut(erpProductId) { mutableListOf() } += review }

    /** ReviewPageResponse: page [page] (from 1) of [pageSize] reviews, with the page count. */
    private fun reviewsPage(all: List<StandInReview>, page: Int, pageSize: Int) = mapOf(
        "reviews" to all.drop((page - 1) * pageSize).take(pageSize).map { review ->
            mapOf(
                "id" to review.id, "customerName" to review.customerName, "createdAt" to iso(review.createdAt),
                "stars" to review.stars, "comment" to review.comment, "videos" to emptyList<Any>(),
                "images" to review.imageNames.map { mapOf("id" to it, "filePath" to listOf(mapOf("width" to "original", "url" to "$url/images/$it", "type" to "image/png"))) },
            )
        },
        "meta" to mapOf("pageSize" to pageSize, "currentPage" to page, "totalPages" to (all.size + pageSize - 1) / pageSize),
    )

    // ---- around a lot: partners, by creditor number ----

    @Synchronized fun addPartner(partner: StandInPartner) { partners[partner.creditorNumber] = partner }
    @Synchronized private fun partner(creditorNumber: String): StandInPartner? = partners[creditorNumber]

    /** PartnerInfoResponse. */
    private fun partnerJson(partner: StandInPartner) = mapOf(
        "creditorNumber" to partner.creditorNumber, "name" to partner.name, "address" to partner.address,
        "explanation" to partner.explanation, "emailAddress" to partner.emailAddress, "kvk" to partner.kvk,
        "website" to partner.website,
    )

    // ---- login ----

    /** The verification code last texted to [phoneNumber], or null; what the customer reads on the phone. */
    @Synchronized fun smsCode(phoneNumber: String): Int? = smsCodes[phoneNumber]?.first

    /** Mails [email] a magic login link, as a request from the app does. */
    @Synchronized fun sendMagicLink(email: String) { magicLinkTokens[UUID.randomUUID().toString()] = email.lowercase() }

    /** The token of the last magic login link mailed to [email] that is still unused, or null. */
    @Synchronized fun magicLinkToken(email: String): String? = magicLinkTokens.entries.lastOrNull { it.value == email.lowercase() }?.key

    /** Mails [email] a password reset link, as a request from the app does. */
    @Synchronized fun sendResetMail(email: String) { resetTokens[UUID.randomUUID().toString()] = email.lowercase() }

    /** The token of the last password reset mail sent to [email] that is still unused, or null. */
    @Synchronized fun resetToken(email: String): String? = resetTokens.entries.lastOrNull { it.value == email.lowercase() }?.key

    @Synchronized fun user(email: String): StandInUser? = users[email.lowercase()]

    /** Texts a new four-digit code to [phoneNumber], unless it is a landline. */
    private fun sendSmsCode(phoneNumber: String) {
        if (!isLandline(phoneNumber)) smsCodes[phoneNumber] = (1000..9999).random() to Instant.now()
    }

    /** Whether [phoneNumber] (international form) is a fixed line, which texts do not reach. */
    private fun isLandline(phoneNumber: String) = PhoneNumberUtil.getInstance().run {
        runCatching { getNumberType(parse(phoneNumber, null)) }.getOrNull() == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
    }

    /** "customer@example.com" -> "c******r@example.com". */
    private fun maskEmail(email: String): String {
        val name = email.substringBefore('@')
        return "${name.first()}${"*".repeat((name.length - 2).coerceAtLeast(1))}${name.last()}@${email.substringAfter('@')}"
    }

    private fun tokenizeEmail(email: String) = java.util.Base64.getUrlEncoder().encodeToString(email.toByteArray())

    private fun untokenizeEmail(token: String) = runCatching { String(java.util.Base64.getUrlDecoder().decode(token)) }.getOrNull()

    // ---- home feed ----

    /** ContinueBiddingResponse list: the running lots the customer bid on, each with the customer's last bid. */
    private fun continueBidding(now: Instant) = running(now).filter { lot -> lot.bids.any { it.customerId == customerId } }.map { lot ->
        val last = lot.bids.filter { it.customerId == customerId }.maxBy { it.amount }
        val customer = users.values.find { it.customerId == customerId }
        mapOf(
            "lot" to mapOf(
                "id" to lot.lotId,
                "slug" to lot.path,
                "endDate" to iso(lot.endsAt),
                "product" to mapOf(
                    "erpProductId" to lot.erpProductId, "productId" to lot.productId, "name" to lot.title, "description" to lot.description,
                    "images" to mapOf("defaultImage" to "$url/images/${lot.imageNames.first()}", "variants" to variants(lot.imageNames.first())),
                ),
            ),
            "bid" to mapOf("amount" to last.amount, "customer" to mapOf("customerId" to customerId, "firstName" to customer?.firstName, "lastName" to customer?.lastName)),
            "isFavorite" to (lot.lotId in favorites),
        )
    }

    // ---- profile and its sections ----

    /** The profiles of the customers, by customer id; made from the StandInUser on first use. */
    private val profiles = HashMap<String, StandInProfile>()
    /** Countries served at /system/countries: iso2, code, name. */
    val countries = listOf(listOf("NL", "NL", "Nederland"), listOf("BE", "BE", "België"), listOf("DE", "DE", "Duitsland"))
    /** Dutch postal codes the address lookup knows: street and city. */
    val nlAddresses = hashMapOf("1234AB" to ("Dorpsstraat" to "Amsterdam"), "3511ED" to ("Stationsplein" to "Utrecht"))

    /** The logged-in customer's profile. */
    @Synchronized
    fun profile(): StandInProfile {
        val user = checkNotNull(users.values.find { it.customerId == customerId }) { "Not logged in" }
        return profiles.getOrPut(customerId) { StandInProfile(user.firstName, user.lastName, user.email, user.phoneNumber) }
    }

    private fun profileJson(profile: StandInProfile) = mapOf(
        "firstName" to profile.firstName, "lastName" to profile.lastName, "gender" to profile.gender, "dateOfBirth" to profile.dateOfBirth?.let(::iso),
    )

    private fun addressJson(address: StandInAddress) = mapOf(
        "street" to address.street, "houseNumber" to address.houseNumber, "city" to address.city, "postalCode" to address.postalCode,
        "country" to countries.first { it[1] == address.countryCode }.let { mapOf("name" to it[2], "code" to it[1], "iso2" to it[0]) },
    )

    /** ProfileSettingsResponse: the profile's sections, each mail subscription with its MAIL channel when subscribed, and the push switches. */
    private fun profileSettings(profile: StandInProfile): Map<String, Any?> {
        fun subscription(type: String) = mapOf(
            "messageType" to type, "title" to type, "availableChannels" to listOf("MAIL"),
            "subscribedChannels" to if (type in profile.mailSubscriptions) listOf("MAIL") else emptyList(), "pendingConfirmation" to false,
        )
        return mapOf(
            "profile" to profileJson(profile),
            "contactDetails" to mapOf("email" to profile.email, "emailUnverified" to profile.emailUnverified, "phoneNumber" to profile.phoneNumber),
            "address" to addressJson(profile.address),
            "subscriptions" to mapOf(
                "NEWSLETTER" to listOf("WEEKLY_AUCTIONS", "AOTD", "SURVEYS", "EXCLUSIVE_DEALS").map(::subscription),
                "SYSTEM" to listOf(subscription("OVERBID")),
            ),
            "pushNotificationSubscriptions" to listOf("auction_of_the_day", "auctions_info", "overbid", "relevant_auctions", "won_auctions")
                .associateWith { mapOf("title" to it, "description" to it, "enabled" to (it in profile.pushSubscriptions)) },
        )
    }

    /** The rooms the app's open socket connections have joined. */
    fun joinedRooms(): Set<String> = sockets.values.flatten().toSet()

    // ---- my account ----

    /**
     * DashboardResponse.Dashboard for the customer: the running lots it bid on, those where another
     * customer is now highest, its bid count, and its orders awaiting payment.
     */
    private fun dashboard(now: Instant): Map<String, Any?> {
        val active = running(now).filter { lot -> lot.bids.any { it.customerId == customerId } }
        return mapOf(
            "ordersToPay" to orders.values.count(::awaitsPayment),
            "overbidLotIds" to active.filter { it.highestBid?.customerId != customerId }.map { it.lotId },
            "activeLotIds" to active.map { it.lotId },
            "bidsCount" to lots.values.sumOf { lot -> lot.bids.count { it.customerId == customerId } },
        )
    }

    // ---- orders ----

    @Synchronized fun addOrder(order: StandInOrder) { orders[order.orderId] = order }
    @Synchronized fun order(orderId: String): StandInOrder? = orders[orderId]

    private fun awaitsPayment(order: StandInOrder) = order.status == "CREATED" || order.status == "PAYMENT"

    /** OrdersResponse.Order. */
    private fun orderJson(order: StandInOrder) = mapOf(
        "images" to listOf(mapOf("defaultImage" to "$url/images/${order.lotId}.png", "variants" to variants("${order.lotId}.png"))),
        "orderId" to order.orderId,
        "totalPrice" to order.price + order.surcharges.sumOf { it.second },
        "daysToPay" to order.daysToPay?.takeIf { awaitsPayment(order) },
        "winningDate" to iso(order.wonAt),
        "orderLines" to order.lines.map { mapOf("title" to it.title, "salesMethod" to "AUCTION", "orderLinePrice" to it.price, "trackAndTraceLink" to it.trackAndTraceLink) },
        "title" to order.title,
        "status" to order.status,
        "isUrgentPayment" to false,
    )

    /** OrderDetailsResponse; the invoice and vouchers are served under gateway/v3/orders. */
    private fun orderDetailsJson(order: StandInOrder) = mapOf(
        "orderId" to order.orderId,
        "lotId" to order.lotId,
        "status" to order.status,
        "winningDate" to iso(order.wonAt),
        "lastSuccessfulPayment" to order.paidAt?.let { mapOf("paymentDate" to iso(it)) },
        "price" to order.lines.sumOf { it.price },
        "crosssalePrice" to 0.0,
        "totalPrice" to order.lines.sumOf { it.price } + order.surcharges.sumOf { it.second },
        "daysToPay" to order.daysToPay?.takeIf { awaitsPayment(order) },
        "orderLines" to order.lines.map { line ->
            mapOf(
                "orderLineId" to line.orderLineId,
                "orderLinePrice" to line.price,
                "productId" to line.productId,
                "images" to listOf(mapOf("defaultImage" to "$url/images/${order.lotId}.png", "variants" to variants("${order.lotId}.png"))),
                "title" to line.title,
                "html" to mapOf("content" to "<p>${line.title}</p>", "requiresConsent" to line.requiresConsent),
                "voucher" to line.voucherId?.let { mapOf("voucherId" to it, "isCheckInReservation" to false) },
                "capabilities" to mapOf("hasVoucher" to (line.voucherId != null), "isPhysical" to (line.voucherId == null)),
                "salesMethod" to "AUCTION",
                "pickupPoint" to line.pickupPoint?.let { (name, street, number, postalCode, city) ->
                    mapOf("name" to name, "address" to mapOf("street" to street, "houseNumber" to number, "postalCode" to postalCode, "city" to city))
                },
            )
        },
        "surcharges" to order.surcharges.map { (title, price) -> mapOf("title" to title, "price" to price) },
        "isUrgentPayment" to false,
    )
    // ---- gamification and web pages ----

    /** The customer's points, level and rank, the spin wheel's tokens and cost, and its badges (achieved or not, seen or new). */
    var points = 120
    var level = 2
    var rank = 7
    var spinTokens = 120L
    var spinCost = 100L
    val badges = mutableListOf(
        StandInBadge("b-1", "First bid", "You placed your first bid", 1, achieved = true, seen = true),
        StandInBadge("b-2", "Night owl", "You bid after midnight", 2, achieved = true, seen = false),
        StandInBadge("b-3", "Collector", "Win ten auctions", 3, achieved = false, seen = false),
    )
    /** Titles of the prizes to be won (each with a picture of its own). */
    val prizes = mutableListOf("City trip", "Gift card")
    /** While true, the scorecard answers 200 with no data. */
    @Volatile var scorecardWithoutData = false
    /** Whether the customer wants to hear about the game; update-preferences stores it. */
    var gamificationNotifications = false
    /** Site content blocks by tag: title and HTML body. */
    val siteContent = hashMapOf("play and win" to ("Play and win" to "<p>Play our game and win a prize.</p>"))

    @Synchronized fun badge(id: String): StandInBadge? = badges.find { it.id == id }

    /** ScorecardResponse of the customer. */
    private fun scorecardJson() = mapOf(
        "points" to points, "spinTokens" to spinTokens, "spinCost" to spinCost, "visible" to (spinTokens >= spinCost),
        "facts" to listOf(mapOf("id" to "f-1", "title" to "Bids placed", "description" to "Place 10 bids", "progress" to 4, "points" to 50, "goal" to 10)),
        "rank" to rank, "level" to level,
        "badges" to badges.map { mapOf("id" to it.id, "name" to it.title, "description" to it.description, "imageUrl" to "$url/animations/${it.id}.json", "level" to it.level, "achieved" to it.achieved, "isNew" to (it.achieved && !it.seen)) },
        "enabled" to gamificationNotifications, "statusKey" to null,
    )

    /**
     * The customer gains [badge] (and [earned] points): an achievementGained frame on its
     * gamification room, as the app's GamificationEvent reads it.
     */
    @Synchronized
    fun gainAchievement(badge: StandInBadge, earned: Int) {
        if (badge !in badges) badges += badge
        badge.achieved = true
        points += earned
        push("/gamification/$customerId", "achievementGained", mapOf(
            "id" to badge.id, "name" to badge.title, "description" to badge.description, "points" to earned,
            "seen" to badge.seen, "achieved" to true, "statusBalance" to points, "animation" to "$url/animations/${badge.id}.json",
        ))
    }
    // ---- in your area, location chooser, auctions map ----

    /** The places the location search knows, by place id. */
    val places = linkedMapOf(
        "place-amsterdam" to StandInPlace("place-amsterdam", "Amsterdam", 52.3676, 4.9041),
        "place-rotterdam" to StandInPlace("place-rotterdam", "Rotterdam", 51.9244, 4.4777),
        "place-utrecht" to StandInPlace("place-utrecht", "Utrecht", 52.0907, 5.1214),
        "place-heuvelrug" to StandInPlace("place-heuvelrug", "Utrechtse Heuvelrug", 52.0386, 5.3419),
    )
    /** Where each lot can be picked up: lot id to place id. */
    val lotPlaces = hashMapOf(
        "1001" to "place-amsterdam", "1003" to "place-amsterdam", "1002" to "place-rotterdam",
        "1004" to "place-rotterdam", "1005" to "place-utrecht", "1006" to "place-utrecht",
    )
    /** How far from a location a lot counts as near it, in metres. */
    var nearbyRadius = 25_000

    /** Metres between two points on the earth. */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Int {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return (6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))).toInt()
    }

    /** LocationCategoryResponse: the running lots picked up within [nearbyRadius], nearest first, and their top categories. */
    private fun lotsNear(lat: Double, lng: Double, max: Int, now: Instant): Map<String, Any?> {
        val near = running(now).mapNotNull { lot -> places[lotPlaces[lot.lotId]]?.let { lot to it } }
            .map { (lot, place) -> Triple(lot, place, distance(lat, lng, place.lat, place.lng)) }
            .filter { it.third <= nearbyRadius }.sortedBy { it.third }.take(max)
        val tops = near.mapNotNull { (lot) -> categories[lot.categoryId]?.let { categories[it.parentId] ?: it } }.distinct()
        return mapOf(
            "categories" to tops.map { mapOf("shortTitle" to it.title, "tagName" to it.tag, "categoryId" to it.id, "url" to it.url) },
            "lots" to near.map { (lot, place, metres) ->
                mapOf(
                    "lot" to auctionResponse(lot), "totalLocations" to 1, "nearestDistance" to metres,
                    "locations" to listOf(mapOf("supplier" to mapOf("name" to "Pickup point ${place.name}", "placeNameLabel" to place.name), "geoLocation" to mapOf("lat" to place.lat, "long" to place.lng), "distance" to metres)),
                )
            },
        )
    }

    /** MapAuctionResponse list: the running lots picked up inside the box, of the category (or its children) when one is given. */
    private fun lotsInArea(minLat: Double, minLng: Double, maxLat: Double, maxLng: Double, categoryId: String?, now: Instant): List<Map<String, Any?>> =
        running(now).filter { lot -> categoryId == null || categories[categoryId]?.let { inCategory(lot, it) } == true }.mapNotNull { lot ->
            places[lotPlaces[lot.lotId]]?.takeIf { it.lat in minLat..maxLat && it.lng in minLng..maxLng }?.let { place ->
                mapOf(
                    "productId" to lot.productId, "erpProductId" to lot.erpProductId, "imageUrl" to variants(lot.imageNames.first()),
                    "latitude" to place.lat, "longitude" to place.lng, "lotId" to lot.lotId, "title" to lot.title,
                    "tsExpires" to iso(lot.endsAt), "highestBidAmount" to (lot.highestBid?.amount ?: 0),
                )
            }
        }
}

/** Starts the stand-in on the port given as the first argument (default 8080) and blocks. */
fun main(args: Array<String>) {
    val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in serving at ${server.url}")
    Thread.currentThread().join()
}

/** Reviews: one customer review of a product, with the names of its photos served at /images. */
data class StandInReview(
    val id: String,
    val customerName: String,
    val createdAt: Instant,
    val stars: Float,
    val comment: String,
    val imageNames: List<String> = emptyList(),
)
