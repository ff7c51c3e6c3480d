package com.brasario.compose.features.appsettings.usecase

import android.content.Context
import crashreporting.CrashReporter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAdvertisingIdUseCase(
    private val context: Context,
    private val crashReporter: CrashReporter,
) {
    /**
     * Never throws except on cancellation: a null id, or any other failure (which is also reported), yields an empty string.
     */
    suspend fun getAdvertisingId(): String {
        return runCatching {
            // The lookup blocks, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            }
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            crashReporter.report(error)
            return ""
        }
    }
}
