package app.codec

import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

/**
 * Hands out the Retrofit services of the current endpoint; each service interface is created once.
 */
class ApiProvider(private val retrofit: Retrofit) {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> getService(type: Class<T>): T = type.cast(services.getOrPut(type) { retrofit.create(type) })!!

    inline fun <reified T : Any> getService(): T = getService(T::class.java)
}
