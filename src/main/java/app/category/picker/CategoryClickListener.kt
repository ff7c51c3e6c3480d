/*
 * Turns clicks into actions on a CategoryFragment, choosing the behaviour from the integer action
 * given at construction. Codes 0 and 1 behave the same: the view model gets the first chance to
 * handle back, and the screen is popped only if it declines. Code 2 resets the list, code 3 bumps
 * the view model's reload trigger, and any other code opens the auctions list for the current
 * category.
 */
package app.category.picker

import android.view.View
import com.brasario.models.auction.category.Category
import app.di.ActionToAuctionsMap
import navigation.NavigationHelper
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment

class CategoryClickListener(

    private val fragment: CategoryFragment,

    private val action: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {

            0 -> {
                // handleBack returning true means the view model consumed the back step, so the
                // navigation stack is left as it is.
                if (fragment.viewModel.handleBack().not()) {

                    NavigationHelper.findNavController(fragment).popBackStack()

                }

            }

            1 -> {
                if (fragment.viewModel.handleBack().not()) {

                    NavigationHelper.findNavController(fragment).popBackStack()

                }

            }

            2 -> {

                fragment.resetList()

            }

            3 -> {
                fragment.viewModel.apply {

                    // The trigger's current value is read as a Number, raised by one and handed
                    // back, so each click produces a new value, for example 4 becomes 5.
                    reloadTrigger.i(((kotlin.collections.e_2.y0(reloadTrigger.r()) as Number).toInt() + 1))
                }

            }

            else -> {

                // The current category may be null here, and the second argument is always null.
                NavigationHelper.findNavController(fragment).navigate(
                    ActionToAuctionsMap(
                        fragment.viewModel.currentCategory.value as Category?,
                        null
                    )
                )

            }

        }

    }

}
