package lottiecallbacks

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.brasario.components.ui.animatedtimer.TimerComponent
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

/**
 * Tints every frame of the timer's animations with shade 500 of the theme [themeName], the colour
 * of the timer's progress indicators. The colour is looked up on each frame, so it follows a
 * change of night mode.
 */
class ThemeColorProvider(
    private val component: TimerComponent,
    private val themeName: String,
) : SimpleLottieValueCallback<ColorFilter> {

    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter =
        PorterDuffColorFilter(
            component.themeProvider.getColorInt(themeName, DynamicColor.DYNAMIC500),
            PorterDuff.Mode.SRC_ATOP
        )
}
