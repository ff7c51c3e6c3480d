/*
 * Routes an app shortcut by its id. It finds the Type entry with that id and posts a navigation
 * command, either to that entry's destination or to login when the entry needs a user and none is
 * signed in.
 */
package nl.brasario.auctionplatform.features.main

import events.ActionState
import kotlinx.coroutines.flow.firstOrNull
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.util.ShortcutManager.Type

class ProcessShortcut1(private val viewModel: MainViewModel, private val shortcutId: String) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        // An id that matches no entry ends the call without any navigation.
        val shortcutType = Type.entries.firstOrNull { it.id == shortcutId } ?: return
        // Shortcuts that need a signed-in user lead to the login screen when there is none
        if (shortcutType.requiresLogin && repository.observeUser().firstOrNull() == null) {
            // The early return keeps the destination command below from replacing the login
            // command.
            navigationCommand.value = ActionState(NavControllerAction(R.id.loginActivity))
            return
        }
        navigationCommand.value = ActionState(NavControllerAction(shortcutType.destinationId))
    }
}
