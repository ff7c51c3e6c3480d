package com.brasario.datalayer.review.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import time.TimeProvider

/**
 * Keeps, per product, whether its review invitation was dismissed and until when.
 */
class ReviewLocalDataSource(
    private val dataStore: DataStore<ReviewSettings>,
    private val timeProvider: TimeProvider,
) {

    /**
     * Stores the dismissal of the invitation for productId until expireTimeMillis, and drops the
     * dismissals that have run out.
     */
    suspend fun saveDismissal(productId: String, expireTimeMillis: Long) {
        dataStore.updateData(
            updateReviewInvitationLambda(productId, expireTimeMillis, timeProvider.now().time)
        )
    }

    suspend fun clear() {
        dataStore.updateData(clearLambda)
    }

    /**
     * Emits true while the invitation for productId may be shown: it was never dismissed, or its
     * dismissal has run out.
     */
    fun isInvitationEnabled(productId: String): Flow<Boolean> =
        dataStore.data.map { settings ->
            val state = settings.invitationStateMap[productId]
            state == null || state.enabled ||
                state.expireTimeMillis?.let { it < timeProvider.now().time } ?: false
        }
}
