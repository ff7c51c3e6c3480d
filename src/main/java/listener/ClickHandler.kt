package listener

/**
 * Receives the clicks of a binding's [ClickListener]s; [sourceId] tells which listener fired.
 */
fun interface ClickHandler {
    fun onClick(sourceId: Int)
}
