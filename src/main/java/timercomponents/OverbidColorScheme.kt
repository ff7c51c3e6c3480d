package timercomponents

import android.content.Context
import androidx.core.content.ContextCompat
import com.brasario.components.R

/** The user was outbid: red on a light red track. */
class OverbidColorScheme(private val context: Context) : TimerColorScheme {
    override fun indicatorColor(): Int = ContextCompat.getColor(context, R.color.error)

    override fun trackColor(): Int = ContextCompat.getColor(context, R.color.errorBackground)
}
