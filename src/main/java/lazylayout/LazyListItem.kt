package lazylayout

import actions.ActionInvoker

/** An entry of a lazy list's content: the functions that give an item's key and content type from its index. */
interface LazyListItem {
    /** Null when the entry's items carry no key. */
    fun getKey(): ActionInvoker?

    fun getType(): ActionInvoker
}
