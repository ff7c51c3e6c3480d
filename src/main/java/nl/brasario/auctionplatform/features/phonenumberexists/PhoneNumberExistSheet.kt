/*
 * Abstract bottom sheet backed by PhoneNumberExistViewModel, where subclasses decide what choosing
 * a number does. The sheet labels its preferred-number button from the view model's user LiveData,
 * and both that button and the next-step button call onNumberExists with a user id and
 * discriminator, while cancel just dismisses.
 */
package nl.brasario.auctionplatform.features.phonenumberexists

import Bh.PhoneNumberExistViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.PhoneNumberExistSheetBinding
import nl.brasario.auctionplatform.R
import w7.BaseBottomSheetFragment

@AndroidEntryPoint
abstract class PhoneNumberExistSheet : BaseBottomSheetFragment() {
    private lateinit var binding: PhoneNumberExistSheetBinding

    val viewModel: PhoneNumberExistViewModel by viewModels()

    abstract fun onDismiss()

    abstract fun onNumberExists(phoneNumber: String, name: String)

    /**
     * binding is lateinit and assigned in onCreateView, so calling this earlier throws; the phone
     * number goes only to the view model check, and the click passes the given id and
     * discriminator.
     */
    fun bindActions(
        userId: String,
        userDiscriminator: String,
        phoneNumber: String
    ) {
        viewModel.checkPhoneNumber(userId, phoneNumber)

        binding.nextStep.setOnClickListener { onNumberExists(userId, userDiscriminator) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneNumberExistSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.preferredPhoneNumber.setOnClickListener {
            // Before the LiveData holds a user, both values become empty strings.
            onNumberExists(viewModel.userLiveData.value?.userId.orEmpty(), viewModel.userLiveData.value?.discriminator.orEmpty())
        }

        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            binding.preferredPhoneNumber.text = getString(R.string.phone_number_exists_preferred, user.discriminator)
        }

    }
}
