package recents

import state.MessageState

/** The load state of the recent screen's data. */
typealias RecentsViewState = MessageState<RecentsData>
