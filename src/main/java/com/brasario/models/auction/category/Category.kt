package com.brasario.models.auction.category

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Parceling and flatten() both walk subMenuItems recursively, so the menu tree must not contain
 * cycles.
 */
@Parcelize
data class Category(
    val id: String,
    val tag: String,
    val title: String,
    val lotAmount: Int?,
    val subMenuItems: List<Category>,
    val url: String,
) : Parcelable {

    // Each sub menu item followed by all of its own descendants, depth first.
    fun flatten(): ArrayList<Category> {
        val result = arrayListOf<Category>()
        subMenuItems.forEach {
            // The receiver itself is left out; for child A with grandchild B the result is [A, B].
            result += arrayListOf(it) + it.flatten()
        }
        return result
    }
}
