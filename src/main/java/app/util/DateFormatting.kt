package app.util

import android.content.Context
import java.text.DateFormat
import java.util.Date

/**
 * The date in the app's locale: compact gives the short numeric form (15-12-26), otherwise the
 * month is written out (15 December 2026). A missing date gives an empty text.
 */
fun Date?.formatDate(context: Context, compact: Boolean): String {
    if (this == null) return ""
    val locales = context.resources.configuration.locales
    val locale = if (locales.isEmpty) java.util.Locale.getDefault() else locales[0]
    return DateFormat.getDateInstance(if (compact) DateFormat.SHORT else DateFormat.LONG, locale).format(this)
}
