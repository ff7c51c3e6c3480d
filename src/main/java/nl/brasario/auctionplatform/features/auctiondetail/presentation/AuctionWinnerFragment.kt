/*
 * Bottom sheet that presents a closed auction result with a confetti burst. It shares the view
 * model of its parent fragment and collects the detail result while its view is at least started.
 * A closed result is bound into the included closed-auction layout, with its first image if one
 * exists. Any other result dismisses the sheet. The next-lot and payment actions go back to the
 * shared view model.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import app.flow.AuctionDetailBinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.databinding.BottomSheetAuctionWinnerBinding
import state.MessageLoadedState

class AuctionWinnerFragment : BottomSheetDialogFragment(R.layout.bottom_sheet_auction_winner) {

    /**
     * Scoped to the parent fragment, so the sheet sees the same result state as the screen that
     * opened it; requireParentFragment throws if the sheet is not shown as a child fragment.
     */
    private val viewModel: SingleAuctionDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = BottomSheetAuctionWinnerBinding.bind(view).apply {
            closedAuction.frame.background = null
            closedAuction.content.background = null
            closeButton.setOnClickListener { dismiss() }
        }
        // Collection pauses below STARTED and is cancelled with the view's scope, and each
        // emission rebinds the sheet.
        viewModel.auctionDetailResultState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Only a Closed result is shown. Any other result dismisses
                // the sheet.
                val lotResult: AuctionDetailResult.Closed? =
                    it as? AuctionDetailResult.Closed
                // orEmpty yields an empty list when the detail or its collection is null, so
                // firstOrNull gives null and no image is loaded.
                val imageUrls = lotResult?.auctionDetail?.imageCollection.orEmpty()

                if (lotResult != null) {
                    AuctionDetailBinder.bindClosedAuction(
                        binding = binding.closedAuction,
                        auctionDetailResult = lotResult,
                        onNextLotClicked = {
                            viewModel.reload(lotResult.nextLotId)
                            dismiss()
                        },
                        onPaymentClicked = viewModel::payOrder,
                    )
                    imageUrls.firstOrNull()?.let { imageUrl ->
                        binding.image.load(imageUrl)
                    }
                    binding.konfetti.apply {
                        // Waits for layout so the burst can read a non-zero view width; every
                        // closed emission schedules another burst.
                        doOnLayout { celebrate() }
                    }
                } else {
                    dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun KonfettiView.celebrate() {
        with(build()) {
            // Each resource is resolved to a drawable; !! throws if one cannot be loaded.
            val shapes = listOf(
                R.drawable.confetti_square,
                R.drawable.confetti_circle,
                R.drawable.confetti_heart,
                R.drawable.emzzy_confetti_bowtie,
                R.drawable.emzzy_confetti_diamond,
                R.drawable.emzzy_confetti_letter,
                R.drawable.emzzy_confetti_messenger,
                R.drawable.emzzy_confetti_scroll
            ).map { drawableRes -> AppCompatResources.getDrawable(requireContext(), drawableRes)!!.let { Shape.DrawableShape(it, true) } }
            addShapes(*shapes.toTypedArray())
            addColors(
                listOf(R.color.red, R.color.green, R.color.blue, R.color.yellow, R.color.pink)
                    .map { ContextCompat.getColor(requireContext(), it) }
            )
            val particleSize = 14
            // Particle sizes are 29, 24, 21 and 17.
            val sizes = listOf(Size(particleSize + 15), Size(particleSize + 10), Size(particleSize + 7), Size(particleSize + 3))
            addSizes(*sizes.toTypedArray())

            // Directions span the full circle, so particles spread in all directions.
            setDirection(0.0, 359.0)
            setAccelerationEnabled(true)
            setSpeed(1f, 5f)
            setRotationEnabled(true)
            // Maximum acceleration is 0.15.
            setMaxAcceleration(1.5f / 10)
            // Particles live for 5000 ms and fade out as they expire.
            setTimeToLive(5000L)
            setFadeOutEnabled(true)

            // Resolves to the KonfettiView's width, since the builder is only the with receiver.
            val particleWidth = width
            val margin = -50

            // Spawn area runs from 50 px left of the view to 50 px past its right edge, and from y
            // -100 to -50, just above the top; for a width of 1080, x spans -50 to 1130.
            setPosition(margin.toFloat(), (particleWidth + 50).toFloat(), -100f, margin.toFloat())
            // Emits all 300 particles at once rather than as a stream.
            burst(300)
        }
    }
}
