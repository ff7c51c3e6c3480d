/*
 * Converts HomeRecommendationsResponse to and from JSON for Moshi. fromJson reads the object key
 * by key, stores each list in the slot matching its options index and clears that property's bit
 * in mask0. The resulting mask picks either the plain constructor or the reflectively loaded
 * defaults constructor, which is cached in constructorRef. toJson writes all ten keys in
 * declaration order. One list adapter serves every property because all ten share the same type.
 */
package com.brasario.models.auction.home.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.brasario.models.auction.api.AuctionResponse

import java.lang.reflect.Constructor

/**
 * This file is generated. Do not modify its content. If you need to modify it change the constructor
 * of its target class, or mark its constructor with @JsonClass(generateAdapter = false) to handcraft
 * your own adapter.
 */
internal class HomeRecommendationsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeRecommendationsResponse>() {
  /**
   * A name's position here is the number selectName returns, which must line up with the when
   * branch and the mask bit of the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bidNoWin", "similarBidNoWin",
      "favorite", "similarFavorites", "viewNoBid", "similarViewNoBid", "neighbourhood",
      "bestsellers", "newAuctions", "popularAuctionList")

  /**
   * Shared by all ten properties, since they share the type List<AuctionResponse>?.
   */
  private val listOfAuctionsAdapter: JsonAdapter<List<AuctionResponse>?> =
      moshi.adapter<List<AuctionResponse>?>(Types.newParameterizedType(List::class.java,
      AuctionResponse::class.java), emptySet(), "bidNoWin")

  @Volatile
  private var constructorRef: Constructor<HomeRecommendationsResponse>? = null

  /**
   * Capacity 49 equals the length of "GeneratedJsonAdapter(HomeRecommendationsResponse)": 21 + 27
   * + 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HomeRecommendationsResponse").append(')') }

  override fun fromJson(reader: JsonReader): HomeRecommendationsResponse {
    var result0: List<AuctionResponse>? = null
    var result1: List<AuctionResponse>? = null
    var result2: List<AuctionResponse>? = null
    var result3: List<AuctionResponse>? = null
    var result4: List<AuctionResponse>? = null
    var result5: List<AuctionResponse>? = null
    var result6: List<AuctionResponse>? = null
    var result7: List<AuctionResponse>? = null
    var result8: List<AuctionResponse>? = null
    var result9: List<AuctionResponse>? = null
    // Bit n stands for the nth property, from bidNoWin at 0x1 to popularAuctionList at 0x200; all
    // bits start set, and a bit is cleared when its key appears, even with a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bidNoWin
          result0 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // similarBidNoWin
          result1 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // favorite
          result2 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // similarFavorites
          result3 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // viewNoBid
          result4 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          // similarViewNoBid
          result5 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          // neighbourhood
          result6 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          // bestsellers
          result7 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          // newAuctions
          result8 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x100.inv())
        }
        9 -> {
          // popularAuctionList
          result9 = listOfAuctionsAdapter.fromJson(reader)
          mask0 = mask0 and (0x200.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and its value together keeps the reader on the next key, so extra
          // server fields do not break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has every bit set except the low ten, so the direct call happens only when all
    // ten keys were read; every default is null and every slot starts null, so both paths build
    // equal objects for the same input.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HomeRecommendationsResponse(
          bidNoWin = result0,
          similarBidNoWin = result1,
          favorite = result2,
          similarFavorites = result3,
          viewNoBid = result4,
          similarViewNoBid = result5,
          neighbourhood = result6,
          bestsellers = result7,
          newAuctions = result8,
          popularAuctionList = result9
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (several parameters with defaults are
      // absent)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          HomeRecommendationsResponse::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For a body with only bidNoWin and neighbourhood, mask0 is -1 & ~0x1 & ~0x40 = 0xffffffbe;
      // the eight bits left set make the defaults constructor use the null defaults for those
      // parameters, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          result8,
          result9,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, null or not, under the same names that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: HomeRecommendationsResponse?) {
    // A null response object is refused rather than written; callers who need that wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bidNoWin")
    listOfAuctionsAdapter.toJson(writer, value_.bidNoWin)
    writer.name("similarBidNoWin")
    listOfAuctionsAdapter.toJson(writer, value_.similarBidNoWin)
    writer.name("favorite")
    listOfAuctionsAdapter.toJson(writer, value_.favorite)
    writer.name("similarFavorites")
    listOfAuctionsAdapter.toJson(writer, value_.similarFavorites)
    writer.name("viewNoBid")
    listOfAuctionsAdapter.toJson(writer, value_.viewNoBid)
    writer.name("similarViewNoBid")
    listOfAuctionsAdapter.toJson(writer, value_.similarViewNoBid)
    writer.name("neighbourhood")
    listOfAuctionsAdapter.toJson(writer, value_.neighbourhood)
    writer.name("bestsellers")
    listOfAuctionsAdapter.toJson(writer, value_.bestsellers)
    writer.name("newAuctions")
    listOfAuctionsAdapter.toJson(writer, value_.newAuctions)
    writer.name("popularAuctionList")
    listOfAuctionsAdapter.toJson(writer, value_.popularAuctionList)
    writer.endObject()
  }
}
