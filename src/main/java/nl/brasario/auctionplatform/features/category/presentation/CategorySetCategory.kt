/*
 * Applies a selected category to the page in three steps: emit a title, record extra analytics
 * data, then notify that the page changed. The title is the parent's title when a parent exists,
 * and the category's own title otherwise.
 */
package nl.brasario.auctionplatform.features.category.presentation

import com.brasario.models.auction.category.Category
import kotlinx.coroutines.CoroutineScope
import pageevents.PageChanged

class CategorySetCategory(
    private val viewModel: CategoryViewModel,
    private val category: Category
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.categoryUseCase.findParent(category)?.run {
            viewModel.titleEvents.emit(title)
        } ?: run {
            viewModel.titleEvents.emit(category.title)
        }
        // The parent decides the page type: "subcategory" when a parent exists, "category" when
        // there is none.
        val parentCategory = viewModel.categoryUseCase.findParent(category)
        val backKeyBase = if (parentCategory == null) "category" else "subcategory"

        // With a parent, the analytics data holds the parent's title and id plus the child's;
        // without one, it holds only this category's title and id.
        viewModel.analytics.setExtraData(
            mapOf(
                "app_page_title" to backKeyBase,
                "app_pagepath" to category.url,
                "page_type" to backKeyBase

            ) + (parentCategory?.run {
                mapOf(
                    "category" to title,
                    "category_id" to id,
                    "category_sub" to category.title,
                    "category_sub_id" to category.id,
                )
            } ?: run {
                mapOf(
                    "category" to category.title,
                    "category_id" to category.id,
                )
            })
        )
        // PageChanged is sent only after the title and the analytics data have been set.
        viewModel.resourceProvider.notify(PageChanged)
    }
}
