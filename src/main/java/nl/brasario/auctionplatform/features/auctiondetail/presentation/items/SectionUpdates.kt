package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** Replaces the section's rows with [items]; rows that stay keep their views. */
fun Section.set(items: Collection<Group>) = update(items)

/** Replaces every row of the section with [items], as a closed auction shows a single row. */
fun Section.replaceAll(items: Collection<Group>) = update(items)
