package uitext

import android.content.Context

/**
 * Text built by [provider] from the Context at the moment it is resolved, for messages that need
 * Context-dependent formatting such as prices.
 */
class UiMessageLazy(val provider: (Context) -> String) : UiText()
