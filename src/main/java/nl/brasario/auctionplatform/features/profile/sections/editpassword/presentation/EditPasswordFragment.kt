/*
 * Connects the edit-password layout to an EditPasswordViewModel scoped to the parent fragment and
 * passes the user's input to it. The password field's validation listener writes newPassword and
 * submitted, SaveButtonClickListener reads them when save is tapped, and the view model's event
 * streams come back here as snackbars, field errors or a cleared field. Showing or hiding the
 * save-button row also triggers a refresh on the nav-graph-scoped ProfileViewModel.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import com.google.android.material.snackbar.Snackbar
import bindings.FragmentEditPasswordBinding
import events.ObserverWrapper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel

class EditPasswordFragment : HiltFragmentBase(19) {
    lateinit var binding: FragmentEditPasswordBinding
    /**
     * The owner is the parent fragment, so every child of that parent asking for this type gets
     * the same instance, and it outlives this fragment's view.
     */
    val viewModel: EditPasswordViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Scoped to the profile navigation graph, so any screen in that graph requesting it receives
     * this same instance.
     */
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment's view was not inflated from this binding's layout.
        binding = DataBindingUtil.bind<FragmentEditPasswordBinding>(requireView())!!
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.buttons.cancelButton.setOnClickListener {
            findNavController().navigate(R.id.navigation_profile)
        }
        binding.buttons.saveButton.setOnClickListener(SaveButtonClickListener(this))
        // Submitted always holds the latest validation result, and the save listener refuses to
        // submit until it is true.
        binding.passwordField.setValidationListener { validationResult ->
            viewModel.apply {
                newPassword.value = binding.passwordField.password
                submitted = validationResult
            }
        }

        viewModel.showSaveButton.observe(viewLifecycleOwner) { enabled ->
            if (binding.buttons.root.isVisible != enabled) {
                profileViewModel.triggerRefresh()
                binding.buttons.root.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        }

        viewModel.validationError.observe(viewLifecycleOwner, ObserverWrapper {
            Snackbar.make(binding.root, 2132083096, Snackbar.LENGTH_SHORT).show()
        })

        viewModel.newPasswordError.observe(viewLifecycleOwner, ObserverWrapper {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
        })

        viewModel.passwordErrors.observe(viewLifecycleOwner, ObserverWrapper {
            binding.passwordField.setError(it)
        })

        viewModel.updateResult.observe(viewLifecycleOwner, ObserverWrapper {
            binding.passwordField.password = ""
        })
    }
}
