package adapter

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A section of the app's lists whose body is replaced as a whole: the adapter diffs the old rows
 * against the new ones, so rows that stay keep their views.
 */
open class ItemAdapter(groups: Collection<Group> = emptyList()) : Section(groups) {

    /** Replaces the body with [items]; the header and footer stay. */
    fun setItems(items: Collection<Group>) = update(items)

    /** Replaces the body with [list]; the header and footer stay. */
    fun submitList(list: Collection<Group>) = update(list)

    /** Replaces the body with [items]; the header and footer stay. */
    fun set(items: Collection<Group>) = update(items)

    /** With true the section shows no rows at all (not even its header) while its body is empty. */
    fun setSectionHeader(hideWhenEmpty: Boolean) = setHideWhenEmpty(hideWhenEmpty)

    /** Redraws the rows, as when what they show changed without the rows changing. */
    fun refresh() = notifyChanged()

    /** Whether the section lists a loading row; a state section starts without one. */
    var hasLoading = true

    /** Shows [item] alone as the body. */
    fun setItem(item: Group) = update(listOf(item))

    /** Whether submitted lists are diffed against the current body rather than replacing it. */
    open fun useDiffing() = true

    /** Diffs [list]'s groups against the body, so rows that stay keep their views. */
    fun submitWithDiffing(list: List<*>) = update(list.filterIsInstance<Group>())

    /** Replaces the body with [list]'s groups without diffing. */
    fun submitPlain(list: List<*>) {
        clear()
        addAll(list.filterIsInstance<Group>())
    }
}
