package state

/**
 * Where a screen's load stands; a screen starts [Idle], before anything was requested.
 */
enum class LoadState {
    Idle,
}
