// Stand-in for the unserved Freshchat SDK (freshchat-android): only what the project uses.
package com.freshchat.consumer.sdk;

/** How an asynchronous request ended. */
public enum FreshchatCallbackStatus {
    STATUS_SUCCESS
}
