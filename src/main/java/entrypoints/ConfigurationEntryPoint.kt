package entrypoints

import app.interop.InteropHelper

/** Gives activities the stored settings that rewrite their configuration (language and region). */
interface ConfigurationEntryPoint {
    fun hammerStorage(): InteropHelper
}
