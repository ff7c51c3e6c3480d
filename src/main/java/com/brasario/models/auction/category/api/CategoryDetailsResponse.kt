/*
 * Models the category details payload: an optional category with its child categories and optional
 * parent, a required blocks wrapper holding the lot list, a required map flag and optional extras;
 * the nullable properties are the ones the JSON adapters accept as absent or null.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonClass

import com.brasario.models.auction.api.AuctionResponse

@JsonClass(generateAdapter = true)
data class CategoryDetailsResponse(
	val category: Category?,
	val blocks: Blocks,
	val hasAuctionOnMap: Boolean,
	val extra: ExtrasResponse?,
) {

	@JsonClass(generateAdapter = true)
	data class Category(
		val shortTitle: String,
		val tagName: String,
		val categoryId: String,
		val childCategories: List<ChildCategory>,
		val parentCategory: ChildCategory?,
		val url: String,
	) {

		@JsonClass(generateAdapter = true)
		data class ChildCategory(
			val shortTitle: String,
			val tagName: String,
			val categoryId: String,
			val url: String,
		)
	}

	@JsonClass(generateAdapter = true)
	data class Blocks(
		val lots: List<AuctionResponse>,
	)
}
