package events

/**
 * An event a screen part offers to its handlers; a handler first says whether it can handle the
 * event, then handles it.
 */
interface UiEvent
