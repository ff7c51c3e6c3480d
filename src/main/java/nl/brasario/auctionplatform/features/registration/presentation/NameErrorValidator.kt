/*
 * Returns an error resource for first-name input shorter than three characters and null otherwise;
 * null input is treated as empty.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import uitext.FormattedResource

private object NameErrorValidator : (String?) -> FormattedResource? {
    override fun invoke(p1: String?) = with(p1.orEmpty()) {
        if (length < 3) {
            FormattedResource(2132083788)
        } else {
            null
        }
    }
}
