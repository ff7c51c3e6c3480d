package com.brasario.domain.review.usecase

import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.domain.review.model.ReviewInvitation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<ReviewInvitation?>.transformReviewInvitation(
    repository: DefaultReviewRepository,
    productId: String?,
    doesProductActuallyExist: Boolean,
) {
    // For a nonexistent product no request is made; the flow emits a single null.
    val productInformationFlow = if (!doesProductActuallyExist) {
        flowOf(null)
    } else {
        // Any failure of the lookup becomes null instead of propagating.
        val invitation = runCatching {
            repository.getReviewInvitation(productId, "home")
        }.getOrNull()

        if (invitation == null) {
            flowOf(null)
        } else {
            // Re-emits the same fetched invitation on every change of its dismissal state, or null
            // while it is dismissed; it is not fetched again.
            repository.observeReviewInvitationEvents(invitation.erpProductId)
                .map { enabled -> if (enabled) invitation else null }
        }
    }

    // Suspends until the inner flow completes.
    emitAll(productInformationFlow)
}
