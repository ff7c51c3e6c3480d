/*
 * Shows the profile screen as a column of expandable sections, driven by a view model shared
 * across the profile navigation graph. The load state picks the loading indicator, the content or
 * the error banner. Only a loaded UserProfile enables the login-only sections and the save button,
 * and sections with missing data are flagged and opened. Before a night-mode change is applied,
 * the expanded section ids and scroll offset are written into the fragment arguments, so a
 * recreated view reads them back at the end of onViewCreated.
 */
package nl.brasario.auctionplatform.features.profile.presentation

import app.flow.HiltFragmentBase
import databinding.FragmentProfileBinding
import events.ObserverWrapper
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.navGraphViewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.brasario.components.ui.expandablesection.ExpandableSectionComponent
import com.brasario.models.user.profile.UserProfile
import com.google.android.material.textfield.TextInputLayout
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController

class ProfileFragment() : HiltFragmentBase(16) {
    @JvmField var navigator: NavigationController? = null

    lateinit var binding: FragmentProfileBinding

    /**
     * The instance is scoped to nav_graph_profile, so it is shared with the other destinations of
     * that graph and lives as long as the graph stays on the back stack.
     */
    val viewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    /**
     * Lazy because binding is only assigned in onViewCreated; reading this list earlier throws
     * UninitializedPropertyAccessException.
     */
    private val sectionsThatRequireLogin by lazy {
        listOf(
            binding.personalData,
            binding.contactInfo,
            binding.password,
            binding.deliveryAddress,
            binding.newsletters
        )
    }

