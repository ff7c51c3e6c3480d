package nl.brasario.auctionplatform.settings

/** Switches the app's language to the other one: Dutch to French, French to Dutch. */
class SwitchLanguageUseCase(private val languageRepository: LanguageRepository) {
    operator fun invoke() {
        val settings = languageRepository.settings
        settings.setFrench(!settings.isFrench())
    }
}
