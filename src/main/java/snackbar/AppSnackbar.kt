package snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * The app's snackbars: a Material snackbar with [text] on [view].
 */
object AppSnackbar {
    @JvmStatic
    fun make(view: View, @StringRes text: Int, duration: Int): Snackbar = Snackbar.make(view, text, duration)
}
