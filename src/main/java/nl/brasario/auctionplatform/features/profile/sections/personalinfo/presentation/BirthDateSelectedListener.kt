/*
 * Converts the date picker's confirmed selection, given in epoch milliseconds, into a Date and
 * writes a copy into the fragment's personal-info LiveData only when the birth date differs.
 */
package nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation

import java.util.Date

internal class BirthDateSelectedListener(
        private val fragment: PersonalInfoFragment) : (Long?) -> Unit  {
    override fun invoke(selection: Long?) {
        fragment.viewModel.personalInfoLiveData.let {

            val date = Date(selection!!)

            if (it.value?.birthDate != date)
                it.value = it.value?.copy(birthDate = date)
        }
    }
}