    /**
     * Keys are the section names a deep link may pass as "deeplinkFragmentSection"; a name not
     * listed here is ignored.
     */
    private val sectionIds = mapOf(
        "personal-data" to R.id.fragmentPersonalDataContainerView,
        "contact-info" to R.id.fragmentContactInfoContainerView,
        "password" to R.id.fragmentPasswordContainerView,
        "delivery-address" to R.id.fragmentDeliveryAddressContainerView,
        "notifications" to R.id.fragmentOptInNotificationEmailContainerView,
        "newsletters" to R.id.fragmentNewsletterConfigurationContainerView,
        "nightmode" to R.id.profileNightModeExpandableSectionComponent
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBinding.bind(view)
        binding.esNavigation.setNavigationOnClickListener { view ->
            navigateBack(binding.root)
        }

        // We need to setup listeners for sections so we can apply
        // the same text inputs fix on them
        for (section in binding.content.children.filterIsInstance<ExpandableSectionComponent>()) {
            // Runs before each section opens or closes, so the delayed transition is in place
            // before that layout change happens.
            section.setOnPreToggleListener {
                setupTextInputs()
            }
        }

        // Loading is compared by equality with a single state object, while loaded and error are
        // matched by type.
        viewModel.profileResult.observe(viewLifecycleOwner) { state ->
            binding.loadingIndicator.isVisible = state == MessageLoadingState
            binding.scrollView.isVisible = state is MessageLoadedState
            binding.infoBanner.constraintRoot.isVisible = state is MessageErrorState

            if (state is MessageLoadedState) {
                val profile = state.data
                // Any loaded data that is not a UserProfile counts as not logged in and disables
                // the five login-only sections.
                val loggedIn = profile is UserProfile

                for (section in sectionsThatRequireLogin) {
                    section.isEnabled = loggedIn
                }

                if (profile is UserProfile) {
                    // Flag and open the sections with missing data
                    val personalDataIncomplete =
                        profile.firstName.isEmpty() || profile.lastName.isEmpty()
                    // The phone number may be null, so both null and "" count as missing; the
                    // names are only checked for "".
                    val phoneNumberIncomplete = profile.phoneNumber.isNullOrEmpty()

                    binding.personalData.setWarning(personalDataIncomplete)
                    binding.contactInfo.setWarning(phoneNumberIncomplete)

                    if (personalDataIncomplete) {
                        binding.personalData.toggle(true)
                    }

                    if (phoneNumberIncomplete) {
                        binding.contactInfo.toggle(true)
                    }
                }

                binding.btnSave.isVisible = loggedIn
            }
        }

        binding.infoBanner.retryButton.setOnClickListener {
            viewModel.fetchUser()
        }

        binding.btnSave.setOnClickListener {
            loginLogoutOrOpenProfile()
        }

        viewModel.refreshTextInputsEvent.observe(viewLifecycleOwner, ObserverWrapper<Unit> {
            setupTextInputs()
        })

        viewModel.fetchUserIfRequired()

        viewModel.nightModeEvent.observe(viewLifecycleOwner, ObserverWrapper<Int> { nightMode ->
            val expandedSectionIds = binding.content.children
                .filterIsInstance<ExpandableSectionComponent>()
                .filter { it.isExpanded }
                .map { it.id }
                .toList()
                .toIntArray()
            // Fragment arguments are saved with the fragment, so these values are still there when
            // the recreated view runs the restore step at the end of onViewCreated.
            arguments = (arguments ?: Bundle()).apply {
                putIntArray("ExtraExpandedSections", expandedSectionIds)
                putInt("ScrollViewsScroll", binding.scrollView.scrollY)
            }
            AppCompatDelegate.setDefaultNightMode(nightMode)
        })

        // The night mode section checks the mode in use; choosing another saves and applies it.
        val nightModes = mapOf(
            R.id.lightOption to AppCompatDelegate.MODE_NIGHT_NO,
            R.id.darkOption to AppCompatDelegate.MODE_NIGHT_YES,
            R.id.followSystemOption to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )
        view.findViewById<RadioGroup>(R.id.themeGroup).run {
            // Example: with MODE_NIGHT_YES in use, darkOption is checked. If the mode in use
            // matches none of the three, nothing is checked. This runs before the listener is
            // attached, so the initial check does not trigger an update.
            nightModes.entries.firstOrNull { it.value == AppCompatDelegate.getDefaultNightMode() }?.let { check(it.key) }
            // takeIf drops a choice equal to the mode already in use, so re-checking the current
            // option saves nothing.
            setOnCheckedChangeListener { _, checkedId ->
                nightModes[checkedId]?.takeIf { it != AppCompatDelegate.getDefaultNightMode() }?.let(viewModel::updateNightModePreference)
            }
        }

        // Act upon deep linking instructions
        arguments?.getString("deeplinkFragmentSection")?.let { sectionName ->

            // Find the correct section and toggle it open
            sectionIds[sectionName]?.let {
                // doOnLayout waits until the section has been laid out before opening it; if it is
                // already laid out, the action runs at once.
                binding.root.findViewById<ExpandableSectionComponent?>(it)?.doOnLayout { section ->
                    (section as ExpandableSectionComponent).toggle(false)
                }
            }
        }

        // Restore expansion of sections and scroll position
        arguments?.getIntArray("ExtraExpandedSections")?.let {
            for (sectionId in it) {
                binding.root.findViewById<ExpandableSectionComponent?>(sectionId)?.doOnLayout { section ->
                    (section as ExpandableSectionComponent).toggle(false)
                }
            }
        }
        // getInt returns 0 when the key is absent, never null, so a scroll is always posted: to 0
        // on a first open. Posting defers it until after layout, when the restored sections give
        // the content its height.
        arguments?.getInt("ScrollViewsScroll")?.let {
            binding.scrollView.post { binding.scrollView.scrollY = it }
        }
    }

    private fun navigateBack(view: View) {
        // navigateUp returns to the previous destination of the navigation graph.
        Navigation.findNavController(view).navigateUp()
    }

    /**
     * The button shows only for a logged-in user: it logs the user out, after which the profile
     * reloads as an anonymous one.
     */
    private fun loginLogoutOrOpenProfile() {
        // The result reaches the screen through profileResult, whose observer hides the save
        // button and disables the sections once anonymous data loads.
        viewModel.logout()
    }

    /**
     * beginDelayedTransition only animates the next layout change in the scroll view. It is
     * therefore called before a toggle, through the pre-toggle listener, and when
     * refreshTextInputsEvent fires.
     */
    private fun setupTextInputs() {
        // Animate the layout change, leaving the text inputs out of the transition
        TransitionManager.beginDelayedTransition(
            binding.scrollView,
            AutoTransition().excludeTarget(TextInputLayout::class.java, true)
        )
    }
}
