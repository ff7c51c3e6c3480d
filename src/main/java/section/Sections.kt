package section

import adapter.ItemAdapter

/**
 * A new, empty section of a list screen; with [hideWhenEmpty] its header and footer are hidden too
 * while it holds no rows.
 */
fun setHorizontal(hideWhenEmpty: Boolean): ItemAdapter =
    ItemAdapter().apply { setHideWhenEmpty(hideWhenEmpty) }
