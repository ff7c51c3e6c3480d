package nl.brasario.auctionplatform.features.login.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import app.ui.binding2.LoginFormBinding
import app.flow.HiltFragmentBase
import nl.brasario.auctionplatform.R

class LoginFragment : HiltFragmentBase(22) {

    lateinit var binding: LoginFormBinding

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Registered as a property so it happens while the fragment is created, because the Activity
     * Result API refuses registration once the fragment is started.
     */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onGoogleSignInResult(result)
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    val googleSignInClient: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        GoogleSignIn.getClient(requireContext(), options)
    }

    val callbackManager = CallbackManager.Factory.create()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the view's layout is not a data-binding layout.
        binding = DataBindingUtil.bind<LoginFormBinding>(requireView())!!
        binding.viewModel = viewModel

        binding.passwordInputField.setOnEditorActionListener { _, _, _ ->
            viewModel.login()
            // Returning true marks the keyboard action as handled.
            true
        }
        binding.credentialsLoginButton.setOnClickListener { viewModel.login() }
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance()
                .registerCallback(callbackManager, viewModel.facebookCallback)
        }

        binding.facebookSignInButton.setOnClickListener { viewModel.signInAsFacebookUser() }
        binding.secureSignInButton.setOnClickListener { viewModel.signInAsSecureUser() }
        binding.loginStartButton.setOnClickListener { viewModel.continueWithOrganization() }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not show each error twice. A blank text falls back to the general
        // sign-in error.
        viewModel.signInErrorEvent.observe(viewLifecycleOwner) { text ->
            val message = text.ifBlank { getString(R.string.ERROR_SIGN_IN_GENERAL) }
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.signInSuccessEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
