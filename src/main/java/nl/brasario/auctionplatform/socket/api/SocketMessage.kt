package nl.brasario.auctionplatform.socket.api

/**
 * A frame of the socket's "roomMessage" event: {"type": ..., "room": ..., "data": ...}. The "type"
 * field picks the subclass (app.factory.createSocketMessageHandler). room is the room the frame
 * was sent to ("/lot/{id}", "/customer/{id}", ...); a frame without one, such as timeSync, goes to
 * the listeners of every joined room.
 */
abstract class SocketMessage {
    open val room: String? get() = null

    /** What the frame tells the app; a frame that maps to no app event is itself the event. */
    open val event: Any get() = this
}
