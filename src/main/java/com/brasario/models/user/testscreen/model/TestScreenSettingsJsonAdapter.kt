/*
 * Reads and writes TestScreenSettings as a JSON object with the keys customEP, recentEps and
 * tealiumEnvironment, with each value handled by an adapter built once from the given Moshi.
 * Reading starts from the default settings and copies in each field as its key turns up, so a key
 * that appears twice takes its last value. Writing always emits all three keys in the same order.
 */
package com.brasario.models.user.testscreen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generator writes for [TestScreenSettings]; a field left out keeps its default. */
class TestScreenSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<TestScreenSettings>() {
	/**
	 * The order of the names sets the indices that selectName returns in fromJson: 0 for customEP,
	 * 1 for recentEps, 2 for tealiumEnvironment.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("customEP", "recentEps", "tealiumEnvironment")

	private val nullableHammerCustomEPAdapter: JsonAdapter<HammerCustomEP?> =
		moshi.adapter(HammerCustomEP::class.java, emptySet(), "customEP")

	private val setOfHammerCustomEPAdapter: JsonAdapter<Set<HammerCustomEP>> =
		moshi.adapter(Types.newParameterizedType(Set::class.java, HammerCustomEP::class.java), emptySet(), "recentEps")

	private val tealiumEnvironmentAdapter: JsonAdapter<TestScreenSettings.TealiumEnvironment> =
		moshi.adapter(TestScreenSettings.TealiumEnvironment::class.java, emptySet(), "tealiumEnvironment")

	override fun fromJson(reader: JsonReader): TestScreenSettings {
		var settings = TestScreenSettings()
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> settings = settings.copy(customEP = nullableHammerCustomEPAdapter.fromJson(reader))
				// recentEps and tealiumEnvironment may not be null, so an explicit JSON null
				// throws, naming the key; customEP in case 0 takes null as it comes.
				1 -> settings = settings.copy(
					recentEps = setOfHammerCustomEPAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("recentEps", "recentEps", reader),
				)
				2 -> settings = settings.copy(
					tealiumEnvironment = tealiumEnvironmentAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("tealiumEnvironment", "tealiumEnvironment", reader),
				)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping the value too leaves the reader on the next name.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return settings
	}

	override fun toJson(writer: JsonWriter, value_: TestScreenSettings?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("customEP")
		nullableHammerCustomEPAdapter.toJson(writer, value_.customEP)
		writer.name("recentEps")
		setOfHammerCustomEPAdapter.toJson(writer, value_.recentEps)
		writer.name("tealiumEnvironment")
		tealiumEnvironmentAdapter.toJson(writer, value_.tealiumEnvironment)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(TestScreenSettings)"
}
