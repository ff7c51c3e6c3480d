package nl.brasario.auctionplatform.features.languagepromo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogLanguagePromoBinding
import events.EventObserver
import navigation.findNavController
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity

@AndroidEntryPoint
class LanguagePromoDialog : DialogFragment(R.layout.dialog_language_promo) {
    private lateinit var binding: DialogLanguagePromoBinding
    private val viewModel: LanguagePromoViewModel by viewModels()

    override fun getTheme(): Int = R.style.FullscreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding's lifecycle follows the view, not the fragment, so bound LiveData stops
        // updating once the view is destroyed.
        binding = DataBindingUtil.inflate<DialogLanguagePromoBinding>(inflater, R.layout.dialog_language_promo, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing without choosing leaves the language as it is.
        binding.avatarImage.setOnClickListener {
            findNavController().navigateBack()
        }
        // Each divider picks a language; the view model decides whether anything actually changes.
        binding.dividerTop.setOnClickListener {
            viewModel.selectLanguage(Language.DUTCH)
        }
        binding.dividerBottom.setOnClickListener {
            viewModel.selectLanguage(Language.FRENCH)
        }

        // A changed language restarts the app so every screen picks it up; an unchanged one only
        // closes the dialog.
        viewModel.languageChanged.observe(viewLifecycleOwner, EventObserver { changed ->
            if (changed) TestScreenActivity.restartApp(requireActivity())
            else findNavController().navigateBack()
        })
    }
}
