package nl.brasario.auctionplatform.features.brivilio.presentation

import app.analytics.BuyNowClickEvent
import android.view.View

internal class BriviLioClickListener(
    private val fragment: BriviLioFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment.viewModel) {
            val productId = fragment.args.briviLio.productId
            // briviLio only launches a coroutine, so the click is tracked at once, before the
            // purchase finishes and whether or not it succeeds.
            briviLio(productId)

            fragment.viewModel.analytics.track(event = BuyNowClickEvent.INSTANCE)
        }
    }
}
