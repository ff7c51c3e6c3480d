package scrolling

/**
 * A scrollable layout that a scroll-target modifier is attached to.
 */
interface ScrollTarget
