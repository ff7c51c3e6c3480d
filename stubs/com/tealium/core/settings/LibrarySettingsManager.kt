// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.settings

/** Holds the library settings; changes are told to [eventRouter]. */
class LibrarySettingsManager(val eventRouter: com.tealium.core.messaging.c_2)
