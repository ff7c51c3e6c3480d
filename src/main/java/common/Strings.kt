@file:JvmName("Strings")

package common

import adapter.ItemAdapter

/**
 * A list section for a screen's rows; with [hideWhenEmpty] it shows nothing at all (not even its
 * header) while it has no rows.
 */
fun createAdapter(hideWhenEmpty: Boolean): ItemAdapter =
    ItemAdapter().apply { setHideWhenEmpty(hideWhenEmpty) }
