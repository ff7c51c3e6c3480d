/*
 * Converts the scorecard payload between JSON and ScorecardResponse, delegating the facts and
 * badges arrays to list adapters built over the nested Fact and Badge types. fromJson walks the
 * object's keys in any order, stores each into a nullable local and skips names outside options.
 * Only after the closing brace does it check the nine required fields, while statusKey is passed
 * through as read. toJson writes all ten keys back in the order of options.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every field but statusKey is required and non-null; an unknown statusKey is left to the caller.
 * Keys not listed in options are skipped.
 */
class ScorecardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScorecardResponse>() {
    /**
     * Branch indices in fromJson follow this list, from points at 0 to statusKey at 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points", "spinTokens", "spinCost", "visible", "facts", "rank", "level", "badges", "enabled", "statusKey")

    /**
     * Shared by points, rank and level. The name given to moshi only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

    /**
     * spinTokens and spinCost are both read through this Long adapter, so a token count past the
     * Int range still fits.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "spinTokens")

    /**
     * Shared by visible and enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "visible")

    private val listOfScorecardResponseFactAdapter: JsonAdapter<List<ScorecardResponse.Fact>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScorecardResponse.Fact::class.java), emptySet(), "facts")

    /**
     * Each element of the badges array is read by whatever adapter Moshi has for
     * ScorecardResponse.Badge. One bad badge therefore fails the whole scorecard.
     */
    private val listOfScorecardResponseBadgeAdapter: JsonAdapter<List<ScorecardResponse.Badge>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScorecardResponse.Badge::class.java), emptySet(), "badges")

    /**
     * Unlike the other adapters, this one is typed String? and its result is not checked. A JSON
     * null and an absent key both leave statusKey null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusKey")

    override fun toString(): String = "GeneratedJsonAdapter(ScorecardResponse)"

    override fun fromJson(reader: JsonReader): ScorecardResponse {
        var points: Int? = null
        var spinTokens: Long? = null
        var spinCost: Long? = null
        var visible: Boolean? = null
        var facts: List<ScorecardResponse.Fact>? = null
        var rank: Int? = null
        var level: Int? = null
        var badges: List<ScorecardResponse.Badge>? = null
        var enabled: Boolean? = null
        var statusKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                1 -> spinTokens = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spinTokens", "spinTokens", reader)
                2 -> spinCost = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spinCost", "spinCost", reader)
                3 -> visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible", "visible", reader)
                4 -> facts = listOfScorecardResponseFactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facts", "facts", reader)
                5 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                6 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                7 -> badges = listOfScorecardResponseBadgeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges", reader)
                8 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                // Any string is stored as read, with no check against the keys of
                // Scorecard.Status.
                9 -> statusKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"points":5,"extra":1}, the extra key is skipped and points is set. Construction
        // then stops at spinTokens with a missing-property error naming it.
        return ScorecardResponse(
            points = points ?: throw Util.missingProperty("points", "points", reader),
            spinTokens = spinTokens ?: throw Util.missingProperty("spinTokens", "spinTokens", reader),
            spinCost = spinCost ?: throw Util.missingProperty("spinCost", "spinCost", reader),
            visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
            facts = facts ?: throw Util.missingProperty("facts", "facts", reader),
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            badges = badges ?: throw Util.missingProperty("badges", "badges", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            statusKey = statusKey,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScorecardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("spinTokens")
        longAdapter.toJson(writer, value_.spinTokens)
        writer.name("spinCost")
        longAdapter.toJson(writer, value_.spinCost)
        writer.name("visible")
        booleanAdapter.toJson(writer, value_.visible)
        writer.name("facts")
        listOfScorecardResponseFactAdapter.toJson(writer, value_.facts)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("badges")
        listOfScorecardResponseBadgeAdapter.toJson(writer, value_.badges)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        // When statusKey is null, a JsonWriter that does not serialize nulls drops this name along
        // with the null value. The key is then absent from the output.
        writer.name("statusKey")
        nullableStringAdapter.toJson(writer, value_.statusKey)
        writer.endObject()
    }
}
