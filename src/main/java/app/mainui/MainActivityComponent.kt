package app.mainui

/** The main activity's side of the activity component: the one that injects MainActivity. */
typealias MainActivityComponent = ActivityComponent
