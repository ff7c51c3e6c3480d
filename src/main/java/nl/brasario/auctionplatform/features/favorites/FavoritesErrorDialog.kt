/*
 * Shows the favorites error layout as a dialog fragment with data binding; both of its buttons
 * only dismiss it.
 */
package nl.brasario.auctionplatform.features.favorites

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.DialogFavoriteErrorBinding
import nl.brasario.auctionplatform.R

class FavoritesErrorDialog : DialogFragment(R.layout.dialog_favorite_error) {

    private lateinit var binding: DialogFavoriteErrorBinding

    override fun getTheme() = R.style.Hammer_Dialog_NoDimensions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Because onCreateView is overridden without calling super, the layout is inflated here
        // through DataBindingUtil rather than through the constructor argument, which attaches a
        // binding to the root view.
        return DataBindingUtil.inflate<DialogFavoriteErrorBinding>(
            inflater,
            R.layout.dialog_favorite_error,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind returns the binding already attached to the view by inflate; the !! throws if the
        // view did not come from a data binding layout.
        binding = DataBindingUtil.bind<DialogFavoriteErrorBinding>(view)!!
        // Ties binding updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.positiveButton.setOnClickListener { dismiss() }
        binding.negativeButton.setOnClickListener { dismiss() }
    }
}
