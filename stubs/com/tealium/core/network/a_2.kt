// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.network

/**
 * The HTTP client type of a Tealium context. The project names it only as a type, and the
 * stand-in makes no network calls, so it declares no members.
 */
interface a_2
