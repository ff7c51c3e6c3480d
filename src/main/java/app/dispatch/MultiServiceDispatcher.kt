/*
 * Acts as one adapter for several interfaces, choosing its behaviour by the integer kind given at
 * construction. Each interface method switches on kind: apply reads transport contexts from SQLite
 * or converts a string, parseResponse pulls a redirect target or wraps headers, get reads fields
 * from the UAirship singleton, and create returns registrar products or executors.
 * onApplyWindowInsets and transform behave the same whatever the kind.
 */
package app.dispatch

import alarms.AlarmDao
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import animation.AnimationEasing
import builders.TransportContextBuilder
import callbacks.ProviderCallback
import callbacks.ResultValue
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.urbanairship.UAirship
import components.ComponentCreator
import contactinfo.ContactSource
import conversion.StringConverter
import easing.FloatEasing
import graphics.Insets
import headers.ResponseHeaders
import http.ResponseParser
import insets.InsetsListener
import insets.WindowInsetsData
import java.util.LinkedHashMap
import priorities.PriorityMapping
import supply.ValueProvider
import transport.TransportContext

class MultiServiceDispatcher constructor(
    kind: Int,
) : Transform,
    ProviderCallback,
    ComponentCreator,
    InsetsListener,
    FloatEasing,
    ValueProvider,
    ResponseParser,
    AnimationEasing {
    /**
     * Fixed at construction; any value not matched by a method's explicit cases falls to that
     * method's else branch.
     */
    private val kind: Int

    init {
        this.kind = kind
    }

    override fun transform(value: Float): Float = value

    override fun apply(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // The DISTINCT join returns each context once, however many event rows reference
                // it, and leaves out contexts with no events. Columns 1 to 3 below follow the
                // SELECT order, and _id at 0 is not read.
                val cursor: Cursor = (obj as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>(),
                )
                val events: MutableList<TransportContext> = ArrayList()
                // The finally block closes the cursor even if decoding or building throws partway
                // through the rows.
                try {
                    while (cursor.moveToNext()) {
                        val event: TransportContextBuilder = TransportContext.builder()
                        event.setBackendName(cursor.getString(1))
                        event.priority = PriorityMapping.fromValue(cursor.getInt(2))
                        val extras: String? = cursor.getString(3)
                        // Extras are stored as Base64 text; a NULL column stays null instead of
                        // being decoded.
                        event.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                        events.add(event.build())
                    }
                } finally {
                    cursor.close()
                }
                events
            }
            else -> {
                // Every kind other than 0 treats obj as a nullable String.
                StringConverter.convert(obj as String?)
            }
        }
    }

    override fun parseResponse(statusCode: Int, map: LinkedHashMap<String?, String?>, body: String?): Any? {
        when (kind) {
            19 -> {
                // Integer division picks out the 3xx range: 302/100 = 3 returns the Location
                // header, while 200 or 404 returns null. The map lookup matches the exact key
                // "Location".
                return if ((statusCode / 100 == 3)) map.get("Location".toString()) else null
            }
            else -> {
                return ResponseHeaders(map)
            }
        }
    }

    override fun handle(r: ResultValue) {
    }

    override fun get(): Any? {
        when (kind) {
            14 -> return UAirship.h().r
            15 -> return UAirship.h().j
            16 -> return UAirship.h().r
            17 -> {
                val channel = UAirship.h().i
                return com.urbanairship.channel.c_2(channel, channel.l)
            }
            else -> {
                val contact = UAirship.h().q
                return ContactSource(contact, contact.i)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsData): WindowInsetsData {
        // status bars, navigation bars and caption bar
        val f: Insets = windowInsets.impl.getInsets(7)
        // The cast fails unless the view's layout params are FrameLayout params. The top margin is
        // left unchanged.
        val mlp: FrameLayout.LayoutParams = v.getLayoutParams() as FrameLayout.LayoutParams
        mlp.leftMargin = f.left
        mlp.bottomMargin = f.bottom
        mlp.rightMargin = f.right
        // Setting the params back applies the new margins to the view.
        v.setLayoutParams(mlp)
        return WindowInsetsData.CONSUMED
    }

    override fun create(condition: AlarmDao): Any? {
        when (kind) {
            2 -> return FirebaseSessionsRegistrar.e(condition)
            3 -> return FirebaseSessionsRegistrar.f(condition)
            4 -> return FirebaseSessionsRegistrar.a(condition)
            5 -> return FirebaseSessionsRegistrar.b(condition)
            6 -> return FirebaseSessionsRegistrar.d(condition)
            7 -> return FirebaseSessionsRegistrar.c(condition)
            // Kinds 8 to 10 cast registrar-held values to ScheduledExecutorService; a value of
            // another type throws at runtime.
            8 -> return ExecutorsRegistrar.a.get() as java.util.concurrent.ScheduledExecutorService
            9 -> return ExecutorsRegistrar.c.get() as java.util.concurrent.ScheduledExecutorService
            10 -> return ExecutorsRegistrar.b.get() as java.util.concurrent.ScheduledExecutorService
            else -> {
                ExecutorsRegistrar.a
                return UiExecutor.INSTANCE
            }
        }
    }
}
