/*
 * Runs a one-time setup on a view's first attach to a window, and kind picks which component is
 * set up and how the target and extra arguments are cast. Each branch first removes the listener,
 * so the action runs once per registration. Several branches then need the attached view tree,
 * because they look up a lifecycle owner with findViewTreeLifecycleOwner. Detaching does nothing.
 */
package ui.attach

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.K_2
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.lotdata.NewLotData
import app.ui.binding.SearchBarBinding
import app.ui.binding.TickerRowBinding
import com.brasario.components.ui.hangingpoints.HangingPointsView
import com.brasario.components.ui.newlot.NewLotComponent
import com.brasario.components.ui.placebid.PlaceBidComponent
import com.brasario.components.ui.timer.TimerComponent
import databinding.CountdownTickerBinding
import uitext.UiText
import java.util.Date

/**
 * Hook to updating data values with Lifecycle Owners
 */
class ViewAttachListener(val view: View, val target: Any?, val extra: Any?, val kind: Int) : View.OnAttachStateChangeListener {

    /**
     * Builds a kind 0 listener, with the timer as target and the date as extra.
     */
    constructor(view: TimerComponent, extra: Date?, target: TimerComponent) : this(view, target, extra, 0)

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                (view as TimerComponent).removeOnAttachStateChangeListener(this)
                // A null date returns right after the listener is removed, so the timer's time is
                // left unset; otherwise the time is passed as epoch milliseconds.
                val date = extra as Date? ?: return
                (target as TimerComponent).viewModel.setTime(date.time)
            }
            1 -> {
                (view as ViewGroup).removeOnAttachStateChangeListener(this)
                (target as CountdownTickerBinding).setLifecycleOwner((extra as ViewGroup).findViewTreeLifecycleOwner())
            }
            2 -> {
                view.removeOnAttachStateChangeListener(this)
                (target as HangingPointsView).binding = (extra as TickerRowBinding).apply {
                    // The !! throws NullPointerException when no lifecycle owner is found up the
                    // view tree.
                    setLifecycleOwner(target.findViewTreeLifecycleOwner()!!)
                }
                // configure runs only after the new binding has been assigned.
                target.configure()
            }
            3 -> {
                (view as NewLotComponent).removeOnAttachStateChangeListener(this)
                // Null lot data ends the branch without touching the component.
                val lotData = target as NewLotData? ?: return
                (extra as NewLotComponent).viewModel.setLot(lotData)
                // Once a lot is set, the auction time is shown and the closed label is hidden.
                extra.binding.tvAuctionTime.visibility = View.VISIBLE
                extra.binding.tvAuctionClosed.visibility = View.GONE
            }
            4 -> {
                view.removeOnAttachStateChangeListener(this)
                (target as PlaceBidComponent).binding = (extra as SearchBarBinding).apply {
                    viewModel = target.errorHolder
                }
                // This also throws if the attached view has no lifecycle owner, and the owner is
                // assigned before initComponent runs.
                target.lifecycleOwner = target.findViewTreeLifecycleOwner()!!
                target.initComponent()
                // Turning off child and padding clipping lets child content draw outside the
                // component's bounds.
                target.clipChildren = false
                target.clipToPadding = false
            }
            else -> {
                (view as PlaceBidComponent).removeOnAttachStateChangeListener(this)
                (target as PlaceBidComponent).errorHolder.apply {
                    // The new text is passed to k only when it differs from the current value or
                    // distinctOnly is false; equal text with distinctOnly true is dropped.
                    val lData1 = this.liveData as K_2<UiText?>
                    val e = lData1.value
                    val uiText = extra as UiText?
                    if (uiText != e || !distinctOnly) lData1.k(uiText)
                }
            }
        }
    }

    /**
     * No kind acts on detach.
     */
    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            else -> {}
        }
    }
}
