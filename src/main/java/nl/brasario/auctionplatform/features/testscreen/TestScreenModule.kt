/*
 * Synchronously reads the saved test-screen settings and returns their custom endpoint, possibly
 * null.
 */
package nl.brasario.auctionplatform.features.testscreen

import androidx.datastore.core.DataStore
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object TestScreenModule {

	fun provideHammerEndpoint(storage: DataStore<TestScreenSettings>): HammerCustomEP? {
		// Blocks the calling thread until the DataStore's first emission.
		return runBlocking {
			storage.data.first().customEP
		}
	}
}
