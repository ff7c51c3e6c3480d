/*
 * Builds ConsentLocalDataSource and ConsentRepository over an in-memory DataStore, so every test
 * starts from default ConsentSettings without files. Two readers of those settings are then
 * checked: the splash use case that decides whether the consent dialog shows, and the use case
 * that turns the settings into the JSON consent cookie. Settings are written only through the
 * local data source.
 */
package nl.brasario.auctionplatform.consent

import androidx.datastore.core.DataStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runTest
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.consent.model.WebCookieConsent
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.consent.repository.datasource.ConsentLocalDataSource
import nl.brasario.auctionplatform.consent.usecase.GetConsentCookieUseCase
import nl.brasario.auctionplatform.features.splashscreen.usecase.CheckConsentUseCase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The splash consent gate and the consent cookie that web pages get, over the stored consent settings. */
@RunWith(RobolectricTestRunner::class)
class ConsentGateTest {
    private class MemoryStore(first: ConsentSettings) : DataStore<ConsentSettings> {
        /**
         * data always holds the latest value, so a reader sees each update as soon as updateData
         * returns.
         */
        override val data = MutableStateFlow(first)
        /**
         * Applies the transform to the current value, stores the result and returns it.
         */
        override suspend fun updateData(transform: suspend (ConsentSettings) -> ConsentSettings) =
            transform(data.value).also { data.value = it }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own store and the
     * tests share no settings.
     */
    private val local = ConsentLocalDataSource(MemoryStore(ConsentSettings()))
    private val repository = ConsentRepository(local)

    @Test
    fun dialogShowsUntilRequiredConsentIsStored() = runTest {
        val gate = CheckConsentUseCase(repository)
        // Nothing has been stored beyond the defaults yet, so the dialog is expected.
        assertTrue(gate.shouldShowConsentDialog())
        local.updateSettings(ConsentSettings(required = true, analytics = true))
        assertFalse(gate.shouldShowConsentDialog())
        // Analytics consent was given but marketing was not, and the repository must report
        // marketing as off.
        assertFalse(repository.isMarketingEnabled())
    }

    @Test
    fun cookieCarriesTheStoredChoicesUnderTheWebNames() = runTest {
        // Date(0) is the epoch, which Rfc3339DateJsonAdapter writes as 1970-01-01T00:00:00.000Z,
        // the timestamp expected below.
        local.updateSettings(ConsentSettings(required = true, marketing = true, updatedAt = Date(0)))
        val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
        val cookie = JSONObject(GetConsentCookieUseCase(repository, moshi.adapter(WebCookieConsent::class.java)).get())
        val purposes = cookie.getJSONObject("purposes")
        assertTrue(purposes.getBoolean("NECESSARY"))
        assertTrue(purposes.getBoolean("MARKETING"))
        // Analytics was left unset in this update and must come out false.
        assertFalse(purposes.getBoolean("ANALYTICS"))
        assertEquals("1970-01-01T00:00:00.000Z", cookie.getString("timestamp"))
    }
}
