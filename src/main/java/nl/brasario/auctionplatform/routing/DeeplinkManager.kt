/*
 * Turns incoming app or web URIs into typed Deeplink values and resolves category paths into
 * categories. toDeeplink normalises the URI's path segments and query parameters, then walks an
 * ordered list of path patterns in which the first match decides the deeplink type. A category
 * path that matches neither injected category comes back as a CategoryPathDeeplink.
 * categoryPathToCategoryDeeplink takes such a value, asks the categories repository for the real
 * category and builds one from the path when loading fails. All fields are read-only, so no state
 * changes between calls.
 */
package nl.brasario.auctionplatform.routing

import android.net.Uri
import com.brasario.models.auction.category.Category
import com.squareup.moshi.JsonDataException
import config.AppConfig
import crashreporting.CrashReporter
import deeplinking.DeeplinkSegments.directDealSegments
import deeplinking.DeeplinkSegments.localeSegments
import deeplinking.DeeplinkSegments.loginSegments
import deeplinking.DeeplinkSegments.promotionSegments
import deeplinking.DeeplinkSegments.registerSegments
import deeplinking.DeeplinkSegments.searchSegments
import deeplinking.DeeplinkSegments.sectionSegments
import deeplinking.DeeplinkSegments.serviceSegments
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class DeeplinkManager(
    private val categoryRepository: CategoriesRepository,
    private val allAuctionsCategory: Category,
    private val newAuctionsCategory: Category,
    private val flavorEndpoint: String,
    private val prodEndpoint: String,
    private val crashReporter: CrashReporter,
    appConfig: AppConfig?
) {
    /**
     * HTTP and JSON errors are reported to the crash reporter and logged, while IO errors are only
     * logged. Each becomes null so the fallback below applies. Other exceptions are not caught and
     * propagate to the caller.
     */
    suspend fun categoryPathToCategoryDeeplink(categoryPathDeeplink: CategoryPathDeeplink): CategoryDeeplink? {
        val categoryOrNull = try {
            categoryRepository.getCategoryByPath(categoryPathDeeplink.path)
        } catch (e: HttpException) {
            crashReporter.report(e)
            Timber.e("Error during loading category by path %s: %s", categoryPathDeeplink.path, e.toString())
            null
        } catch (e: JsonDataException) {
            crashReporter.report(e)
            Timber.e("Error during loading category by path %s: %s", categoryPathDeeplink.path, e.toString())
            null
        } catch (e: IOException) {
            Timber.e("Error during loading category by path %s: %s", categoryPathDeeplink.path, e.toString())
            null
        }

        // Fall back to a category named after the last path segment
        val category = categoryOrNull ?: run {
            // For "/a/b/", the trailing slash is dropped and "b" is used as id, tag and title. An
            // empty path or "/" yields an empty name.
            val segmentCategory = categoryPathDeeplink.path.removeSuffix("/").split("/").last()
            segmentCategory.let {
                Category(
                    id = it,
                    tag = it,
                    title = it,
                    lotAmount = null,
                    subMenuItems = emptyList(),
                    url = categoryPathDeeplink.path
                )
            }
        }

        // The sort query parameter becomes the sorting mode. It is null when there are no query
        // parameters or no sort key.
        return CategoryDeeplink(
            queryParameters = categoryPathDeeplink.queryParameters,
            category = category,
            sortingMode = categoryPathDeeplink.queryParameters?.get(SORT_KEY)
        )
    }

    /**
     * Returns null for a null URI or when no pattern matches. Segments have ".html" stripped, and
     * each query key keeps only its first decoded value, in the URI's order.
     */
    @Suppress("ComplexCondition", "LongMethod", "CyclomaticComplexMethod")
    fun toDeeplink(uri: Uri?): Deeplink? = uri?.run {
        val pathSegments = pathSegments.orEmpty().map { it.removeSuffix(HTML_SUFFIX) }
        val queryParams = linkedMapOf<String, String>()
        queryParameterNames.forEach { key -> getQueryParameter(key)?.let { queryParams[key] = it } }

        val fragment = fragment.orEmpty()
        val hrefWithScheme = "https://$host"
        // Unlike the stripped segments, these keep any ".html" suffix, and only the home check
        // uses them.
        val pathSegmentsOrEmpty = this.pathSegments.orEmpty()
        // Branches are tried top to bottom and the first true one wins, so order matters:
        // "/<section>/x/42" becomes a product before the category branch is reached. A host
        // matching either endpoint counts as home only with no path or a locale first segment.
        when {
            host == "payment_complete" -> MyAuctionsDeeplink(queryParams, MyAuctionsType.WON)

            (hrefWithScheme.startsWith(flavorEndpoint) || hrefWithScheme.startsWith(prodEndpoint)) && (this.pathSegments.firstOrNull() in localeSegments || pathSegmentsOrEmpty.isEmpty()) -> HomeDeeplink(queryParams)
            // Needs at least three segments with a search keyword second. The last segment is the
            // term, so "/a/<search>/bike" searches for "bike".
            pathSegments.isNotEmpty() && pathSegments.size > SEARCH_MIN_COMPONENTS && pathSegments[1] in searchSegments -> SearchDeeplink(queryParams, pathSegments.last())

            pathSegments.isNotEmpty() && queryParams.isNotEmpty() && pathSegments.first() in sectionSegments &&
            queryParams["q"].orEmpty().isNotBlank() -> SearchDeeplink(queryParams, queryParams["q"] ?: "")

            // Exactly "magic-link/<token>". backUrl is null when absent.
            pathSegments.isNotEmpty() && pathSegments.first() == MAGIC_LINK_SEGMENT && pathSegments.size == MAGIC_LINK_MAX_COMPONENTS -> MagicLinkDeeplink(queryParams, pathSegments.last(), queryParams["backUrl"])

            pathSegments.isNotEmpty() && pathSegments.first() == RESET_PASSWORD_SEGMENT && pathSegments.size == RESET_PASSWORD_MAX_COMPONENTS -> ResetPasswordDeeplink(queryParams, pathSegments.last())

            pathSegments.isNotEmpty() && pathSegments.first() in sectionSegments &&
            pathSegments.last() in promotionSegments -> DailyPromotionDeeplink(queryParams)

            pathSegments.isNotEmpty() && pathSegments.size == REGISTER_PATH_LENGTH && pathSegments.last() in registerSegments -> RegisterDeeplink(queryParams)

            pathSegments.isNotEmpty() && pathSegments.size == LOGIN_PATH_LENGTH && pathSegments.last() in loginSegments -> LoginDeeplink(queryParams)

            // Up to three segments starting with myauctions in any case. Every segment containing
            // myauctions is dropped and the rest are joined with slashes, so "/MyAuctions/a/b" is
            // looked up as "a/b". "/myauctions" gives "", which falls back to WON unless a type
            // has that value.
            pathSegments.isNotEmpty() && pathSegments.size <= MY_AUCTIONS_MAX_COMPONENTS && MY_AUCTIONS_SEGMENT.equals(pathSegments.first(), true) -> {
                val myAuctionsType = pathSegments.filterNot { segment ->
                    segment.contains(MY_AUCTIONS_SEGMENT, true)
                }.joinToString(separator = "/")
                    .let { path -> MyAuctionsType.entries.firstOrNull { type -> type.value == path } }

                MyAuctionsDeeplink(queryParams, myAuctionsType ?: MyAuctionsType.WON)
            }

            pathSegments.isNotEmpty() && pathSegments.size == SERVICE_PATH_LENGTH && pathSegments.last() in serviceSegments -> ServiceDeeplink(queryParams)
            // A numeric last segment under a section is a product: "/s/c/123" passes "123", "c"
            // and "123", while "/s/123" passes "123", "123" and null.
            pathSegments.isNotEmpty() && pathSegments.first() in sectionSegments && pathSegments.last().toIntOrNull() != null -> ProductDeeplink(
                queryParams,
                pathSegments.last(),
                pathSegments.getOrNull(1),
                pathSegments.getOrNull(2)
            )
            // Exactly "preview/<n>/<m>" with both numeric. The third segment becomes erpId and the
            // second becomes supplierId.
            pathSegments.size == PRODUCT_PREVIEW_LENGTH &&
                pathSegments.first() == "preview" && pathSegments[1].toIntOrNull() != null &&
                pathSegments[2].toIntOrNull() != null -> ProductPreviewDeeplink(queryParams, erpId = pathSegments[2], supplierId = pathSegments[KEYWORD_IDX])

            pathSegments.isNotEmpty() && pathSegments.first() in sectionSegments && pathSegments.last() in directDealSegments -> DirectDealDeeplink(queryParams)

            // Only two segments that, rejoined with slashes, equal IN_YOUR_AREA_PATHNAME ignoring
            // case.
            pathSegments.size == 2 && IN_YOUR_AREA_PATHNAME.equals("/" + pathSegments[0] + "/" + pathSegments[1], ignoreCase = true) -> InYourAreaDeeplink(queryParams)

            pathSegments.isNotEmpty() && pathSegments.first() in sectionSegments && pathSegments.last() !in directDealSegments && pathSegments.size <= CATEGORY_MAX_COMPONENTS -> {
                // The raw encoded path is used here, not the stripped segments, so it still
                // carries any ".html" suffix and percent escapes when compared with the two
                // categories' urls. An unmatched path is left for categoryPathToCategoryDeeplink.
                val categoryPath = encodedPath.orEmpty()
                if (allAuctionsCategory.url == categoryPath) {
                    CategoryDeeplink(queryParams, allAuctionsCategory, null)
                } else if (newAuctionsCategory.url == categoryPath) {
                    CategoryDeeplink(queryParams, newAuctionsCategory, null)
                } else {
                    CategoryPathDeeplink(queryParams, path = categoryPath)
                }
            }

            pathSegments.isNotEmpty() && pathSegments.first() == PARTNER_INFO_SEGMENT && pathSegments.size == PARTNER_INFO_LENGTH -> PartnerInfoDeeplink(queryParams, pathSegments.last())

            // fromPath runs twice, once to test the segment and once to build the deeplink.
            pathSegments.isNotEmpty() && pathSegments.first() == INFO_SEGMENT && pathSegments.size == 2 && InfoType.fromPath(pathSegments.last()) != null -> InfoPathDeeplink(queryParams, InfoType.fromPath(pathSegments.last()))

            // The fragment, or an empty string when there is none, is passed on.
            pathSegments.isNotEmpty() && pathSegments.first() == SETTINGS_SEGMENT && pathSegments.size == SETTINGS_PATH_LENGTH -> SettingsDeeplink(queryParams, fragment)

            else -> null
        }
    }

    companion object {
        /**
         * REGISTER, LOGIN, SERVICE, SETTINGS, MAGIC_LINK, RESET_PASSWORD, PARTNER_INFO and
         * PRODUCT_PREVIEW are compared as exact sizes. CATEGORY and MY_AUCTIONS are upper bounds,
         * and SEARCH is a strict lower bound.
         */
        private const val CATEGORY_MAX_COMPONENTS = 3
        private const val SEARCH_MIN_COMPONENTS = 2
        private const val MAGIC_LINK_MAX_COMPONENTS = 2
        private const val RESET_PASSWORD_MAX_COMPONENTS = 2
        private const val MY_AUCTIONS_MAX_COMPONENTS = 3
        private const val REGISTER_PATH_LENGTH = 1
        private const val LOGIN_PATH_LENGTH = 1
        private const val SERVICE_PATH_LENGTH = 1
        private const val SETTINGS_PATH_LENGTH = 1

        private const val PRODUCT_PREVIEW_LENGTH = 3
        private const val KEYWORD_IDX = 1
        private const val PARTNER_INFO_LENGTH = 2

        private const val INFO_SEGMENT = "info"
        private const val PARTNER_INFO_SEGMENT = "partner"
        private const val SETTINGS_SEGMENT = "settings"
        private const val MAGIC_LINK_SEGMENT = "magic-link"
        private const val RESET_PASSWORD_SEGMENT = "reset_password_by_token"
        private const val MY_AUCTIONS_SEGMENT = "myauctions"

        private const val SORT_KEY = "sort"
        private const val IN_YOUR_AREA_PATHNAME = "/veilingen/in-de-buurt"
        private const val HTML_SUFFIX = ".html"
    }
}
