/*
 * Shows the notification settings screen, bound to a NotificationViewModel scoped to the parent
 * fragment and to a ProfileViewModel shared across the profile navigation graph. On each resume it
 * checks whether the system allows notifications, including the default push channel, and
 * publishes the result as pushNotificationsDisabled. Observers react to that flag by showing or
 * hiding the divider and auctions group. Loaded profiles feed their push subscriptions into the
 * notification view model, and each update result is copied back into the shared profile.
 */
package nl.brasario.auctionplatform.features.profile.sections.notification.presentation

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import clicks.FragmentClickListener
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.PushNotificationSubscriptions
import com.brasario.models.user.profile.UserProfile
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.NotificationSettingsBinding
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import events.ObserverWrapper
import com.brasario.models.user.profile.ProfileModel
import state.MessageLoadedState

@AndroidEntryPoint
class NotificationFragment : HiltFragmentBase(21) {

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Scoped to the profile navigation graph, so its profile state outlives this fragment and is
     * shared within that graph.
     */
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    /**
     * Owned by the parent fragment rather than this one, so its state lasts as long as the parent
     * does.
     */
    val viewModel: NotificationViewModel by viewModels({ requireParentFragment() })

    lateinit var binding: NotificationSettingsBinding

    override fun onResume() {
        super.onResume()
        val notificationViewModel = viewModel
        val notificationManager = notificationViewModel.notificationManager
        var enabled = notificationManager.areNotificationsEnabled()
        // On Android O+ the default push channel can be muted separately
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && enabled) {
            val channel = notificationManager.getNotificationChannel("com.urbanairship.default")
            // A missing channel counts as enabled, and only an existing channel set to
            // IMPORTANCE_NONE clears the flag. For example, with app notifications on and this
            // channel muted, enabled becomes false and true is posted below.
            enabled = !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
        }
        // postValue delivers the value on the main thread later, where the observer in observeVm
        // updates the layout.
        notificationViewModel.pushNotificationsDisabled.postValue(!enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the already inflated view, and the !! throws if that view has no data binding.
        binding = DataBindingUtil.bind<NotificationSettingsBinding>(requireView())!!
            .also {
                it.viewModel = viewModel
            }
        // Lets LiveData expressions in the layout update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.saveButton.setOnClickListener(FragmentClickListener(11, this))
        binding.divider.setOnClickListener(FragmentClickListener(11, this))
        // Each switch gets a NotificationClickListener with this fragment and its own index from 0
        // to 6.
        binding.purchaseAuctionsPushSwitch.setOnClickListener(NotificationClickListener(this, 0))
        binding.favoriteAuctionsAlarmsSwitch.setOnClickListener(NotificationClickListener(this, 1))
        binding.notificationSwitch.setOnClickListener(NotificationClickListener(this, 2))
        binding.newsletterSwitch.setOnClickListener(NotificationClickListener(this, 3))
        binding.favoriteAuctionsPushSwitch.setOnClickListener(NotificationClickListener(this, 4))
        binding.wonAuctionsPushSwitch.setOnClickListener(NotificationClickListener(this, 5))
        binding.wonAuctionsNotificationSwitch.setOnClickListener(NotificationClickListener(this, 6))

        // Runs after binding is assigned, because several observers read it.
        observeVm()
    }

    private fun observeVm() {
        profileViewModel.profileResult.observe(viewLifecycleOwner) { state ->
            if (state is MessageLoadedState) {
                // Only MessageLoadedState results are used, and the cast assumes the loaded data
                // is a ProfileModel.
                val profile = state.data as ProfileModel
                viewModel.pushSubscriptions.postValue(
                    when (profile) {
                        is AnonymousProfile -> profile.pushNotificationSubscriptions
                        is UserProfile -> profile.pushNotificationSubscriptions
                    }
                )
            }
        }
        // Each error arrives as a string resource id and is shown in a short Snackbar.
        viewModel.errors.observe(viewLifecycleOwner, ObserverWrapper { messageRes: Int ->
            Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_SHORT).show()
        })
        viewModel.pushNotificationsDisabled.observe(viewLifecycleOwner) { disabled ->
            binding.divider.isVisible = disabled
            binding.auctionsGroup.isVisible = disabled
            // When disabled is true, the divider and auctions group are shown and the switches get
            // top padding from a dimension resource. Otherwise the padding resets to 0.
            val topPadding = if (disabled) resources.getDimensionPixelSize(2131166277) else 0
            binding.switchesLayout.updatePadding(top = topPadding)
        }
        // Copies the updated subscriptions into the shared profile while keeping its kind, so the
        // graph-scoped profile reflects the change.
        viewModel.updateResult.observe(viewLifecycleOwner, ObserverWrapper { subscriptions: PushNotificationSubscriptions ->
            profileViewModel.updateProfile { profile ->
                when (profile) {
                    is AnonymousProfile -> profile.copy(pushNotificationSubscriptions = subscriptions)
                    is UserProfile -> profile.copy(pushNotificationSubscriptions = subscriptions)
                }
            }
        })
    }
}
