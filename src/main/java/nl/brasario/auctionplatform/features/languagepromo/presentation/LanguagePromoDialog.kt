/*
 * Full-screen dialog that offers Dutch or French. Taps on two divider views pass the chosen
 * language to LanguagePromoViewModel. Its languageChanged event then decides how the dialog
 * closes: it restarts the app when the language really switched, and otherwise pops the dialog off
 * the back stack. The binding is created in onCreateView, so it exists before onViewCreated wires
 * the listeners.
 */
package nl.brasario.auctionplatform.features.languagepromo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.viewmodel.ViewModelFactory2
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogLanguagePromoBinding
import events.EventObserver
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.testscreen.presentation.restartApp

@AndroidEntryPoint
class LanguagePromoDialog : DialogFragment(R.layout.dialog_language_promo) {
    private lateinit var binding: DialogLanguagePromoBinding
    /**
     * ViewModelFactory2 builds this from the host activity and the fragment's default factory.
     */
    private val viewModel: LanguagePromoViewModel by viewModels { ViewModelFactory2.create(requireActivity(), defaultViewModelProviderFactory) }

    override fun getTheme(): Int = R.style.FullscreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = DialogLanguagePromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the avatar closes the dialog and leaves the language unchanged.
        binding.avatarImage.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.dividerTop.setOnClickListener {
            viewModel.selectLanguage(Language.DUTCH)
        }
        binding.dividerBottom.setOnClickListener {
            viewModel.selectLanguage(Language.FRENCH)
        }

        viewModel.languageChanged.observe(viewLifecycleOwner, EventObserver { changed ->
            if (changed) restartApp(requireActivity())
            else findNavController().popBackStack()
        })
    }
}
