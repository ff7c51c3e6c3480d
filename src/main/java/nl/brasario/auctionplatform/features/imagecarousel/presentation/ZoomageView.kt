package nl.brasario.auctionplatform.features.imagecarousel.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import log.LogHolder
import zoom.ZoomableImageView

@AndroidEntryPoint
class ZoomageView(
    context: Context,
    attrs: AttributeSet?
) :
    ZoomableImageView(context, attrs) {

    @Inject
    lateinit var crashReporter: CrashReporter

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches are only handled while the view is attached and has a parent. Otherwise the
        // touch is logged and reported, and false leaves it unconsumed.
        if (parent != null && isAttachedToWindow) {
            return super.onTouchEvent(event)
        }
        LogHolder.logger.log()
        crashReporter.report(OnTouchEventException.NOT_ATTACHED)
        return false
    }
}
