/*
 * Converts MapAuctionResponse to and from JSON using Moshi. fromJson reads the object's names in
 * any order, stores each value in a local nullable variable, and builds the response once the
 * object is closed. It throws when a required property is missing. toJson writes all nine
 * properties in a fixed order. The delegate adapters are looked up once from moshi when the
 * adapter is constructed and are shared by both directions.
 */
package com.brasario.models.auction.map.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class MapAuctionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapAuctionResponse>() {

	/**
	 * The position of each name here is the branch number in fromJson's when. Reordering this list
	 * without renumbering the branches would send values into the wrong variables.
	 */
	private val options = JsonReader.Options.of("productId", "erpProductId", "imageUrl", "latitude", "longitude", "lotId", "title", "tsExpires", "highestBidAmount")

	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productId")

	/**
	 * This adapter's result is stored without a null check, so a JSON null for erpProductId
	 * becomes a null property instead of an error.
	 */
	private val stringNullableAdapter = moshi.adapter<String>(String::class.java, emptySet(), "erpProductId")

	/**
	 * Builds the parameterized type Map<String, Images.Image>, so each entry's value is decoded as
	 * an Images.Image.
	 */
	private val mapOfStringImageAdapter = moshi.adapter<Map<String, Images.Image>>(Types.newParameterizedType(Map::class.java, String::class.java, Images.Image::class.java), emptySet(), "imageUrl")

	/**
	 * Uses the primitive double class, and one instance serves both latitude and longitude.
	 */
	private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

	/**
	 * No date format is defined in this class; the encoding depends on whatever adapter moshi
	 * supplies for Date.
	 */
	private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "tsExpires")

	private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "highestBidAmount")

	override fun toString() = "GeneratedJsonAdapter(MapAuctionResponse)"

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): MapAuctionResponse {
		// Every property starts as null, so after the loop a null means the name never appeared;
		// for erpProductId it can also mean an explicit JSON null.
		var productId: String? = null
		var erpProductId: String? = null
		var imageUrl: Map<String, Images.Image>? = null
		var latitude: Double? = null
		var longitude: Double? = null
		var lotId: String? = null
		var title: String? = null
		var tsExpires: Date? = null
		var highestBidAmount: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the name's index in options, or -1 for an unknown name. If a name
			// appears twice, the later value overwrites the earlier one.
			when (reader.selectName(options)) {
				 // A name that is present but holds null fails here with unexpectedNull, which is
				 // a different error from the missing-property check after the loop.
				 0 -> { productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader) }
				 1 -> erpProductId = stringNullableAdapter.fromJson(reader)
				 2 -> { imageUrl = mapOfStringImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader) }
				 3 -> { latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader) }
				 4 -> { longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader) }
				 5 -> { lotId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotId", "lotId", reader) }
				 6 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader) }
				 7 -> { tsExpires = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tsExpires", "tsExpires", reader) }
				 8 -> { highestBidAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highestBidAmount", "highestBidAmount", reader) }
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The value must be skipped as well, or the next selectName would land on this
					// value instead of on a name.
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace before any required property is checked.
		reader.endObject()
		// Checks run in parameter order, so the first missing one is reported. For example, an
		// object holding only productId fails on imageUrl, because erpProductId is allowed to be
		// absent.
		return MapAuctionResponse(
			productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
			erpProductId = erpProductId,
			imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
			latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
			longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
			lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
			title = title ?: throw Util.missingProperty("title", "title", reader),
			tsExpires = tsExpires ?: throw Util.missingProperty("tsExpires", "tsExpires", reader),
			highestBidAmount = highestBidAmount ?: throw Util.missingProperty("highestBidAmount", "highestBidAmount", reader)
		)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value_: MapAuctionResponse?) {
		// A null top-level value is rejected rather than written as JSON null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Names are written in this fixed order whatever order the input had.
		writer.name("productId")
		stringAdapter.toJson(writer, value_.productId)
		writer.name("erpProductId")
		stringNullableAdapter.toJson(writer, value_.erpProductId)
		writer.name("imageUrl")
		mapOfStringImageAdapter.toJson(writer, value_.imageUrl)
		writer.name("latitude")
		doubleAdapter.toJson(writer, value_.latitude)
		writer.name("longitude")
		doubleAdapter.toJson(writer, value_.longitude)
		writer.name("lotId")
		stringAdapter.toJson(writer, value_.lotId)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("tsExpires")
		dateAdapter.toJson(writer, value_.tsExpires)
		writer.name("highestBidAmount")
		intAdapter.toJson(writer, value_.highestBidAmount)
		writer.endObject()
	}
}
