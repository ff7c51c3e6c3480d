package info

import androidx.fragment.app.DialogFragment

/**
 * A dialog destination that only informs. It closes by navigating up, so the back stack drops it.
 */
open class InfoDialog : DialogFragment()
