package mappers

import com.brasario.models.common.user.api.Customer
import customer.LocalizedText

/** The bidder as the bid lists show it: id and name. */
fun Customer.toCustomer(): LocalizedText = LocalizedText(customerId, firstName, lastName)
