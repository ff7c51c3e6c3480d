/*
 * Adds a named theme to themeProvider unless hasTheme already reports that name. Otherwise it
 * fetches the theme from the repository and adds it only when one comes back.
 */
package nl.brasario.auctionplatform.theme.usecase

import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.theme.repository.ThemeRepository

class GetThemeUseCase(
    private val themeProvider: ThemeProvider,
    private val themeRepository: ThemeRepository,
) {
    suspend fun fetchAndAddTheme(name: String) {
        if (themeProvider.hasTheme(name)) return

        // A null result leaves themeProvider unchanged, and errors from the fetch are not caught
        // here.
        val theme = themeRepository.getTheme(name) ?: return
        themeProvider.themes.add(theme)
    }
}
