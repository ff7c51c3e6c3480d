package adapter

import app.auction.items.MultiTypeItem
import com.xwray.groupie.Section

/** A section holding the loading row while [isLoading], and nothing otherwise. */
fun createLoadingItem(isLoading: Boolean): Section =
    Section().apply { if (isLoading) add(MultiTypeItem(4)) }
