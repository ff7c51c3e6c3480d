package app.lazylist

/** The lazy list that shows disappearing items while they animate out. */
interface LazyListHost {
    /** Whether [item], last placed at [index], is still being shown as it disappears. */
    fun isStillDisappearing(item: DisappearingItem?, index: Int): Boolean
}
