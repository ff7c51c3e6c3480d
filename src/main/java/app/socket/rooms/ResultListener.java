package app.socket.rooms;

import messages.ParsedMessage;

public interface ResultListener {
    /**
     * Gets the product's identifier and whether result mode is now on.
     */
    void onToggled(String productIdentifier, boolean isResultMode);
    void onResult(ParsedMessage data);
}
