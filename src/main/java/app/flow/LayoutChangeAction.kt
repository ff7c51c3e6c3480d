/*
 * Runs one of six setup actions once a view has been laid out, so each action can use measured
 * sizes or the final text layout. caseIndex picks the branch, and target and payload are cast to
 * the types that branch needs. Branch 0 sets up and starts confetti for AuctionWinnerFragment, 1
 * binds a customer review, 2 fades a progress bar, 3 fills a FactComponent and 4 wires a click
 * area. Any other index updates an ImageSliderComponent. If target or payload has the wrong
 * runtime type for the index, a ClassCastException is thrown.
 */
package app.flow

import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnLayoutChangeListener
import android.widget.ProgressBar
import android.widget.TextView
import app.storage.NotificationChannelStore
import app.ui.binding2.CustomerReviewBinding
import animations.FadeEndAction
import images.ImageLoader
import reviews.CustomerReviewItem
import facts.FactContent
import slider.ImageSliderChangeEvent
import drawables.DrawableLoader
import konfetti.models.DrawableShape
import konfetti.models.ParticleSize
import konfetti.particles.KonfettiEmitterController
import nl.dionsegijn.konfetti.KonfettiView
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionWinnerFragment
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoFragment
import nl.brasario.auctionplatform.uibinding.ImageResource
import com.brasario.components.ui.fact.FactComponent
import com.brasario.components.ui.hangingpoints.HangingPointsView
import com.brasario.components.ui.imageslider.ImageSliderComponent
import colors.ResourceColors
import ui.util.ViewUtils

// One-shot layout listener: removes itself and runs the action selected by caseIndex.
public class LayoutChangeAction(
    private val caseIndex: Int,
    private val target: Any,
    private val payload: Any,
) : OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // when matches by value, so the order of the branches in the source has no effect.
        when (caseIndex) {
            0 -> {
                // The listener is removed before any cast, so it stays detached even if a cast
                // below throws.
                view.removeOnLayoutChangeListener(this)
                val konfettiView = target as KonfettiView
                val controller = KonfettiEmitterController(konfettiView)
                val config = controller.emitterConfig
                val generator = controller.velocityGenerator
                val fragment = payload as AuctionWinnerFragment

                // Every drawable lookup is force-unwrapped, so a missing drawable throws
                // NullPointerException during layout.
                controller.setShapes(
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231114)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231115)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231116)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231117)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231118)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231119)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231120)!!, true),
                    DrawableShape(DrawableLoader.getDrawable(fragment.requireContext(), 2131231121)!!, true),
                )
                // requireContext throws if the fragment is no longer attached when this layout
                // pass completes.
                controller.colors = intArrayOf(
                    ResourceColors.getColor(
                        fragment.requireContext(),
                        2131099771,
                    ),
                    ResourceColors.getColor(
                        fragment.requireContext(),
                        2131099772,
                    ),
                    ResourceColors.getColor(
                        fragment.requireContext(),
                        2131099773,
                    ),
                    ResourceColors.getColor(
                        fragment.requireContext(),
                        2131099774,
                    ),
                    ResourceColors.getColor(
                        fragment.requireContext(),
                        2131099775,
                    ),
                )
                controller.setSizes(
                    ParticleSize(29),
                    ParticleSize(24),
                    ParticleSize(21),
                    ParticleSize(17),
                )
                // The angle range is 0 to 359 degrees, which is 0 to about 6.27 radians, nearly a
                // full circle.
                generator.setMinAngle(Math.toRadians(0.0))
                generator.setMaxAngle(Math.toRadians(359.0))
                config.setFadeOut(true)
                controller.setSpeed()
                controller.setSpeedRange()
                // 1.5f / 10 evaluates to 0.15.
                generator.setSpeed(1.5f / 10)
                config.setEmittingTime(5000)
                config.setInfinite(true)

                // konfettiView.width is only valid after layout. This is why the setup waits for
                // the listener.
                val parentWidth = 50.0f + konfettiView.width
                val parentHeight = -50.0f
                val positionGenerator = controller.positionGenerator
                // X runs from 50 px left of the view to 50 px past its right edge, e.g. -50..1130
                // for a width of 1080. Y stays between -100 and -50, above the top edge.
                positionGenerator.setMinX(-50.0f)
                positionGenerator.setMaxX(parentWidth)
                positionGenerator.setMinY(-100.0f)
                positionGenerator.setMaxY(parentHeight)

                // start is called only after shapes, colors, sizes, angles, speed, timing and
                // positions are all set.
                controller.start()
            }
            4 -> {
                view.removeOnLayoutChangeListener(this)
                val hangingPointsView = target as HangingPointsView
                val binding = hangingPointsView.binding
                val onClickListener = payload as OnClickListener
                // Clicks on the click area are forwarded with hangingPointsView as the source, not
                // the child v that was tapped.
                binding.clickArea.setOnClickListener { v -> onClickListener.onClick(hangingPointsView) }
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val binding = target as CustomerReviewBinding
                val item = payload as CustomerReviewItem
                // The comment text is set first. When the laid-out view is a TextView, it becomes
                // COLLAPSED if ImageLoader.isEllipsized reports truncation and NONE otherwise. Any
                // other view leaves the expand state as it was.
                binding.commentText.setText(item.review.comment)
                if (view is TextView) {
                    binding.setExpandState(
                        if (ImageLoader.isEllipsized(view))
                            ExpandState.COLLAPSED
                        else ExpandState.NONE,
                    )
                }
            }
            2 -> {
                view.removeOnLayoutChangeListener(this)
                val fragment = target as OrderLineInfoFragment
                // content.lock is cast to ProgressBar and faded to alpha 0. At the end of the
                // fade, FadeEndAction runs with content and 0.
                val content = payload as NotificationChannelStore
                (content.lock as ProgressBar).animate()
                    .alpha(0.0f)
                    .withEndAction(FadeEndAction(content, 0))
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                val factComponent = target as FactComponent
                val factContent = payload as FactContent
                val binding = factComponent.binding
                // The value is shown through toString, so it can be of any type.
                binding.primaryText.setText(factContent.value.toString())
                val icon = binding.icon
                ViewUtils.loadImage(
                    icon,
                    ImageResource.Svg(
                        factContent.image,
                    ),
                )
                binding.subtitleText.setText(factContent.label)
                // 8 and 0 are View.GONE and View.VISIBLE, so perPoint is shown only when a
                // pointValue exists.
                binding.perPoint.setVisibility(
                    if (factContent.pointValue == null) 8 else 0,
                )
                // The perPoint string is formatted with pointValue whether or not the view is
                // visible.
                binding.perPoint.setText(
                    factComponent.getContext().getString(
                        2132083833,
                        factContent.pointValue,
                    ),
                )
                // The caption is a resource string formatted with factContent.count.
                binding.captionText.setText(
                    factComponent.getContext().getString(
                        2132083834,
                        factContent.count,
                    ),
                )
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val imageSliderComponent =
                    target as ImageSliderComponent
                val sliderState = (target as ImageSliderComponent).sliderState
                val changeEvent = payload as ImageSliderChangeEvent
                // The selected position is set before the new items are submitted. The indicators
                // are then redrawn for the number of items in the event.
                sliderState.setSelectedPosition(changeEvent.currentPosition)
                val sliderItems = changeEvent.sliderItems
                (target as ImageSliderComponent).sliderState.submitItems(sliderItems)
                ImageSliderComponent.updateIndicators(
                    imageSliderComponent,
                    sliderItems.size,
                )
            }
        }
    }
}
