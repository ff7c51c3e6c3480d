/*
 * Shares a URI as plain text through the system chooser, using the fragment's activity as the
 * context and a string resource as the chooser title.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.net.Uri
import androidx.core.app.ShareCompat

class SingleAuctionDetailFragmentOnViewCreated2(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<Uri, Unit> {
    public override operator fun invoke(it: Uri) {
        // requireActivity throws if the fragment is not attached to an activity.
        val context = fragment.requireActivity()
        ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setChooserTitle(context.getText(2132082895))
            .setText(it.toString())
            .startChooser()
    }
}
