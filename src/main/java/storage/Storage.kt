package storage

import androidx.datastore.core.DataStore
import com.brasario.models.user.testscreen.model.TestScreenSettings

/** The stored test-screen settings (the custom endpoint and its environment), as the services name them. */
typealias Storage = DataStore<TestScreenSettings>
