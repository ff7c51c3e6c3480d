package app.ui2

import host.HostActivityComponent

/** The splash activity's side of the activity component, which its injection casts to. */
typealias RoutingActivityComponent = HostActivityComponent
