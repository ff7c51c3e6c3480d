/*
 * Zoomable image view that passes touches to the zoom library only while it has a parent and is
 * attached to a window. Other touches are logged, reported to the crash reporter and not consumed.
 */
package nl.brasario.auctionplatform.features.imagecarousel.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.di.AppComponent
import com.jsibbold.zoomage.ZoomageView as ZoomableImageView
import crashreporting.CrashReporter
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.LogHolder

@AndroidEntryPoint
class ZoomageView(
    context: Context,
    attrs: AttributeSet?
) :
    ZoomableImageView(context, attrs) {

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * The field is filled by hand in init, so it is set before any touch arrives.
     */
    init {
        // The injection Hilt's generated base class runs on construction: the app's crash reporter.
        crashReporter = EntryPoints.get(context.applicationContext, AppComponent::class.java).crashReporter()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (parent != null && isAttachedToWindow) {
            return super.onTouchEvent(event)
        }
        LogHolder.logger.log()
        crashReporter.report(OnTouchEventException.NOT_ATTACHED)
        // Returning false leaves the touch unhandled; the same shared NOT_ATTACHED instance is
        // reported each time.
        return false
    }
}
