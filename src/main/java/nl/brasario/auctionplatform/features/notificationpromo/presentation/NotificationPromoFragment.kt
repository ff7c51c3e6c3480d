/*
 * Shows a notification promo screen of three icon-text items, with actions to request the
 * notification permission, dismiss or confirm. Tapping the icon requests POST_NOTIFICATIONS, and
 * whatever the outcome the system notification settings open. Each resume with notifications
 * enabled calls setPromoDetails with show true and tracks an analytics event, and any true from
 * shouldClose pops the screen. The window goes edge-to-edge in onViewCreated and is restored in
 * onDestroy.
 */
package nl.brasario.auctionplatform.features.notificationpromo.presentation

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import app.flow.HiltFragmentBase
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.DialogPickerBinding
import iconitems.IconTextItem
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.brasario.auctionplatform.R
import promo.NotificationPromoViewModel
import app.analytics.EnablePushNowEvent

@AndroidEntryPoint
class NotificationPromoFragment : HiltFragmentBase(3) {

    val viewModel: NotificationPromoViewModel by viewModels()

    /**
     * Lazy, like the adapter, so both outlive view recreation; the adapter.clear before adding
     * keeps the section from appearing twice.
     */
    private val section by lazy {
        Section().apply {
            update(
                listOf(
                    IconTextItem(
                        iconRes = R.drawable.ic_important,
                        textRes = R.string.promo_page_important_title,
                    ),
                    IconTextItem(
                        iconRes = R.drawable.ic_email,
                        textRes = R.string.promo_page_message_title,
                    ),
                    IconTextItem(
                        iconRes = R.drawable.ic_email_check,
                        textRes = R.string.promo_page_payment_title,
                    ),
                ),
            )
        }
    }
    private val adapter by lazy { GroupieAdapter() }
    private lateinit var binding: DialogPickerBinding

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Registered at construction, as result launchers must be registered before the fragment is
     * created; the callback ignores whether the permission was granted.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { openNotificationSettings() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        // The !! throws if bind returns null for the inflated root.
        binding = DataBindingUtil.bind<DialogPickerBinding>(requireView())!!

        // The listener hands back the insets untouched, replacing the root's own inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }

        // Remove all groups before adding the promo section
        adapter.clear()
        adapter.add(section)
        binding.itemsRecycler.adapter = adapter
        binding.iconImage.clipToOutline = true

        binding.iconImage.setOnClickListener {
            activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            return@setOnClickListener
        }
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
            return@setOnClickListener
        }
        binding.confirmButton.setOnClickListener {
            viewModel.setPromoDetails()
            return@setOnClickListener
        }

        // Collected only while the view lifecycle is at least STARTED; false values are ignored.
        viewModel.shouldClose.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { shouldShow ->
            if (shouldShow) findNavController().popBackStack()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after onDestroyView, so edge-to-edge stays in effect while the fragment sits on the
        // back stack without a view.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so returning from settings with notifications now on confirms
        // the promo; it also fires if they were already enabled when the screen opened.
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            viewModel.setPromoDetails(show = true)
            viewModel.trackEvent(EnablePushNowEvent.INSTANCE)
        }
    }

    fun openNotificationSettings() {
        // API 26 and above opens the app's notification settings page; older versions fall back to
        // the app details page addressed by a package URI.
        val intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            } else {
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + requireContext().packageName),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        // If no activity handles the intent or the fragment cannot start one, the exception goes
        // to logReportInDebug and a generic error toast replaces a crash.
        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            exception.logReportInDebug(crashReporter)
            Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
        } catch (exception: IllegalStateException) {
            exception.logReportInDebug(crashReporter)
            Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
