package Ph

import retrofit2.Retrofit

/**
 * Creates a Retrofit service of [type] on first use, from the Retrofit instance of the current
 * endpoint.
 */
class ApiServiceHolder<T : Any>(private val retrofit: Retrofit, private val type: Class<T>) {

    val service: T by lazy { retrofit.create(type) }
}
