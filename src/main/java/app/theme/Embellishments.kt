package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import nl.brasario.auctionplatform.R

/**
 * The colours of a review summary's star rows, from one star (red) up to four and five stars
 * (green), read from the app's colour resources so a theme can change them.
 */
object Embellishments {
    @JvmStatic
    fun ratingColorOne(context: Context): Int = ContextCompat.getColor(context, R.color.rating_one_star)

    @JvmStatic
    fun ratingColorTwo(context: Context): Int = ContextCompat.getColor(context, R.color.rating_two_stars)

    @JvmStatic
    fun ratingColorThree(context: Context): Int = ContextCompat.getColor(context, R.color.rating_three_stars)

    @JvmStatic
    fun ratingColorFour(context: Context): Int = ContextCompat.getColor(context, R.color.rating_four_stars)
}
