package app.collections

/** A list that can't be changed through it and whose elements are read by index in constant time. */
interface ReadOnlyList<E> : List<E>, java.util.RandomAccess
