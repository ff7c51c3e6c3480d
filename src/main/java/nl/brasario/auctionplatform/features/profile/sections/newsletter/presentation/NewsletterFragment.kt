/*
 * Shows the newsletter switches, bound to a NewsletterViewModel that is shared through the parent
 * fragment. The switches are kept in sync with the profile held by a ProfileViewModel scoped to
 * the navigation graph. When a UserProfile loads, its subscriptions are pushed into the newsletter
 * view model. Each subscriptions value that updates emits is written back into the profile through
 * updateProfile. Messages from the newsletter view model appear as short Snackbars.
 */
package nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.NewsletterSubscriptions
import com.brasario.models.user.profile.UserProfile
import com.google.android.material.snackbar.Snackbar
import app.ui.binding2.NewsletterBinding
import events.ObserverWrapper
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import state.MessageLoadedState

class NewsletterFragment : HiltFragmentBase(20) {

    /*<editor-fold desc="Properties">*/
    private lateinit var binding: NewsletterBinding

    /**
     * Scoped to the profile navigation graph, so every destination in that graph gets this same
     * instance while the graph is on the back stack.
     */
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) { defaultViewModelProviderFactory }

    /**
     * Owned by the parent fragment, so fragments under the same parent share this instance.
     */
    val newsletterViewModel: NewsletterViewModel by viewModels({ requireParentFragment() })
    /*</editor-fold>*/

    /*<editor-fold desc="Inherited Functions">*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! turns a null binding into an exception rather than leaving binding unset.
        binding = DataBindingUtil.bind<NewsletterBinding>(requireView())!!
        binding.viewModel = newsletterViewModel
        // Lets the layout's LiveData expressions update, and stops those updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each switch gets its own listener, built with this fragment and a distinct index.
        binding.dailySwitch.setOnClickListener(NewsletterClickListener(this, 0))
        binding.overbidSwitch.setOnClickListener(NewsletterClickListener(this, 1))
        binding.weeklySwitch.setOnClickListener(NewsletterClickListener(this, 2))
        binding.periodicSwitch.setOnClickListener(NewsletterClickListener(this, 3))
        binding.surveySwitch.setOnClickListener(NewsletterClickListener(this, 4))

        with(profileViewModel) {
            profileResult.observe(viewLifecycleOwner) {
                // Only loaded states are handled; any other state leaves the switches unchanged.
                if (it is MessageLoadedState) {
                    when (val profile = it.data) {
                        is AnonymousProfile -> LogHolder.logger.wtf()

                        is UserProfile -> {
                            newsletterViewModel.subscriptions.value = profile.newsletterSubscriptions
                        }
                    }
                }
            }
        }

        with(newsletterViewModel) {
            // The Int message is passed to Snackbar.make as a string resource id.
            messages.observe(viewLifecycleOwner, ObserverWrapper { message: Int ->
                Snackbar
                        .make(binding.root,
                              message,
                              Snackbar.LENGTH_SHORT)
                        .show()
            })

            updates.observe(viewLifecycleOwner, ObserverWrapper { subscriptions: NewsletterSubscriptions ->
                profileViewModel.updateProfile {
                    when(it) {
                        is AnonymousProfile -> it

                        is UserProfile -> it.copy(newsletterSubscriptions = subscriptions)
                    }
                }
            })
        }
    }
    /*</editor-fold>*/
}
