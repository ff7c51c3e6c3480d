package nl.brasario.auctionplatform.features.message.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

/**
 * The base view gets a context built from an empty Configuration instead of the caller's context
 * itself.
 */
class MessageWebView(context: Context, attrs: AttributeSet?) :
    com.urbanairship.messagecenter.webkit.MessageWebView(
        context.createConfigurationContext(Configuration()),
        attrs
    ) {

    // Long clicks are only handled from API 23 on; below that they are consumed
    @SuppressLint("MissingSuperCall")
    override fun performLongClick(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.performLongClick() else true
    }
}
