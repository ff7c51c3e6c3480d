// Stand-in for the unserved Freshchat SDK (freshchat-android): only what the project uses.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The chat client. The stand-in has no chat service: it keeps the user in memory, has no
 * conversations and so reports 0 unread messages, and has no conversation screen to show.
 */
public class Freshchat {

    private static final String TAG = "Freshchat";

    private static Freshchat instance;

    private FreshchatUser user = new FreshchatUser();

    private String pushRegistrationToken;

    private Freshchat() {
    }

    /** The one client of the app. */
    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    /** There is no conversation screen in the stand-in: the request is logged and dropped. */
    public static void showConversations(Context context, ConversationOptions options) {
        Log.i(TAG, "No conversations to show for tags " + options.getTags());
    }

    /** Forgets the current user; the client starts over with an empty one. */
    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.user = new FreshchatUser();
        }
    }

    /** A copy of the current user; changes take effect through {@link #setUser}. */
    public synchronized FreshchatUser getUser() {
        return user.copy();
    }

    /** Replaces the user's name and e-mail; the ids stay those of the current user. */
    public synchronized Freshchat setUser(FreshchatUser newUser) {
        FreshchatUser updated = user.copy();
        updated.setFirstName(newUser.getFirstName());
        updated.setLastName(newUser.getLastName());
        updated.setEmail(newUser.getEmail());
        user = updated;
        return this;
    }

    /**
     * Ties the user to {@code externalId}. With no chat service no earlier conversation exists,
     * so the restore id is the one given (null when none is given).
     */
    public synchronized void identifyUser(String externalId, String restoreId) {
        FreshchatUser updated = user.copy();
        updated.identify(externalId, restoreId);
        user = updated;
    }

    /** Keeps the device's push token; the stand-in has no chat service to send pushes. */
    public synchronized void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    /** Reports the unread count: there are no conversations, so it is 0. */
    public void getUnreadCountAsync(UnreadCountCallback callback) {
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0);
    }
}
