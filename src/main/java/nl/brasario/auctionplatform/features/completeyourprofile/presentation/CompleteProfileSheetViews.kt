package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ui.binding2.CompleteYourProfileBinding
import nl.brasario.auctionplatform.R

/** The views of the name fields, shown while the name is missing. */
val CompleteYourProfileBinding.groupName: Group
    get() = nameGroup

/** The views of the phone fields, shown while the phone number is missing. */
val CompleteYourProfileBinding.groupPhone: Group
    get() = addressGroup

/** The country calling code in front of the phone field; a tap opens the extension picker. */
val CompleteYourProfileBinding.tvPhoneExtensionSelector: TextView
    get() = root.findViewById(R.id.tvPhoneExtensionSelector)
