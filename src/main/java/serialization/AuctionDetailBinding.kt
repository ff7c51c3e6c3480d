package serialization

import androidx.datastore.core.Serializer
import com.squareup.moshi.Moshi
import crashreporting.CrashReporter
import java.io.InputStream
import java.io.OutputStream

/**
 * The DataStore serializer of the app's JSON settings files: [clazz] as Moshi writes it. A file that can't be read
 * is reported and counts as [defaultValue], so a damaged file never stops the app.
 */
class AuctionDetailBinding<T>(
    moshi: Moshi,
    clazz: Class<T>,
    override val defaultValue: T,
    private val crashReporter: CrashReporter,
) : Serializer<T> {
    private val adapter = moshi.adapter(clazz)

    override suspend fun readFrom(input: InputStream): T =
        try {
            adapter.fromJson(input.readBytes().decodeToString()) ?: defaultValue
        } catch (exception: Exception) {
            crashReporter.report(exception)
            defaultValue
        }

    override suspend fun writeTo(t: T, output: OutputStream) {
        output.write(adapter.toJson(t).encodeToByteArray())
    }
}
