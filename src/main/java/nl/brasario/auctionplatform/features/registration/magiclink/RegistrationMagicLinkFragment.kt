package nl.brasario.auctionplatform.features.registration.magiclink

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import base.BaseFragment
import bindings.RegistrationMagicLinkBinding
import nl.brasario.auctionplatform.R
import registration.magiclink.RegistrationMagicLinkFragmentArgs

@AndroidEntryPoint
class RegistrationMagicLinkFragment :
    BaseFragment(R.layout.fragment_registration_magic_link) {

    private val args: RegistrationMagicLinkFragmentArgs by navArgs()

    val viewModel: RegistrationMagicLinkViewModel by viewModels()

    lateinit var binding: RegistrationMagicLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request a magic link.
        if (savedInstanceState == null) {
            viewModel.requestMagicLink(args.mailAddress, args.tokenizedEmail)
        }
    }

    /**
     * Runs each time the view is created; the magic link request is sent once from onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind() returns null when the view is not a data binding layout, so this fails here
        // instead of on a later access.
        binding = DataBindingUtil.bind(view)!!

        binding.vm = viewModel
        // Without a lifecycle owner the bound message would not follow the view model's events.
        binding.lifecycleOwner = viewLifecycleOwner

        // Set up event click listeners.
        binding.button1.setOnClickListener {
            // Resend receives the plain address; the tokenized address is only used by the initial
            // request.
            RegistrationMagicLinkClickListener(this@RegistrationMagicLinkFragment).onResendClicked(
                args.mailAddress
            )
        }
        binding.button2.setOnClickListener {
            RegistrationMagicLinkClickListener(this@RegistrationMagicLinkFragment).onAddressClicked()
        }
        binding.button3.setOnClickListener {
        }
        binding.button4.setOnClickListener {
        }

        // The login button only needs to be shown when a new link is requested through the login
        // screen.
        binding.groupLogin.visibility = if (args.showLoginButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
