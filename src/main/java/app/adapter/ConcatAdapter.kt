package app.adapter

import com.xwray.groupie.GroupieAdapter

/**
 * A list adapter that shows its groups one after the other, each with its own rows.
 */
class ConcatAdapter : GroupieAdapter()
