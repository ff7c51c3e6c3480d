package resolution

import kotlinx.serialization.KSerializer

/**
 * What a class resolves to in the serializer caches of [shortcuts.ShortcutPublisher]: the class's
 * kotlinx.serialization serializer.
 */
typealias ResolvedType = KSerializer<*>
