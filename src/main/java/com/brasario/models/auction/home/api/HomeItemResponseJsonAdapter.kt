/*
 * Converts HomeItemResponse to and from JSON for Moshi. fromJson reads the object key by key and
 * keeps each decoded value in a local slot, and each of the four properties with default values
 * also clears one bit in mask0. After the object closes, blocksOrder must be present and non-null,
 * and the mask decides whether the plain constructor or the cached reflective defaults constructor
 * builds the result. toJson writes all seven keys under the same names that options matches.
 */
package com.brasario.models.auction.home.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.brasario.models.auction.api.AuctionResponse
import com.brasario.models.auction.banner.api.BannerResponse

import java.lang.reflect.Constructor

/**
 * This file is generated. Do not modify its content. If you need to modify it change the constructor
 * of its target class, or mark its constructor with @JsonClass(generateAdapter = false) to handcraft
 * your own adapter.
 */
internal class HomeItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeItemResponse>() {
  /**
   * A name's position here is the number selectName returns, so reordering this list without
   * renumbering the when branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auctionOfTheDay",
      "auctionOfTheDay2", "promoAuction", "topFiveLots", "marketingBanner", "textBanner",
      "blocksOrder")

  /**
   * Serves all three single-auction properties, since they share the type AuctionResponse?.
   */
  private val auctionOfTheDayAdapter: JsonAdapter<AuctionResponse?> =
      moshi.adapter<AuctionResponse?>(AuctionResponse::class.java, emptySet(), "auctionOfTheDay")

  private val topFiveLotsAdapter: JsonAdapter<List<AuctionResponse>?> =
      moshi.adapter<List<AuctionResponse>?>(Types.newParameterizedType(List::class.java,
      AuctionResponse::class.java), emptySet(), "topFiveLots")

  private val marketingBannerAdapter: JsonAdapter<BannerResponse?> =
      moshi.adapter<BannerResponse?>(BannerResponse::class.java, emptySet(), "marketingBanner")

  private val blocksOrderAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "blocksOrder")

  /**
   * Looked up on the first call that needs defaults and reused afterwards; two threads racing may
   * both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomeItemResponse>? = null

  /**
   * Capacity 38 is exactly the length of "GeneratedJsonAdapter(HomeItemResponse)": 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HomeItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): HomeItemResponse {
    var result0: AuctionResponse? = null
    var result1: AuctionResponse? = null
    var result2: AuctionResponse? = null
    var result3: List<AuctionResponse>? = null
    var result4: BannerResponse? = null
    var result5: BannerResponse? = null
    var result6: List<String>? = null
    // Starts with every bit set; bits 0 to 3 stand for auctionOfTheDay, recommendedAuction,
    // promoAuction and topFiveLots, and a bit is cleared once its key appears, even with a JSON
    // null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // auctionOfTheDay
          result0 = auctionOfTheDayAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // recommendedAuction
          result1 = auctionOfTheDayAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // promoAuction
          result2 = auctionOfTheDayAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // topFiveLots
          result3 = topFiveLotsAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        // The banners have no default values, so they touch no mask bit; an absent key leaves the
        // slot null, which their nullable types accept.
        4 -> {
          // marketingBanner
          result4 = marketingBannerAdapter.fromJson(reader)
        }
        5 -> {
          // textBanner
          result5 = marketingBannerAdapter.fromJson(reader)
        }
        6 -> {
          // blocksOrder
          result6 = blocksOrderAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, while a missing key is only caught after the
          // loop.
          if (result6 == null) {
              throw Util.unexpectedNull("blocksOrder", "blocksOrder", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so all four defaulted keys were read; a body
    // with only auctionOfTheDay and topFiveLots leaves 0xfffffff6 and takes the else branch.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (result6 == null) {
          // Repeated in both branches because the check inside the loop only runs when the key is
          // present.
          throw Util.missingProperty("blocksOrder", "blocksOrder", reader)
      }

      return HomeItemResponse(
          auctionOfTheDay = result0,
          recommendedAuction = result1,
          promoAuction = result2,
          topFiveLots = result3,
          marketingBanner = result4,
          textBanner = result5,
          blocksOrder = result6
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (several parameters with defaults are
      // absent)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          HomeItemResponse::class.java.getDeclaredConstructor(AuctionResponse::class.java,
          AuctionResponse::class.java, AuctionResponse::class.java, List::class.java,
          BannerResponse::class.java, BannerResponse::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (result6 == null) {
          throw Util.missingProperty("blocksOrder", "blocksOrder", reader)
      }

      // The synthetic constructor takes the seven values, then mask0, whose still-set bits make
      // Kotlin use the defaults for those parameters, then a null marker; for 0xfffffff6,
      // recommendedAuction and promoAuction get their defaults.
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, null or not, so recommendedAuction round-trips through
   * "auctionOfTheDay2".
   */
  override fun toJson(writer: JsonWriter, value_: HomeItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auctionOfTheDay")
    auctionOfTheDayAdapter.toJson(writer, value_.auctionOfTheDay)
    writer.name("auctionOfTheDay2")
    auctionOfTheDayAdapter.toJson(writer, value_.recommendedAuction)
    writer.name("promoAuction")
    auctionOfTheDayAdapter.toJson(writer, value_.promoAuction)
    writer.name("topFiveLots")
    topFiveLotsAdapter.toJson(writer, value_.topFiveLots)
    writer.name("marketingBanner")
    marketingBannerAdapter.toJson(writer, value_.marketingBanner)
    writer.name("textBanner")
    marketingBannerAdapter.toJson(writer, value_.textBanner)
    writer.name("blocksOrder")
    blocksOrderAdapter.toJson(writer, value_.blocksOrder)
    writer.endObject()
  }
}
