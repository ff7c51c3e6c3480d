/*
 * Builds a Jetpack DataStore that keeps one value of type T as JSON. Reading and writing go
 * through AuctionDetailBinding, which gets the Moshi instance, the target class, the default value
 * and the crash reporter.
 */
package nl.brasario.auctionplatform.datastore

import serialization.AuctionDetailBinding
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import crashreporting.CrashReporter
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object JsonDataStoreFactory {

    fun <T> createDataStore(
        context: Context,
        baseName: String,
        clazz: Class<T>,
        defaultValue: T,
        moshi: Moshi,
        crashReporter: CrashReporter,
    ): DataStore<T> {
        // For example, baseName "settings" gives filesDir/settings.json. Keep one store per
        // baseName, because DataStore allows only one active instance per file.
        val file: File = File(context.filesDir, "$baseName.json")
        val dataStore = DataStoreFactory.create(
            serializer = AuctionDetailBinding(
                moshi = moshi,
                clazz = clazz,
                defaultValue = defaultValue,
                crashReporter = crashReporter
            ),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { file },
        )
        return dataStore
    }
}
