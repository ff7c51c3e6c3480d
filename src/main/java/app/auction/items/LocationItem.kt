package app.auction.items

/** The location row of an auction; [onClick] runs when it is tapped. */
class LocationItem(val onClick: () -> Unit)
