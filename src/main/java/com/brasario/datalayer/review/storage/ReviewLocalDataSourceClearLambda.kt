/*
 * Replaces the stored review settings with an empty invitation state map.
 */
package com.brasario.datalayer.review.storage

internal val clearLambda: suspend (ReviewSettings) -> ReviewSettings = {
    ReviewSettings(emptyMap())
}
