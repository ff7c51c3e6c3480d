package viewholder

import androidx.viewbinding.ViewBinding

/** A view binding that holds a layout's root and the views the code reaches in it. */
interface ViewHolder : ViewBinding
