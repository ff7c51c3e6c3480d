package init

/** A view's injector in the app's view component; the views inject their fields themselves through it. */
interface InitAccessEntryPoint
