package app.factory

import app.json.NullableSoftLogicJsonAdapterFactory
import app.serialization.IndexedJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import nl.brasario.auctionplatform.socket.api.AuctionClosedMessage
import nl.brasario.auctionplatform.socket.api.DuplicatedLotMessage
import nl.brasario.auctionplatform.socket.api.GamificationEvent
import nl.brasario.auctionplatform.socket.api.LaughingSecondMessage
import nl.brasario.auctionplatform.socket.api.OrderCreatedMessage
import nl.brasario.auctionplatform.socket.api.PlacedBidMessage
import nl.brasario.auctionplatform.socket.api.SocketMessage
import nl.brasario.auctionplatform.socket.api.TimeSyncMessage

/**
 * The Moshi of the socket's frames. Socket frames are routed on their "type" field. Each label must equal the value the
 * server sends, because a mismatched label falls to the null default rather than failing.
 * Moshi consults addLast factories after every add() factory regardless of call order, so
 * IndexedJsonAdapterFactory, though added later, takes precedence over
 * NullableSoftLogicJsonAdapterFactory.
 */
fun createSocketMessageHandler(): Moshi =
    Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory
                .of(SocketMessage::class.java, "type")
                .withSubtype(AuctionClosedMessage::class.java, "auctionClosed")
                .withSubtype(PlacedBidMessage::class.java, "bidsUpdate")
                .withSubtype(TimeSyncMessage::class.java, "timeSync")
                .withSubtype(OrderCreatedMessage::class.java, "orderCreated")
                .withSubtype(LaughingSecondMessage::class.java, "laughingSecond")
                .withSubtype(GamificationEvent::class.java, "achievementGained")
                .withSubtype(DuplicatedLotMessage::class.java, "duplicateLotStarted")
                // Unknown message types decode to null
                .withDefaultValue(null)
        )
        .addLast(NullableSoftLogicJsonAdapterFactory())
        .add(IndexedJsonAdapterFactory(6))
        .build()
