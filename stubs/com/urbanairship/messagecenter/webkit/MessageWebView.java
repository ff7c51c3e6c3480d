// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.messagecenter.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view a message center message is shown in. */
public class MessageWebView extends WebView {
    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
