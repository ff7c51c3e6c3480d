package binding

import androidx.viewbinding.ViewBinding

/** The view holder of one list row built by its item's createViewBinding. */
interface ItemBinding : ViewBinding
