/*
 * Reads and writes HammerCustomEP as JSON and keeps the data class defaults for keys that are
 * absent. fromJson records each property it reads by clearing a bit in a mask. With all three
 * present it calls the primary constructor; otherwise it reflectively calls the synthetic defaults
 * constructor and passes the mask, so Kotlin fills in the rest. toJson always writes all three
 * keys.
 */
package com.brasario.models.user.testscreen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HammerCustomEPJsonAdapter(moshi: Moshi) : JsonAdapter<HammerCustomEP>() {
	private val options: JsonReader.Options = JsonReader.Options.of("prefix", "labelType", "environmentType")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prefix")

	private val labelTypeAdapter: JsonAdapter<HammerCustomEP.LabelType> =
		moshi.adapter(HammerCustomEP.LabelType::class.java, emptySet(), "labelType")

	private val environmentTypeAdapter: JsonAdapter<HammerCustomEP.EnvironmentType> =
		moshi.adapter(HammerCustomEP.EnvironmentType::class.java, emptySet(), "environmentType")

	@Volatile
	private var constructorRef: Constructor<HammerCustomEP>? = null

	override fun fromJson(reader: JsonReader): HammerCustomEP {
		var prefix: String? = null
		var labelType: HammerCustomEP.LabelType? = null
		var environmentType: HammerCustomEP.EnvironmentType? = null
		// A set bit means the parameter still needs its default: bit 0 is prefix, bit 1 labelType,
		// bit 2 environmentType.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix", "prefix", reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					labelType = labelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelType",
						"labelType", reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					environmentType = environmentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"environmentType", "environmentType", reader)
					mask = mask and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Clearing the three low bits of -1 leaves 0xfffffff8. Reading only prefix leaves
		// 0xfffffffe, so the defaults path runs and labelType and environmentType become VVNL and
		// DEV.
		return if (mask == 0xfffffff8.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			HammerCustomEP(prefix as String, labelType as HammerCustomEP.LabelType,
				environmentType as HammerCustomEP.EnvironmentType)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<HammerCustomEP> = this.constructorRef ?:
			HammerCustomEP::class.java.getDeclaredConstructor(String::class.java,
				HammerCustomEP.LabelType::class.java, HammerCustomEP.EnvironmentType::class.java, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The trailing null fills the marker parameter; the null locals of unread properties
			// are ignored because their mask bits are still set.
			localConstructor.newInstance(prefix, labelType, environmentType, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: HammerCustomEP?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("prefix")
		stringAdapter.toJson(writer, value_.prefix)
		writer.name("labelType")
		labelTypeAdapter.toJson(writer, value_.labelType)
		writer.name("environmentType")
		environmentTypeAdapter.toJson(writer, value_.environmentType)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(HammerCustomEP)"
}
