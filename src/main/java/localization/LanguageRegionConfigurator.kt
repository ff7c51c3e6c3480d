package localization

import android.content.Context
import android.content.res.Configuration

/**
 * Applies the app's language to configurations and contexts, so text is shown in the app's
 * language whatever the device language is.
 */
interface LanguageRegionConfigurator {
    /** Sets the app's locale on a configuration that carries none yet. */
    fun updateConfiguration(config: Configuration)

    /** A context of the given one whose resources use the app's locale. */
    fun localizedContext(context: Context): Context
}
