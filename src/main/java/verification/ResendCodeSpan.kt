package verification

import android.view.View
import android.text.style.ClickableSpan

/**
 * The clickable part of the phone verification's resend text: tapping it runs [onClick] (the
 * change-number screen). The underline comes from the span it wraps.
 */
class ResendCodeSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
