/*
 * Click listener that opens the sorting popup, anchored to the clicked view. The popup starts at
 * the current sorting mode and sends each choice to setSortingMode. The fragment's back callback
 * stays enabled while the popup is open, and the popup's onDismiss disables it again.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.category.picker.SortingPopupWindow
import android.view.Gravity
import android.view.View

class CategorySortPopupListener(private val fragment: CategoryFragment) :
    View.OnClickListener {

    override fun onClick(it: View) {
        // The old popup is dismissed before its reference is overwritten, so repeated clicks do
        // not leave earlier popups on screen.
        fragment.popupWindow?.dismiss()
        fragment.popupWindow = SortingPopupWindow(
            context = fragment.requireContext(),
            anchor = it,
            initial = fragment.viewModel.sortingModeFlow.value,
            onSelected = fragment.viewModel::setSortingMode,
            themeProvider = fragment.themeProvider,
            currentTheme = fragment.categoryKey,
            onDismiss = { fragment.sortPopupBackCallback.isEnabled = false }
        )
        fragment.sortPopupBackCallback.isEnabled = true
        fragment.popupWindow?.run {
            showAsDropDown(anchor, 0, 0, Gravity.START)
        }
    }
}
