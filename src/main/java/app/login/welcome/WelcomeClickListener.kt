package app.login.welcome

import navigation.NavigationHelper
import android.view.View
import com.google.android.gms.maps.model.a_2
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.login.accountwelcome.AccountWelcomeFragment

/**
 * Click listener for welcome buttons.
 *
 * Step 0 -> Pop back to the login graph and navigate to Login
 * Any other step -> Navigate to the category screen with all auctions
 */
class WelcomeClickListener(
    private val fragment: AccountWelcomeFragment,
    private val step: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (step) {
            0 -> {
                NavigationHelper.findNavController(fragment).run{
                    // Pops everything up to and including nav_login. The login action runs only if
                    // that pop succeeded; otherwise the fallback runs.
                    if (popBackStack(R.id.nav_login, true)) {
                        a_2.q(R.id.action_global_loginFragment, this)
                    } else {
                        t()
                    }
                }
            }
            else -> {
                // Every step other than 0 lands here, including negative values.
                NavigationHelper.findNavController(fragment)
                    .navigate(
                        ActionCategory(fragment.allAuctions)
                    )
            }
        }
    }
}
