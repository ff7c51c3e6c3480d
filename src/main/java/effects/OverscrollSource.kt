package effects

/**
 * What a scroll target reports its overscroll to.
 */
interface OverscrollSource
