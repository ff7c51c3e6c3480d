/*
 * Converts BannerResponse to and from JSON by streaming through Moshi's JsonReader and JsonWriter.
 * fromJson matches each key against the fixed options table and hands the value to a delegate
 * adapter fetched from the Moshi instance at construction. It keeps the results in nullable locals
 * until the object closes, and only then checks the required fields and builds the data class.
 * toJson emits the five keys in a fixed order and maps the images property back to "imageUrl".
 */
package com.brasario.models.auction.banner.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerResponse>() {
    /**
     * selectName returns the position of the matched key in this list, so the when branches in
     * fromJson depend on this exact order; adding or reordering a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerId", "title", "text",
        "bannerUrl", "imageUrl")

    // Shared by the non-null string properties bannerId, title and bannerUrl
    private val bannerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bannerId")

    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val imagesAdapter: JsonAdapter<Map<String, Images.Image>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, Images.Image::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): BannerResponse {
        var bannerId: String? = null
        var title: String? = null
        var text: String? = null
        var bannerUrl: String? = null
        var images: Map<String, Images.Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is discarded with its value, which keeps the reader
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required string fails here at once, while a key
                    // that never appears is caught only after endObject.
                    bannerId = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId", "bannerId", reader)
                }

                1 -> {
                    title = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    text = textAdapter.fromJson(reader)
                }

                3 -> {
                    bannerUrl = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl",
                            reader)
                }

                4 -> {
                    images = imagesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object is read, so a key seen twice keeps its last
        // value, and the first missing required key in this order is the one reported.
        if (bannerId == null) {
            throw Util.missingProperty("bannerId", "bannerId", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (bannerUrl == null) {
            throw Util.missingProperty("bannerUrl", "bannerUrl", reader)
        }

        return BannerResponse(bannerId,title,text,bannerUrl,images)
    }

    override fun toJson(writer: JsonWriter, value: BannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerId")
        bannerIdAdapter.toJson(writer, value.bannerId)

        writer.name("title")
        bannerIdAdapter.toJson(writer, value.title)

        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.name("bannerUrl")
        bannerIdAdapter.toJson(writer, value.bannerUrl)

        // The property is images, but the key written is "imageUrl", matching index 4 of options
        // so the value round-trips.
        writer.name("imageUrl")
        imagesAdapter.toJson(writer, value.images)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("BannerResponse").append(')')
        }
    }
}
