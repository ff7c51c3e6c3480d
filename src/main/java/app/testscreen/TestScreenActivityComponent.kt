package app.testscreen

import Wh.ActivitySideComponent

/** The test screen activity's side of the activity component, which its injection casts to. */
typealias TestScreenActivityComponent = ActivitySideComponent
