/*
 * Maps last-name input to an error resource when it is shorter than three characters; null becomes
 * empty, so it errors too.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import uitext.FormattedResource

private object LastNameErrorValidator : (String?) -> FormattedResource? {
    override fun invoke(p1: String?) = with(p1.orEmpty()) {
        if (length < 3) {
            FormattedResource(2132083792)
        } else {
            null
        }
    }
}
