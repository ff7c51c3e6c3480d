/*
 * Touch listener whose integer action picks one of three targets: a CategoryFragment, a
 * ClickDebouncer or an InYourAreaFragment, with item cast to that type. For both fragments, a
 * control is switched off while a gesture is in progress and restored from a fragment flag when
 * the finger lifts or the gesture is cancelled. The debouncer branch acts only on release.
 */
package app.category.picker

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import debounce.ClickDebouncer
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment

class CategoryTouchListener(

    private val action: Int,

    private val item: Any
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {

        when (action) {

            0 -> {

                with(item as CategoryFragment) {

                    when {

                        (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) -> {

                            // On release, pull-to-refresh stays enabled only while isFirstLoad is
                            // true.
                            binding.refreshLayout.isEnabled = this@with.isFirstLoad

                        }

                        else -> {

                            // Refresh is turned off for every other event, such as down or move,
                            // so a scroll cannot also start a refresh.
                            this@with.binding.refreshLayout.isEnabled = false

                        }
                    }

                }

            }

            1 -> {

                with(item as ClickDebouncer) {

                    if (event.action == MotionEvent.ACTION_UP) {

                        // A clock moving backwards gives a negative difference, which is also
                        // outside the range and clears armed.
                        val diff = System.currentTimeMillis() - lastEventTime

                        // Stays armed only when released within 300 ms of the previous release
                        if (diff !in 0L..300L) armed = false

                        // fire() runs on every release, after armed has been set for this release.
                        fire()

                        // Re-arming and then stamping the time make this release the reference
                        // point for the next one.
                        armed = true

                        lastEventTime = System.currentTimeMillis()

                    }

                }

            }

            else -> {

                with(item as InYourAreaFragment) {

                    when {

                        (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) -> {

                            // On release, the confirm button's enabled state is taken from
                            // pendingInit.
                            this@with.binding.confirmButton.isEnabled = this@with.pendingInit

                        }

                        else -> {

                            this@with.binding.confirmButton.isEnabled = false
                        }
                    }

                }

            }

        }

        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false

    }

}
