/*
 * Shows the spin-wheel dialog and wires up its two buttons. The view model comes from a factory
 * built on the host activity. Each button passes the dialog and an action number to
 * SpinWheelClickListener.
 */
package nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.scorecard2.SpinWheelClickListener
import app.ui.binding2.SpinWheelBinding
import app.viewmodel.ViewModelFactory2
import nl.brasario.auctionplatform.R

/**
 * The "you can spin the wheel" dialog (spinTheWheelFragment): its close button (action 0) and its
 * spin-later button (action 1) each track their click and go back.
 */
class SpinWheelDialog : DialogFragment(R.layout.dialog_spin_wheel) {

    /**
     * viewModels() creates this lazily through defaultViewModelProviderFactory, which calls
     * requireActivity. It must therefore not be read before the fragment is attached.
     */
    val viewModel: SpinWheelViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory2.create(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated from the constructor's layout id, and bind attaches data binding
        // to that view. The !! throws if bind returns null.
        val binding = DataBindingUtil.bind<SpinWheelBinding>(view)!!
        binding.closeButton.setOnClickListener(SpinWheelClickListener(this, 0))
        // Setting the label in code replaces whatever text the layout gives the primary button.
        binding.primaryButton.setText(R.string.spin_later)
        binding.primaryButton.setOnClickListener(SpinWheelClickListener(this, 1))
    }
}
