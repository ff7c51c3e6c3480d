package timercomponents

import android.content.Context
import androidx.core.content.ContextCompat
import com.brasario.components.R

/** No theme and no bid state: the app's dark blue on a grey track. */
class DefaultColorScheme(private val context: Context) : TimerColorScheme {
    override fun indicatorColor(): Int = ContextCompat.getColor(context, R.color.dark_blue)

    override fun trackColor(): Int = ContextCompat.getColor(context, R.color.categories_circle_background)
}
