package haptics

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import nl.brasario.auctionplatform.uibinding.VibrationType

/**
 * Gives haptic feedback of [type] through this view. Before Android 11 confirm and reject fall back
 * to the older press constants.
 */
fun View.vibrate(type: VibrationType) {
    val feedback = when (type) {
        VibrationType.SOFT -> HapticFeedbackConstants.CLOCK_TICK
        VibrationType.SUCCESS ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM
            else HapticFeedbackConstants.VIRTUAL_KEY
        VibrationType.ERROR ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT
            else HapticFeedbackConstants.LONG_PRESS
    }
    performHapticFeedback(feedback)
}
