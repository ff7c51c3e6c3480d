package nl.brasario.auctionplatform.growthbook

import com.sdk.growthbook.GrowthBookSDK

/**
 * The app's feature flags, served by GrowthBook: views ask [gb] whether a flag is on
 * (gb.isOn("nma-2233") moves the lot timers to the start of the auction cards).
 */
class GrowthBookManager(val gb: GrowthBookSDK)
