/*
 * Serves the delete-account sheet's buttons, with action choosing the behavior. Action 0 only
 * calls t() on the sheet's nav controller. Any other value first opens the sheet's link through
 * LinkOpener, using its binding content and crash reporter, and then calls t() the same way.
 */
package jf

import android.view.View
import links.LinkOpener
import navhost.NavigationUtils

class DeleteAccountClickListener : View.OnClickListener {
    val action: Int
    val sheet: DeleteAccountSheet

    constructor(sheet: DeleteAccountSheet, action: Int) {
        this.action = action
        this.sheet = sheet
    }

    override fun onClick(view: View?) {
        var target = this.sheet
        when (this.action) {
            0 -> NavigationUtils.findNavController(target).t()
            else -> {
                val binding = target.binding
                val crashReporter = target.crashReporter
                LinkOpener.open(target, target.link, binding.content, crashReporter)
                NavigationUtils.findNavController(target).t()
            }
        }
    }
}
