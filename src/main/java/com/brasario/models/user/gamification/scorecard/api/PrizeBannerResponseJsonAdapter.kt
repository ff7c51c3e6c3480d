/*
 * Converts one prize banner between JSON and PrizeBannerResponse. The title is read as a string,
 * and the image is handed whole to whatever adapter Moshi has for Images. fromJson reads keys in
 * any order into nullable locals and skips names outside options. It constructs the banner after
 * the closing brace, and toJson writes title, then image.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.brasario.models.common.api.Images

/**
 * Both fields are required; the image is read by the Images adapter.
 */
class PrizeBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrizeBannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The nested image value is consumed entirely by this delegate. Any error it raises carries a
     * path under image.
     */
    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "image")

    override fun toString(): String = "GeneratedJsonAdapter(PrizeBannerResponse)"

    override fun fromJson(reader: JsonReader): PrizeBannerResponse {
        var title: String? = null
        var image: Images? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // A banner whose image is null fails here rather than producing a banner without a
                // picture.
                1 -> image = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so whatever reads next from the same reader starts
        // after this banner.
        reader.endObject()
        return PrizeBannerResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrizeBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        imagesAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
