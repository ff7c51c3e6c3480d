/*
 * Callback contract for switching a product into or out of result mode and for receiving socket
 * result messages.
 */
package app.socket.rooms;

import nl.brasario.auctionplatform.socket.api.SocketMessage;

public interface ResultListener {
    void onToggled(String productIdentifier, boolean isResultMode);
    void onResult(SocketMessage data);
}
