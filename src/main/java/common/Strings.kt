@file:JvmName("Strings")

package common

import adapter.ItemAdapter

/**
 * A list section for a screen's rows; with [hideWhenEmpty] it shows nothing at all (not even its
 * header) while it has no rows.
 */
fun createAdapter(hideWhenEmpty: Boolean): ItemAdapter =
    ItemAdapter().apply { setHideWhenEmpty(hideWhenEmpty) }

/** One step of a generated hashCode over float fields: adds the hash of [value] to [hash] and multiplies by [multiplier]. */
fun hashFloat(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
