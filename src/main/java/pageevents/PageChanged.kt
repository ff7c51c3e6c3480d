package pageevents

/** Reported (ResourceProvider.notify) when a screen has shown and tracked a new page. */
object PageChanged
