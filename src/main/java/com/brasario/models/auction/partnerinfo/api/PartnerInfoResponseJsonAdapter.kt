/*
 * Reads and writes PartnerInfoResponse by position instead of by named locals. names holds the
 * JSON keys in constructor order; fromJson fills a same-sized array by the index selectName
 * returns and passes it positionally to the constructor, and toJson pairs each name with the value
 * at the same index. Adding or moving a field means keeping names, the constructor call and the
 * toJson array in step.
 */
package com.brasario.models.auction.partnerinfo.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every property is a nullable string, so an absent name and a JSON null both give null. The
 * names are read by their index in options, in constructor order.
 */
class PartnerInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerInfoResponse>() {
    /**
     * The order here is the contract: index 0 must be the first constructor parameter and index 12
     * the last, so "name" at 6 lands in v[6] and then in the seventh parameter.
     */
    private val names = arrayOf(
        "kvk", "emailAddress", "address", "phoneNumber", "website", "creditorNumber", "name",
        "ceoName", "logoUrl", "vatNumber", "explanation", "customerService",
        "customerSupportWebsiteExternal",
    )

    /**
     * Built once, so each selectName call can match the names without allocating strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kvk")

    override fun toString(): String = "GeneratedJsonAdapter(PartnerInfoResponse)"

    override fun fromJson(reader: JsonReader): PartnerInfoResponse {
        // Every slot starts as null, so a missing key gives null; a repeated key overwrites its
        // slot and the last value wins.
        val v = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                // Unknown name, skip it and its value.
                reader.skipName()
                reader.skipValue()
            } else {
                // index is always below names.size, because selectName returns only positions in
                // options or -1.
                v[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Thirteen positional arguments, v[0] to v[12], in the same order as names.
        return PartnerInfoResponse(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12])
    }

    override fun toJson(writer: JsonWriter, value: PartnerInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val v = with(value) {
            arrayOf(
                kvk, emailAddress, address, phoneNumber, website, creditorNumber, name, ceoName,
                logoUrl, vatNumber, explanation, customerService, customerSupportWebsiteExternal,
            )
        }
        writer.beginObject()
        // Writes all thirteen names in the order of names, taking each value from the array built
        // just above.
        names.forEachIndexed { i, name ->
            writer.name(name)
            stringAdapter.toJson(writer, v[i])
        }
        writer.endObject()
    }
}
