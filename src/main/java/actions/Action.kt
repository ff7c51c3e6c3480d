package actions

/**
 * Something a screen hands to a view or a dialog to run later, such as a button's action.
 */
fun interface Action {
    fun run()
}
