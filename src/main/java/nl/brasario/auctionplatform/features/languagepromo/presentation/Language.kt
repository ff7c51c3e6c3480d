package nl.brasario.auctionplatform.features.languagepromo.presentation

/** The languages the language promo offers. */
enum class Language {
    DUTCH,
    FRENCH,
}
