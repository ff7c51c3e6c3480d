// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.messagecenter.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.urbanairship.messagecenter.Message;

/** The web view a message center message is shown in. */
public class MessageWebView extends WebView {
    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the message's body; Airship loads it from the message's body URL. */
    public void loadMessage(Message message) {
        loadDataWithBaseURL(null, message.getBody(), "text/html", "utf-8", null);
    }
}
