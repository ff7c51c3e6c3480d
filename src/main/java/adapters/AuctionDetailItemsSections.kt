package adapters

import com.xwray.groupie.Group

/** Adds [section] below the adapter's current sections. */
fun AuctionDetailItems.addSection(section: Group) = add(section)
