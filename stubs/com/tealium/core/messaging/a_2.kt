// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.messaging

/**
 * The events service type of a Tealium context. The project names it only as a type, so it
 * declares no members.
 */
interface a_2
