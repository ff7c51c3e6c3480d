package app.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.lang.reflect.Type
import java.util.Date

/**
 * One of the app's small adapter factories, picked by index. Index 6, the one the socket's Moshi
 * adds, reads and writes java.util.Date as RFC 3339 text ("2024-05-01T12:00:00.000Z"), as the
 * server sends the times of bids and lots.
 */
class IndexedJsonAdapterFactory(private val index: Int) : JsonAdapter.Factory {

    init {
        require(index == 6) { "Unknown adapter factory index $index" }
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        return if (type == Date::class.java) Rfc3339DateJsonAdapter().nullSafe() else null
    }
}
