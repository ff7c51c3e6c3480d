package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog; a themeResId of 0 takes the theme's default alert dialog style.
 */
class HammerDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId)
