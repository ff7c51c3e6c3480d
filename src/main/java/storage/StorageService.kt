package storage

/**
 * Source of the memoized values and caches that lazily resolved declarations keep.
 */
interface StorageService
