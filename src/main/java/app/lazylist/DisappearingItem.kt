package app.lazylist

/** An item that left a lazy list and is still shown while it animates out. */
interface DisappearingItem
