package timercomponents

import android.content.Context
import androidx.core.content.ContextCompat
import com.brasario.components.R

/** The user holds the highest bid: green on a light green track. */
class HighestBidColorScheme(private val context: Context) : TimerColorScheme {
    override fun indicatorColor(): Int = ContextCompat.getColor(context, R.color.success)

    override fun trackColor(): Int = ContextCompat.getColor(context, R.color.successBackground)
}
