package loading

/**
 * The name some view models use for their own busy flag; it works as [LoadingIndicator] does.
 */
typealias LoadingState = LoadingIndicator
