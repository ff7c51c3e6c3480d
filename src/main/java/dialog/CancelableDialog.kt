package dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog whose close control cancels it, so its cancel listener runs as on a back press.
 */
open class CancelableDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
