/*
 * Routes clicks on the password screen by action code. Action 0 logs in through the view model,
 * and 1 navigates to the configured URL. Any other value navigates to a fixed destination and
 * passes along the mail address from the navigation args.
 */
package jg

import android.os.Bundle
import android.view.View
import app.analytics.ClickEvent
import navhost.NavigationUtils
import navigation.UrlDestination

class PasswordClickListener : View.OnClickListener {
    val action: Int
    val fragment: PasswordFragment

    constructor(fragment: PasswordFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    override fun onClick(view: View?) {
        var target = this.fragment
        when (this.action) {
            0 -> {
                target.viewModel.login()
                val model = target.viewModel
                // Tracked after login() is called, as a Login click from LoginButtonNormal.
                model.analytics.track(ClickEvent("Login", "LoginButtonNormal"))
            }
            1 -> {
                var model = target.viewModel
                model.router.navigate(UrlDestination(model.configuration.url))
            }
            else -> {
                val navController = NavigationUtils.findNavController(target)
                val mailAddress = target.navArgs.mailAddress
                val bundle = Bundle()
                // Passed to the destination under the key email.
                bundle.putString("email", mailAddress)
                // Null nav options and null navigator extras leave navigation at its defaults.
                navController.navigate(2131427422, bundle, null, null)
            }
        }
    }
}
