package viewbinding

import androidx.viewbinding.ViewBinding

/** A view binding of a layout, by its root view. */
interface RootViewBinding : ViewBinding
