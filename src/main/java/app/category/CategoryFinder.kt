/*
 * Finds the category whose sub-menu lists the receiver's tag, checking the direct sub-menus of the
 * given list first and then searching deeper one level at a time; a tag listed in reservedSlugs
 * never has a parent.
 */
package app.category

import com.brasario.models.auction.category.Category

val reservedSlugs = listOf("all", "new")

fun Category.findParentCategory(categories: List<Category>): Category? {
    val childSlug = tag

    if (reservedSlugs.contains(childSlug))
        return null

    categories.forEach { parentCategory ->
        val subCategories = parentCategory.subMenuItems

        if (subCategories.any { it.tag == childSlug })
            return parentCategory
    }

    categories.forEach { parentCategory ->
        val result = findParentCategory(parentCategory.subMenuItems)

        result?.let { return it }
    }

    return null
}
