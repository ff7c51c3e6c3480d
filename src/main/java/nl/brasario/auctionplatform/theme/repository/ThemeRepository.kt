/*
 * Fetches one theme by name through the lazily supplied API service and converts the response data
 * into a Theme.
 */
package nl.brasario.auctionplatform.theme.repository

import nl.brasario.auctionplatform.dynamictheme.model.Theme
import nl.brasario.auctionplatform.theme.model.toTheme

class ThemeRepository(private val apiProvider: Lazy<*>) {
    suspend fun getTheme(name: String): Theme? {
        // apiProvider must hold a ThemeApiService, because any other value makes this cast throw
        // ClassCastException.
        val api = apiProvider.value as ThemeApiService

        val response = api.getThemes(name)
        val themeResponse = response.data

        // Returns null when the response has no data.
        return themeResponse?.toTheme()
    }
}
