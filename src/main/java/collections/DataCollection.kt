package collections

import kotlinx.collections.immutable.ImmutableList

/** The items a list state holds: an immutable list, so Compose can compare states. */
typealias DataCollection<T> = ImmutableList<T>
