/*
 * Parcelable title-and-content pair, so it can travel in Android bundles.
 */
package nl.brasario.auctionplatform.features.content.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicContent(val title: String, val content: String): Parcelable
