/*
 * Holds the state of the editable address form, with one LiveData for each input and each error. A
 * MediatorLiveData merges the inputs into a single Address, which is compared with the profile's
 * address to decide whether the save button shows. initialize must run first, because the merge
 * copies the current Address and does nothing while it is null. Postal code and house number
 * changes pass through a 500 ms debounce into a street and city lookup. updateAddress sends the
 * merged Address and turns the result into field errors, a general message or a success event.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.brasario.models.common.address.Address
import com.brasario.models.common.address.Country
import com.brasario.models.user.profile.UserProfile
import countries.SupportedCountriesUseCase
import events.ActionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.AddressFromPostalCodeUseCase
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.UpdateAddressUseCase
import dh.AddressResult
import dh.UpdateResult
import uitext.LabelValue
import uitext.UiText

class AddressViewModel(
    private val saveAddressUseCase: UpdateAddressUseCase,
    private val countryRepository: SupportedCountriesUseCase,
    private val resolveAddressUseCase: AddressFromPostalCodeUseCase,
    private val loadingIndicator: LoadingIndicator,
) : BaseViewModel() {
    /**
     * replay = 1 keeps the latest trigger. The debounce then lets only the last of a quick run of
     * changes through: typing "1234" and then "1234A" within 500 ms gives a single lookup.
     */
    private val resolveAddressTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * asLiveData collects only while the LiveData has an active observer, which the observeForever
     * call in init provides.
     */
    private val debouncedPostCodeResolving = resolveAddressTrigger.debounce(500).asLiveData()

    /**
     * Must be set before addressLiveData gets a value, because the map below reads it; initialize
     * assigns it first for that reason.
     */
    lateinit var originalAddress: Address
    val addressLiveData = MediatorLiveData<Address>()
    /**
     * This relies on Address equality, so editing a field back to its original value hides the
     * save button again.
     */
    val showSaveButtonLiveData = addressLiveData.map { it != originalAddress }

    val countriesTrigger = MutableLiveData(Unit)
    /**
     * Each new value set on countriesTrigger starts a fresh load of the supported countries.
     */
    val supportedCountries = countriesTrigger.switchMap { loadLiveData { countryRepository.repository.getSupportedCountries() } }
    @JvmField
    val isLoading = MutableLiveData(true)

    @JvmField
    val addressLineOneInput = MutableLiveData<String>()
    @JvmField
    val addressLineTwoInput = MutableLiveData<String>()
    @JvmField
    val addressLineThreeInput = MutableLiveData<String>()
    @JvmField
    val postalCodeInput = MutableLiveData<String>()
    @JvmField
    val countryInput = MutableLiveData<Country>()

    @JvmField
    val addressLineOneError = MutableLiveData<UiText>()
    @JvmField
    val addressLineTwoError = MutableLiveData<UiText>()
    @JvmField
    val addressLineThreeError = MutableLiveData<UiText>()
    @JvmField
    val postalCodeError = MutableLiveData<UiText>()
    @JvmField
    val countryError = MutableLiveData<UiText>()

    val saveErrorMessage = MutableLiveData<ActionState<Int>>()
    /**
     * Carries the address as the server saved it, for the profile to take over.
     */
    val errorEvent = MutableLiveData<ActionState<Address>>()

    // Postal code and house number changes trigger a debounced address lookup.
    private val saveButtonObserver = Observer<String> {
        resolveAddressTrigger.tryEmit(Unit)
    }

    /**
     * Runs after each debounced trigger. It fills only street and city, and it leaves them
     * unchanged when the lookup finds nothing.
     */
    private val resolveAddress = Observer<Unit> {
        viewModelScope.launch {
            isLoading.value = true

            val zipCodeInput = postalCodeInput.value
            val houseNumberInput = addressLineTwoInput.value

            // The lookup needs both the postal code and the house number, so it stops early if
            // either one is missing.
            if (zipCodeInput.isNullOrEmpty() || houseNumberInput.isNullOrEmpty()) {
                isLoading.value = false
                LogHolder.logger.logWarning()
                return@launch
            }

            val country = countryInput.value
            // Lookups run only when the selected country has code NL. A null country also stops
            // here.
            if (country?.code != "NL") {
                isLoading.value = false
                return@launch
            }

            when (val response = resolveAddressUseCase.resolve(zipCodeInput, houseNumberInput)) {
                is AddressResult.Found -> {
                    addressLineOneInput.value = response.street
                    addressLineThreeInput.value = response.city

                    isLoading.value = false
                }

                AddressResult.None -> {
                    isLoading.value = false
                    LogHolder.logger.logWarning()
                }
            }
        }
    }

    init {
        debouncedPostCodeResolving.observeForever(resolveAddress)
        postalCodeInput.observeForever(saveButtonObserver)
        addressLineTwoInput.observeForever(saveButtonObserver)
        // Each source writes its field into a copy of the current Address and clears that field's
        // error. Before initialize the value is null, so these edits are dropped, and a null input
        // would make !! throw.
        addressLiveData.addSource(addressLineOneInput) {
            addressLiveData.value = addressLiveData.value?.copy(streetName = it!!)
            addressLineOneError.value = null
        }
        addressLiveData.addSource(addressLineTwoInput) {
            addressLiveData.value = addressLiveData.value?.copy(houseNr = it!!)
            addressLineTwoError.value = null
        }
        addressLiveData.addSource(addressLineThreeInput) {
            addressLiveData.value = addressLiveData.value?.copy(city = it!!)
            addressLineThreeError.value = null
        }
        // A null postal code is ignored here rather than throwing.
        addressLiveData.addSource(postalCodeInput) {
            if (it != null) {
                addressLiveData.value = addressLiveData.value?.copy(postalCode = it)
                postalCodeError.value = null
            }
        }
        addressLiveData.addSource(countryInput) {
            addressLiveData.value = addressLiveData.value?.copy(country = it!!)
            countryError.value = null
            // Setting the postal code to its own value re-emits it, which re-triggers the lookup,
            // because an address found earlier may not fit the new country.
            postalCodeInput.value = postalCodeInput.value
        }
    }

    /**
     * Fills the form with the address of the loaded profile, which is also the address that the
     * save button compares against and cancel puts back.
     */
    fun initialize(profile: UserProfile) {
        val address = profile.address
        originalAddress = address
        addressLiveData.value = address
        addressLineOneInput.value = address.streetName
        addressLineTwoInput.value = address.houseNr
        addressLineThreeInput.value = address.city
        postalCodeInput.value = address.postalCode
        countryInput.value = address.country
    }

    /**
     * The forever observers are removed here, since they would otherwise outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        debouncedPostCodeResolving.removeObserver(resolveAddress)
        postalCodeInput.removeObserver(saveButtonObserver)
        addressLineTwoInput.removeObserver(saveButtonObserver)
    }

    /**
     * Wraps the save in the shared loading indicator. addressLiveData must hold a value, or !!
     * throws.
     */
    fun updateAddress() {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)

            val useCaseResult = saveAddressUseCase.update(addressLiveData.value!!)
            when (useCaseResult) {
                is UpdateResult.Failure -> {
                    // Each server message goes to its own field, and fields without a message get
                    // null, which clears their old errors. For example, a failure with only a city
                    // message marks just the city field and shows no general message.
                    addressLineOneError.value = useCaseResult.street?.let { LabelValue(it) }
                    addressLineTwoError.value = useCaseResult.houseNumber?.let { LabelValue(it) }
                    addressLineThreeError.value = useCaseResult.city?.let { LabelValue(it) }
                    postalCodeError.value = useCaseResult.postalCode?.let { LabelValue(it) }
                    countryError.value = useCaseResult.country?.let { LabelValue(it) }
                    // Without any field message (the request itself failed) a general message is
                    // shown instead.
                    if (useCaseResult.street.isNullOrEmpty() &&
                        useCaseResult.houseNumber.isNullOrEmpty() &&
                        useCaseResult.city.isNullOrEmpty() &&
                        useCaseResult.postalCode.isNullOrEmpty() &&
                        useCaseResult.country.isNullOrEmpty()
                    ) {
                        saveErrorMessage.value = ActionState(R.string.something_went_wrong)
                    }
                }

                is UpdateResult.Success -> {
                    // Success fires an event carrying the returned Address, together with a
                    // success message.
                    errorEvent.value = ActionState(useCaseResult.address)
                    saveErrorMessage.value = ActionState(R.string.address_save_success)
                }
            }

            loadingIndicator.setLoading(false)
        }
    }
}
