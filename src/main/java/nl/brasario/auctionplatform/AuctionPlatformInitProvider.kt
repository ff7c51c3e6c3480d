package nl.brasario.auctionplatform

/**
 * The app's start-up initialisation; the app component serves it through [InitializerEntryPoint]. Its
 * initialisers are not among the sources.
 */
class AuctionPlatformInitProvider {
    interface InitializerEntryPoint
}
