package adapters

import com.xwray.groupie.GroupieAdapter

/**
 * The list adapter of the app's list screens: a Groupie adapter to which a screen adds its
 * sections (groups of rows).
 */
typealias AuctionDetailItems = GroupieAdapter
