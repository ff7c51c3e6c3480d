package app.flow

import android.transition.Transition
import kotlinx.coroutines.Job
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailFragment

/**
 * Listens to the auction detail screen's enter transition: when it ends (or is cancelled) the
 * backup job that would set isLoading after a second is no longer needed, so it is cancelled and
 * isLoading is set at once.
 */
class AuctionDetailTransitionListener(
    private val notifyBackupJob: Job,
    private val fragment: AuctionDetailFragment,
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        notifyBackupJob.cancel()
        fragment.viewModel.isLoading.value = true
    }

    override fun onTransitionCancel(transition: Transition) {
        onTransitionEnd(transition)
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
