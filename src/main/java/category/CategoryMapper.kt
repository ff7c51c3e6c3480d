package category

import com.brasario.models.auction.category.Category
import com.brasario.models.auction.category.api.CategoryResponse

object CategoryMapper {

    /**
     * Maps a category of the API to the app's category, sub menus included to any depth; a null
     * sub menu becomes an empty one.
     */
    fun toCategory(response: CategoryResponse): Category =
        Category(
            id = response.categoryId,
            tag = response.tagName,
            title = response.shortTitle,
            lotAmount = response.lotAmount,
            subMenuItems = response.subMenuItems.orEmpty().map { toCategory(it) },
            url = response.url,
        )
}
