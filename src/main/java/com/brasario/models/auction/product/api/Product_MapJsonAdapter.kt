/*
 * Converts Product.Map, seven string properties, to and from JSON. Every key is optional: fromJson
 * clears one mask bit per key it reads, following the order of the options list. Only if all seven
 * keys were present does it call the plain constructor. Any absent key sends it instead to a
 * constructor found once by reflection and cached, which receives the mask and supplies defaults
 * for the properties whose bits are still set. toJson writes all seven keys every time.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Product_MapJsonAdapter(moshi: Moshi) : JsonAdapter<Product.Map>() {
    private val options: JsonReader.Options = JsonReader.Options.of("googleMapName",
        "gpsLongitude", "productId", "address2", "address1", "productMapId", "gpsLatitude")
  
    /**
     * One adapter serves all seven properties, and the values it returns are stored as nullable
     * Strings with no null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "googleMapName")  
    @Volatile
    private var cachedConstructor: Constructor<Product.Map>? = null

    override fun fromJson(reader: JsonReader): Product.Map {
        var googleMapName: String? = null
        var gpsLongitude: String? = null
        var productId: String? = null
        var address2: String? = null
        var address1: String? = null
        var productMapId: String? = null
        var gpsLatitude: String? = null
        // Bit n matches option index n, from googleMapName at bit 0 to gpsLatitude at bit 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                googleMapName = stringAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                gpsLongitude = stringAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                productId = stringAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                address2 = stringAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }
            4 -> {
                address1 = stringAdapter.fromJson(reader)
                mask0 = mask0 and 16.inv()
            }
            5 -> {
                productMapId = stringAdapter.fromJson(reader)
                mask0 = mask0 and 32.inv()
            }
            6 -> {
                gpsLatitude = stringAdapter.fromJson(reader)
                mask0 = mask0 and 64.inv()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared. Example: JSON holding only productId
        // and gpsLatitude clears bits 2 and 6, giving 0xFFFFFFBB. The else branch then runs, and
        // the other five properties take their defaults.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            Product.Map(
                googleMapName,
                gpsLongitude,
                productId,
                address2,
                address1,
                productMapId,
                gpsLatitude
            )
        } else {
            // The parameters are seven Strings, then the int mask and the marker, in the same
            // order as the values passed below. The first call stores the result so later calls
            // skip the lookup, and @Volatile makes the stored reference visible to other threads.
            val localConstructor: Constructor<Product.Map> = this.cachedConstructor ?: Product.Map::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                googleMapName,
                gpsLongitude,
                productId,
                address2,
                address1,
                productMapId,
                gpsLatitude,
                mask0,
                null
            )
        }
    }

    /**
     * The key order written here matches the options list, though fromJson accepts keys in any
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: Product.Map?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("googleMapName")
        stringAdapter.toJson(writer, value_.googleMapName)
        writer.name("gpsLongitude")
        stringAdapter.toJson(writer, value_.gpsLongitude)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("address2")
        stringAdapter.toJson(writer, value_.address2)
        writer.name("address1")
        stringAdapter.toJson(writer, value_.address1)
        writer.name("productMapId")
        stringAdapter.toJson(writer, value_.productMapId)
        writer.name("gpsLatitude")
        stringAdapter.toJson(writer, value_.gpsLatitude)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Product.Map").append(')')
    }
}
