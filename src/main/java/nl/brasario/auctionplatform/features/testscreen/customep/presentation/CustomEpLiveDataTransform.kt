package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import androidx.lifecycle.MutableLiveData
import com.brasario.models.user.testscreen.model.HammerCustomEP

// Seeds the edited endpoint with the given one only while nothing is set yet.
internal class CustomEpLiveDataTransform(private val viewModel: TestScreenCustomEpViewModel) :
    (HammerCustomEP) -> MutableLiveData<HammerCustomEP> {

    override fun invoke(param: HammerCustomEP): MutableLiveData<HammerCustomEP> {
        viewModel.customEpLiveData.apply {
            // An endpoint already being edited is kept, so later emissions of the stored one never
            // overwrite unsaved changes.
            if (value == null) {
                value = param
            }
        }
        return viewModel.customEpLiveData
    }
}
