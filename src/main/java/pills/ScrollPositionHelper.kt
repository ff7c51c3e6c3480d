package pills

/** Kept by the in-your-area screen beside its pill row; the row scrolls to the selected pill itself. */
class ScrollPositionHelper
