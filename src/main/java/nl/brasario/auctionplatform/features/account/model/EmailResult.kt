/*
 * Carries an email address together with the screen to navigate to next.
 */
package nl.brasario.auctionplatform.features.account.model

data class EmailResult(val mailAddress: String, val navigationDirection: Direction) {

    enum class Direction {
        LOGIN, REGISTER, TEST_SCREEN
    }
}
