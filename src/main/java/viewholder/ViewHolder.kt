package viewholder

import binding.ItemBinding

/** A view binding that holds a layout's root and the views the code reaches in it: a list row's [ItemBinding]. */
interface ViewHolder : ItemBinding
