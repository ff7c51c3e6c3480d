package nl.brasario.auctionplatform.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The app's own language, kept by AppCompat apart from the device's; Dutch unless French was chosen. */
class LanguageSettings {
    fun isFrench(): Boolean = AppCompatDelegate.getApplicationLocales()[0]?.language == "fr"

    fun setFrench(french: Boolean) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(if (french) "fr" else "nl"))
    }
}

class LanguageRepository(val settings: LanguageSettings = LanguageSettings())
