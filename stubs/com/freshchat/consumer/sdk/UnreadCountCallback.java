// Stand-in for the unserved Freshchat SDK (freshchat-android): only what the project uses.
package com.freshchat.consumer.sdk;

/** Receives the number of unread messages. */
public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
