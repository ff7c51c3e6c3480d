package persistence

import android.app.Application
import app.tealium.Storage

/** The storage of one application and its data layer; StorageFactory makes a new one on each call. */
class ApplicationStorage(
    val application: Application,
    val dataLayer: com.tealium.core.persistence.a_2,
) : Storage
