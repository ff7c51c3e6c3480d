/*
 * Wraps a composable content lambda as a lazy-list entry; the type invoker must also be a Lambda,
 * because the constructor casts it and getType casts it back.
 */
package lazylist

import actions.ActionInvoker
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.internal.Lambda
import lazylayout.LazyListItem

class ComposeKeyedEntry(
    typeLambda: ActionInvoker,
    val content: ComposableLambda
) : LazyListItem {

    val typeLambda: Lambda<*> = typeLambda as Lambda<*>

    // Entries carry no key.
    override fun getKey(): ActionInvoker? {
        return null
    }

    override fun getType(): ActionInvoker {
        return this.typeLambda as ActionInvoker
    }
}
