/*
 * Converts a dashboard JSON object to and from DashboardResponse.Dashboard with Moshi, and all
 * four fields are required. fromJson matches each key against the options table and reads the
 * value with one of two shared child adapters. It rejects an explicit null at once, but rejects an
 * absent key only after the object closes. toJson writes the same four keys in a fixed order
 * through the same child adapters. Between calls the adapter keeps no state beyond the options and
 * adapters built in the constructor.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DashboardResponse_DashboardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardResponse.Dashboard>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * ordersToPay through 3 for bidsCount, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("ordersToPay", "overbidLotIds", "activeLotIds", "bidsCount")

    /**
     * Shared by both integer fields, ordersToPay and bidsCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "ordersToPay")

    /**
     * One List<String> adapter serves both overbidLotIds and activeLotIds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "overbidLotIds",
        )

    override fun fromJson(reader: JsonReader): DashboardResponse.Dashboard {
        // Nullable locals record which keys were seen; a key that appears twice keeps its last
        // value.
        var ordersToPay: Int? = null
        var overbidLotIds: List<String>? = null
        var activeLotIds: List<String>? = null
        var bidsCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ordersToPay =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ordersToPay",
                                "ordersToPay",
                                reader,
                            )
                }

                1 -> {
                    overbidLotIds =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "overbidLotIds",
                                "overbidLotIds",
                                reader,
                            )
                }

                2 -> {
                    activeLotIds =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "activeLotIds",
                                "activeLotIds",
                                reader,
                            )
                }

                3 -> {
                    bidsCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bidsCount",
                                "bidsCount",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Once the object closes, any local still null means its key never appeared, so the
        // constructor call below throws a missing-property JsonDataException; an explicit null was
        // already rejected inside the loop. For example, {"ordersToPay":1} fails on overbidLotIds,
        // the first absent field checked in argument order.
        reader.endObject()

        return DashboardResponse.Dashboard(
            ordersToPay = ordersToPay
                ?: throw Util.missingProperty(
                    "ordersToPay",
                    "ordersToPay",
                    reader,
                ),
            overbidLotIds = overbidLotIds
                ?: throw Util.missingProperty(
                    "overbidLotIds",
                    "overbidLotIds",
                    reader,
                ),
            activeLotIds = activeLotIds
                ?: throw Util.missingProperty(
                    "activeLotIds",
                    "activeLotIds",
                    reader,
                ),
            bidsCount = bidsCount
                ?: throw Util.missingProperty("bidsCount", "bidsCount", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DashboardResponse.Dashboard?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("ordersToPay")
        intAdapter.toJson(writer, value.ordersToPay)

        writer.name("overbidLotIds")
        listOfStringAdapter.toJson(writer, value.overbidLotIds)

        writer.name("activeLotIds")
        listOfStringAdapter.toJson(writer, value.activeLotIds)

        writer.name("bidsCount")
        intAdapter.toJson(writer, value.bidsCount)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the outer class, whereas the other adapters build theirs from
     * simpleName.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(DashboardResponse.Dashboard)"
}
