package crashreporting

import com.brasario.auctionplatform.crashreporter.CrashKey
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Sends handled failures, breadcrumbs and crash keys to Firebase Crashlytics. Everything is also
 * written to Timber; where no FirebaseApp is initialised (unit and Robolectric runs) Crashlytics is
 * skipped and only Timber gets it.
 */
@Singleton
class CrashReporter @Inject constructor() {

    // FirebaseApp.getInstance() throws while no default app is initialised, and get() is null when
    // the Crashlytics component is not registered.
    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        } catch (e: IllegalStateException) {
            null
        }

    /** Records a handled failure as a non-fatal report. */
    fun report(throwable: Throwable) {
        Timber.e(throwable)
        crashlytics?.recordException(throwable)
    }

    fun record(throwable: Throwable) = report(throwable)

    fun recordException(throwable: Throwable) = report(throwable)

    fun reportError(throwable: Throwable) = report(throwable)

    fun logException(throwable: Throwable) = report(throwable)

    fun logHandledException(throwable: Throwable) = report(throwable)

    operator fun invoke(throwable: Throwable) = report(throwable)

    /** Adds a breadcrumb that goes along with the next report. */
    fun log(message: String) {
        Timber.i(message)
        crashlytics?.log(message)
    }

    /**
     * Records something worth knowing that is not a failure of the app itself (a web console error
     * or warning, an optional step that was skipped) as a non-fatal, so its type shows in the report.
     */
    fun log(throwable: Throwable) {
        Timber.w(throwable)
        crashlytics?.recordException(throwable)
    }

    fun setCrashKey(key: CrashKey, value: String) {
        Timber.d("Crash key %s = %s", key.key, value)
        crashlytics?.setCustomKey(key.key, value)
    }

    fun setCustomKeys(keys: Map<CrashKey, String>) {
        keys.forEach { (key, value) -> setCrashKey(key, value) }
    }
}
