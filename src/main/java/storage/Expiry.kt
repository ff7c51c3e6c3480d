package storage

/**
 * How long a value stays in the analytics data layer: [DEFAULT] for the library's default, or
 * [FOREVER].
 */
enum class Expiry {
    DEFAULT,
    FOREVER,
}
