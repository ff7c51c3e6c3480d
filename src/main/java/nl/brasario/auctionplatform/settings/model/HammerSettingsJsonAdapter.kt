/*
 * Reads and writes HammerSettings JSON, and fills any property that is absent from the input with
 * the data class default. fromJson clears one bit of a mask for each key it reads. If all five
 * keys were read, it calls the normal constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection and caches in constructorRef. toJson always writes
 * all five keys, and nested User and NotificationSettings values go through adapters obtained from
 * Moshi.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import com.brasario.models.common.user.User

import java.io.IOException
import java.lang.reflect.Constructor

internal class HammerSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<HammerSettings>() {
    /**
     * The index of each name must match both its when branch and the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "serverTimeOffset",
            "sessionToken",
            "user",
            "notificationSettings",
            "useVavabidAccount",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "serverTimeOffset")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "sessionToken")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    private val notificationSettingsAdapter: JsonAdapter<NotificationSettings> = moshi.adapter(NotificationSettings::class.java,
            emptySet(), "notificationSettings")

    /**
     * javaObjectType asks for boxed Boolean, so null can be read and written, unlike longAdapter,
     * which handles a primitive long.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "useVavabidAccount")

    /**
     * Holds the reflective constructor lookup after its first use. With Volatile, a value set by
     * one thread is seen by others. Two threads arriving at the same time may both perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HammerSettings>? = null

    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("HammerSettings").append(')') }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): HammerSettings {
        // Starts at 0L rather than null. When bit 0 stays set, the defaults constructor ignores
        // this value in favour of the declared default.
        var serverTimeOffset: Long? = 0L
        var sessionToken: String? = null
        var user: User? = null
        var notificationSettings: NotificationSettings? = null
        var useVavabidAccount: Boolean? = null
        // All bits start set. Reading the key at index n clears bit n, so any bit still set means
        // "use the default for parameter n".
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // serverTimeOffset was declared non-null with a default value, but JSON had an
                    // explicit null value.
                    serverTimeOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTimeOffset",
                            "serverTimeOffset", reader)
                    mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_1110.toInt()
                }
                1 -> {
                    // An explicit JSON null is accepted and still clears bit 1, so it counts as
                    // present.
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_1101.toInt()
                }
                2 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_1011.toInt()
                }
                3 -> {
                    // notificationSettings was declared non-null with a default value, but JSON had an
                    // explicit null value.
                    notificationSettings = notificationSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notificationSettings", "notificationSettings", reader)

                    // For this key an explicit null is an error, while a missing key falls back to
                    // NotificationSettings.DEFAULTS.
                    mask = mask and 0b1111_1111_1111_1111_1111_1111_1111_0111.toInt()
                }
                4 -> {
                    // An explicit null is accepted and clears bit 4.
                    useVavabidAccount = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0b1111_1111_1111_1111_1111_1111_1110_1111.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when all five low bits were cleared, meaning every key was read. For
        // example, input containing only "sessionToken" leaves the low bits at 11101, so the
        // reflective branch runs.
        return if (mask == 0b1111_1111_1111_1111_1111_1111_1110_0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            HammerSettings(
                    serverTimeOffset = serverTimeOffset!!,
                    sessionToken = sessionToken,
                    user = user,
                    notificationSettings = notificationSettings as NotificationSettings,
                    useVavabidAccount = useVavabidAccount,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: HammerSettings::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    User::class.java,
                    NotificationSettings::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // Where a mask bit is clear, the constructor uses the value passed in; where a bit is
            // set, it uses the declared default. With low bits 11101, sessionToken comes from the
            // JSON and the placeholders passed for the other four are ignored. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                    serverTimeOffset,
                    sessionToken,
                    user,
                    notificationSettings,
                    useVavabidAccount,
                    mask,
                    null,
            )
        }
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: HammerSettings?) {
        // Rejecting a null value here means this adapter never writes the whole object as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in options order with the names fromJson reads, so the output can
        // be read back.
        writer.beginObject()
        writer.name("serverTimeOffset")
        longAdapter.toJson(writer, value_.serverTimeOffset)
        writer.name("sessionToken")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("notificationSettings")
        notificationSettingsAdapter.toJson(writer, value_.notificationSettings)
        writer.name("useVavabidAccount")
        nullableBooleanAdapter.toJson(writer, value_.useVavabidAccount)
        writer.endObject()
    }
}
