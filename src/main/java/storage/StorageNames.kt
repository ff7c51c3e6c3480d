package storage

/**
 * Names of storages; the default one is used when a storage is made without a name.
 */
object StorageNames {
    const val defaultName = "<unknown creating class>"
}
