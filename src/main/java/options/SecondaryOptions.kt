package options

/**
 * The options a registry frame falls back to.
 */
class SecondaryOptions(val values: Map<String, Any?> = emptyMap())
