package options

/**
 * The options a registry frame is created with first.
 */
class PrimaryOptions(val values: Map<String, Any?> = emptyMap())
