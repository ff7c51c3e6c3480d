/*
 * Pairs the mutex value with an optional subscriber that can be reassigned.
 */
package app.session

import subscribers.Subscriber

data class Dependency(
    val mutex: kotlinx.coroutines.sync.b_2,
    var subscriber: Subscriber? = null,
)
