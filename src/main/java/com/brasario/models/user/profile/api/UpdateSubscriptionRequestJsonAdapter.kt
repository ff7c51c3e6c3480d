/*
 * Reads and writes UpdateSubscriptionRequest as a JSON object with the keys subscriptionId and
 * subscribe, using a value adapter for each key taken from the given Moshi. Reading gathers both
 * values into nullable locals, skips unknown keys, and requires both keys before it builds the
 * request. Writing always emits both keys in the same order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSubscriptionRequest>() {
	/**
	 * The order of these names fixes the indexes in fromJson: selectName returns 0 for
	 * subscriptionId, 1 for subscribe and -1 for any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "subscribe")

	private val subscriptionIdAdapter: JsonAdapter<MailSubscriptionId> = moshi.adapter(MailSubscriptionId::class.java,
		emptySet(), "subscriptionId")

	private val subscribeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
		"subscribe")

	override fun fromJson(reader: JsonReader): UpdateSubscriptionRequest {
		var subscriptionId: MailSubscriptionId? = null
		var subscribe: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> subscriptionId = subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"subscriptionId", "subscriptionId", reader)
				1 -> subscribe = subscribeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribe",
					"subscribe", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its local null, so a body like {"subscribe":true} fails
		// here with a missing-property error, while an explicit JSON null fails earlier with an
		// unexpected-null error.
		return UpdateSubscriptionRequest(subscriptionId ?: throw Util.missingProperty("subscriptionId",
			"subscriptionId", reader), subscribe ?: throw Util.missingProperty("subscribe", "subscribe", reader))
	}

	override fun toJson(writer: JsonWriter, value_: UpdateSubscriptionRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("subscriptionId")
		subscriptionIdAdapter.toJson(writer, value_.subscriptionId)
		writer.name("subscribe")
		subscribeAdapter.toJson(writer, value_.subscribe)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(UpdateSubscriptionRequest)"
}
