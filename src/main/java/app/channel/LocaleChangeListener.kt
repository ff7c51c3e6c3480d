/*
 * On a locale change, calls h(2) on the target cast to f_2 when type is 0, otherwise i() on it
 * cast to c_2.
 */
package app.channel

import com.urbanairship.channel.f_2
import com.urbanairship.remotedata.c_2
import app.executor.PushTarget
import java.util.Locale

class LocaleChangeListener(
    val target: PushTarget,
    val type: Int
) {
    fun onLocaleChanged(locale: Locale) {
        when (type) {
            0 -> (target as f_2).h(2)
            else -> (target as c_2).i()
        }
    }
}
