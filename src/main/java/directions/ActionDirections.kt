package directions

/** A navigation action without arguments, by its id. */
typealias ActionDirections = androidx.navigation.ActionOnlyNavDirections
