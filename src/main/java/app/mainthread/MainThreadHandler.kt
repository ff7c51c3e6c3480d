/*
 * Provides a main-thread coroutine dispatcher backed by an asynchronous Handler, whose messages
 * are not held behind sync barriers. mainDispatcher is built once during top-level initialization,
 * and any failure there leaves it null rather than throwing.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@JvmField
val initialState: Int = 0

@Volatile
private var choreographer: Choreographer? = null

// Creates an asynchronous handler; below API 28 the hidden async constructor is used when it exists.
fun createHandler(looper: Looper): Handler = when {
    // From API 28 on, the public static Handler.createAsync is called through reflection.
    Build.VERSION.SDK_INT >= 28 -> Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    else -> try {
        Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(looper, null, true)
    }
    catch (e: NoSuchMethodException) { Handler(looper) }
}

private val mainDispatcher: HandlerDispatcher? =
    runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
