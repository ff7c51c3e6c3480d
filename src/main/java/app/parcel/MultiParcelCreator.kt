/*
 * Rebuilds objects of several types from a Parcel, with the integer kind given to the constructor
 * choosing both the decoder in createFromParcel and the element type in newArray. Kinds 0, 1 and
 * 23–26 read a bounded container of tagged fields through ParcelReader: they dispatch on each
 * field's id, skip unknown ids and pass the collected values to the target type. The other kinds
 * read values by position, so the order of reads must match the order in which the writer stored
 * them. The deeplink kinds 2–21 each start with the optional string map that readNullableMap
 * decodes.
 */
package app.parcel

import serialization.ParcelReader
import util.StringUtils
import android.content.Intent
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.partnerinfo.PartnerInfo
import com.brasario.models.common.CdnImage
import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.SvgImage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.safetynet.SafeBrowsingData
import com.google.android.gms.safetynet.zzh
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import nl.brasario.auctionplatform.features.content.model.DynamicContent
import nl.brasario.auctionplatform.routing.CategoryDeeplink
import nl.brasario.auctionplatform.routing.CategoryPathDeeplink
import nl.brasario.auctionplatform.routing.DailyPromotionDeeplink
import nl.brasario.auctionplatform.routing.DirectDealDeeplink
import nl.brasario.auctionplatform.routing.GlobalWebDeeplink
import nl.brasario.auctionplatform.routing.HomeDeeplink
import nl.brasario.auctionplatform.routing.InYourAreaDeeplink
import nl.brasario.auctionplatform.routing.InfoPathDeeplink
import nl.brasario.auctionplatform.routing.InfoType
import nl.brasario.auctionplatform.routing.LoginDeeplink
import nl.brasario.auctionplatform.routing.MagicLinkDeeplink
import nl.brasario.auctionplatform.routing.MyAuctionsDeeplink
import nl.brasario.auctionplatform.routing.MyAuctionsType
import nl.brasario.auctionplatform.routing.PartnerInfoDeeplink
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.routing.ProductPreviewDeeplink
import nl.brasario.auctionplatform.routing.RegisterDeeplink
import nl.brasario.auctionplatform.routing.ResetPasswordDeeplink
import nl.brasario.auctionplatform.routing.SearchDeeplink
import nl.brasario.auctionplatform.routing.ServiceDeeplink
import nl.brasario.auctionplatform.routing.SettingsDeeplink
import nl.brasario.auctionplatform.routing.UrbanAirshipDeeplink

// Reads an optional string map: a presence flag, then the entry count, then the entries.
private fun Parcel.readNullableMap(): LinkedHashMap<String, String>? {
    // A zero flag means the writer stored null, and any other value means a map follows, so an
    // empty map (nonzero flag, size 0) stays distinct from null.
    if (readInt() == 0) return null
    val size = readInt()
    // The map is sized to the count up front, and LinkedHashMap keeps entries in the order they
    // appear in the parcel.
    val map = LinkedHashMap<String, String>(size)
    var index = 0
    while (index != size) {
        // readString() runs before the helper is called, so each pass takes one string from the
        // parcel here and hands it on; the loop relies on the helper returning the next index and
        // ends only when that equals size exactly, so with size 0 it never runs.
        index = StringUtils.readMapEntry(this, map, readString(), index, 1)
    }
    return map
}

/**
 * One Creator type serves many types, and instances differ only by kind; createFromParcel and
 * newArray must map each kind to the same type so that arrays can hold what the creator returns.
 */
class MultiParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Kinds outside 0 to 28, negative ones included, fall to the final branch and are read as
     * SvgImage rather than rejected.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> {
                // containerEnd is the parcel offset where this object's fields stop, and the loop
                // below reads field headers until dataPosition reaches it.
                val containerEnd = ParcelReader.readHeader(parcel)

                // These defaults stand when a field is absent, because missing or skipped ids
                // leave the locals untouched.
                var localActionCode = 0
                var localForce = false

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0002' -> localActionCode = ParcelReader.readInt(parcel, fieldHeader)
                        '\u0003' -> localForce = ParcelReader.readBoolean(parcel, fieldHeader)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                // This runs only after the loop has advanced to containerEnd, and it takes the
                // same end offset that readHeader returned.
                ParcelReader.finishHeader(parcel, containerEnd)
                // Values reach zzh in argument order whatever order their fields arrived in, and a
                // repeated id keeps the value read last.
                zzh(localActionCode, localForce)
            }

            1 -> {
                val containerEnd = ParcelReader.readHeader(parcel)

                var localUrl: String? = null
                var localMetadata: DataHolder? = null
                var localFileDescriptor: ParcelFileDescriptor? = null
                // This stays 0L when no field with id 5 is present.
                var localCmpDataFromSub: Long = 0L
                var localData: ByteArray? = null

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0002' -> localUrl = ParcelReader.readString(parcel, fieldHeader)
                        '\u0003' -> localMetadata =
                            ParcelReader.readParcelable(parcel, fieldHeader, DataHolder.CREATOR)
                        '\u0004' -> localFileDescriptor = ParcelReader.readParcelable(
                            parcel,
                            fieldHeader,
                            ParcelFileDescriptor.CREATOR
                        )
                        '\u0005' -> localCmpDataFromSub = ParcelReader.readLong(parcel, fieldHeader)
                        '\u0006' -> localData = ParcelReader.readByteArray(parcel, fieldHeader)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                ParcelReader.finishHeader(parcel, containerEnd)
                // The object is filled by assigning fields after parsing rather than through a
                // constructor, so any field the parcel lacked carries the null or 0L default from
                // its local.
                val data = SafeBrowsingData()
                data.a = localUrl
                data.b = localMetadata
                data.c = localFileDescriptor
                data.d = localCmpDataFromSub
                data.e = localData
                data
            }
            // This is a positional read, and Kotlin evaluates named arguments in the order
            // written, so the parcel must hold the map, then the Category, then the sorting
            // string.
            2 -> CategoryDeeplink(
                map = parcel.readNullableMap(),
                category = parcel.readParcelable<Category>(CategoryDeeplink::class.java.classLoader),
                sortingMode = parcel.readString()
            )
            3 -> CategoryPathDeeplink(
                map = parcel.readNullableMap(),
                categoryPath = parcel.readString()
            )
            4 -> DailyPromotionDeeplink(
                map = parcel.readNullableMap()
            )
            5 -> DirectDealDeeplink(
                map = parcel.readNullableMap()
            )
            // DynamicContent is resolved with GlobalWebDeeplink's class loader and read right
            // after the map.
            6 -> GlobalWebDeeplink(
                map = parcel.readNullableMap(),
                dynamicContent = parcel.readParcelable<DynamicContent>(GlobalWebDeeplink::class.java.classLoader)
            )
            7 -> HomeDeeplink(
                map = parcel.readNullableMap()
            )
            8 -> InYourAreaDeeplink(
                map = parcel.readNullableMap()
            )
            // infoType has its own presence flag: 0 gives null without reading a string, and
            // anything else reads a name that must match an InfoType constant or valueOf throws
            // IllegalArgumentException.
            9 -> InfoPathDeeplink(
                map = parcel.readNullableMap(),
                infoType = if (parcel.readInt() != 0) InfoType.valueOf(parcel.readString()!!) else null
            )
            10 -> LoginDeeplink(
                map = parcel.readNullableMap()
            )
            11 -> MagicLinkDeeplink(
                map = parcel.readNullableMap(),
                backUrl = parcel.readString(),
                magicLink = parcel.readString()
            )
            // There is no presence flag here, unlike InfoPathDeeplink: the name is always read,
            // and a null string makes the !! throw NullPointerException.
            12 -> MyAuctionsDeeplink(
                map = parcel.readNullableMap(),
                myAuctionsType = MyAuctionsType.valueOf(parcel.readString()!!)
            )
            13 -> PartnerInfoDeeplink(
                map = parcel.readNullableMap(),
                creditorNumber = parcel.readString()
            )
            // Three strings are read in the order erpId, supplierCode, tenantCode;
            // ProductPreviewDeeplink below reads only the first two, so the two layouts differ by
            // one trailing string.
            14 -> ProductDeeplink(
                map = parcel.readNullableMap(),
                erpId = parcel.readString(),
                supplierCode = parcel.readString(),
                tenantCode = parcel.readString()
            )
            15 -> ProductPreviewDeeplink(
                map = parcel.readNullableMap(),
                erpId = parcel.readString(),
                supplierCode = parcel.readString()
            )
            16 -> RegisterDeeplink(
                map = parcel.readNullableMap()
            )
            17 -> ResetPasswordDeeplink(
                map = parcel.readNullableMap(),
                token = parcel.readString()
            )
            18 -> SearchDeeplink(
                map = parcel.readNullableMap(),
                query = parcel.readString()
            )
            19 -> ServiceDeeplink(
                map = parcel.readNullableMap()
            )
            20 -> SettingsDeeplink(
                map = parcel.readNullableMap(),
                settingsFragmentTag = parcel.readString()
            )
            21 -> UrbanAirshipDeeplink(
                map = parcel.readNullableMap(),
                messageId = parcel.readString()
            )
            // PartnerInfo has no leading map and no flags, only thirteen strings in a fixed order,
            // and readString lets any of them be null.
            22 -> PartnerInfo(
                sellerId = parcel.readString(),
                sellerIntegrationId = parcel.readString(),
                sellerName = parcel.readString(),
                street = parcel.readString(),
                houseNumber = parcel.readString(),
                houseNumberAddition = parcel.readString(),
                postalCode = parcel.readString(),
                countryCode = parcel.readString(),
                city = parcel.readString(),
                emailAddress = parcel.readString(),
                phone = parcel.readString(),
                chamberOfCommerceNumber = parcel.readString(),
                vatNumber = parcel.readString()
            )

            // This uses the same tagged-field loop as kind 0, here with ids 1 to 3, and the Intent
            // is rebuilt through Intent.CREATOR inside this container.
            23 -> {
                val containerEnd = ParcelReader.readHeader(parcel)

                var localStatusCode = 0
                var localCode = 0
                var localIntent: Intent? = null

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0001' -> localStatusCode = ParcelReader.readInt(parcel, fieldHeader)
                        '\u0002' -> localCode = ParcelReader.readInt(parcel, fieldHeader)
                        '\u0003' -> localIntent =
                            ParcelReader.readParcelable(parcel, fieldHeader, Intent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                ParcelReader.finishHeader(parcel, containerEnd)
                zaa(localStatusCode, localCode, localIntent)
            }
            24 -> {
                val containerEnd = ParcelReader.readHeader(parcel)

                var localDefaultImplementationName: String? = null
                var localDefaultLocale: ArrayList<String>? = null

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0001' -> {
                            // The string list is read inline rather than through a ParcelReader
                            // helper, so its byte size comes from the field header first.
                            val size = ParcelReader.readSize(parcel, fieldHeader)
                            val fieldStart = parcel.dataPosition()
                            val childEnd = fieldStart + size
                            localDefaultLocale =
                                if (size == 0) null else parcel.createStringArrayList()
                            // Jumping to childEnd puts the cursor at the field's end however many
                            // bytes createStringArrayList consumed, which keeps the next header
                            // read aligned: a field starting at offset 40 with size 24 leaves the
                            // cursor at 64.
                            parcel.setDataPosition(childEnd)
                        }
                        '\u0002' -> localDefaultImplementationName =
                            ParcelReader.readString(parcel, fieldHeader)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                ParcelReader.finishHeader(parcel, containerEnd)
                // The argument order differs from the id order, with the string from id 2 first
                // and the list from id 1 second.
                zag(localDefaultImplementationName, localDefaultLocale)
            }
            25 -> {
                val containerEnd = ParcelReader.readHeader(parcel)

                var localStatusCode = 0
                // zat is read through its own CREATOR, inside this container.
                var localStatus: zat? = null

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0001' -> localStatusCode = ParcelReader.readInt(parcel, fieldHeader)
                        '\u0002' -> localStatus =
                            ParcelReader.readParcelable(parcel, fieldHeader, zat.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                ParcelReader.finishHeader(parcel, containerEnd)
                zai(localStatusCode, localStatus)
            }
            26 -> {
                val containerEnd = ParcelReader.readHeader(parcel)

                // This is read as an Int from id 1 and stays 0 if that field is missing.
                var localFinishedUnixTime = 0
                var localConnectionResult: ConnectionResult? = null
                var localResolveAccountResponse: zav? = null

                while (parcel.dataPosition() < containerEnd) {
                    val fieldHeader = parcel.readInt()
                    when (fieldHeader.toChar()) {
                        '\u0001' -> localFinishedUnixTime = ParcelReader.readInt(parcel, fieldHeader)
                        '\u0002' -> localConnectionResult = ParcelReader.readParcelable(
                            parcel,
                            fieldHeader,
                            ConnectionResult.CREATOR
                        )
                        '\u0003' -> localResolveAccountResponse =
                            ParcelReader.readParcelable(parcel, fieldHeader, zav.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, fieldHeader)
                    }
                }

                ParcelReader.finishHeader(parcel, containerEnd)
                // The three values go to zak in id order, and any of the two nested objects may be
                // null if its field was absent.
                zak(localFinishedUnixTime, localConnectionResult, localResolveAccountResponse)
            }
            27 -> {
                // The variant count comes first; a count of 0 gives an empty list, and a negative
                // count makes the ArrayList constructor throw IllegalArgumentException.
                val localVariantCount = parcel.readInt()
                val localVariants =
                    ArrayList<com.brasario.models.common.CdnImage.Variant?>(localVariantCount)
                var localIndex = 0
                // All variants are read before alt and fileName, so in the parcel the list comes
                // before the two strings even though imageVariants is the last argument.
                while (localIndex < localVariantCount) {
                    // readParcelable may return null, hence the nullable element type, and
                    // CdnImage's class loader resolves the Variant class.
                    localVariants +=
                        parcel.readParcelable<com.brasario.models.common.CdnImage.Variant>(
                            com.brasario.models.common.CdnImage::class.java.classLoader
                        )
                    localIndex++
                }
                CdnImage(
                    alt = parcel.readString(),
                    fileName = parcel.readString(),
                    imageVariants = localVariants
                )
            }
            // ImageThumbnailPair and the fallback SvgImage share the same two-string layout,
            // uncropped then cropped, so the parcel bytes for one read without error as the other.
            28 -> ImageThumbnailPair(
                uncropped = parcel.readString(),
                cropped = parcel.readString()
            )
            else -> SvgImage(
                uncropped = parcel.readString(),
                cropped = parcel.readString()
            )
        }


    /**
     * This returns a typed array of size null slots and mirrors the kind-to-type mapping of
     * createFromParcel branch for branch, the SvgImage fallback included.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            // Adding a kind means adding it to both when blocks under the same number, or arrays
            // and created objects stop matching in type.
            0 -> arrayOfNulls<zzh?>(size)
            1 -> arrayOfNulls<SafeBrowsingData?>(size)
            2 -> arrayOfNulls<CategoryDeeplink?>(size)
            3 -> arrayOfNulls<CategoryPathDeeplink?>(size)
            4 -> arrayOfNulls<DailyPromotionDeeplink?>(size)
            5 -> arrayOfNulls<DirectDealDeeplink?>(size)
            6 -> arrayOfNulls<GlobalWebDeeplink?>(size)
            7 -> arrayOfNulls<HomeDeeplink?>(size)
            8 -> arrayOfNulls<InYourAreaDeeplink?>(size)
            9 -> arrayOfNulls<InfoPathDeeplink?>(size)
            10 -> arrayOfNulls<LoginDeeplink?>(size)
            11 -> arrayOfNulls<MagicLinkDeeplink?>(size)
            12 -> arrayOfNulls<MyAuctionsDeeplink?>(size)
            13 -> arrayOfNulls<PartnerInfoDeeplink?>(size)
            14 -> arrayOfNulls<ProductDeeplink?>(size)
            15 -> arrayOfNulls<ProductPreviewDeeplink?>(size)
            16 -> arrayOfNulls<RegisterDeeplink?>(size)
            17 -> arrayOfNulls<ResetPasswordDeeplink?>(size)
            18 -> arrayOfNulls<SearchDeeplink?>(size)
            19 -> arrayOfNulls<ServiceDeeplink?>(size)
            20 -> arrayOfNulls<SettingsDeeplink?>(size)
            21 -> arrayOfNulls<UrbanAirshipDeeplink?>(size)
            22 -> arrayOfNulls<PartnerInfo?>(size)
            23 -> arrayOfNulls<zaa?>(size)
            24 -> arrayOfNulls<zag?>(size)
            25 -> arrayOfNulls<zai?>(size)
            26 -> arrayOfNulls<zak?>(size)
            27 -> arrayOfNulls<CdnImage?>(size)
            28 -> arrayOfNulls<ImageThumbnailPair?>(size)
            else -> arrayOfNulls<SvgImage?>(size)
        }
}
