package app.host

/** The screen host that an app.navigation.NavigationViewModel is made for; the view model only holds it. */
interface Host
