package app.tealium

/** A store of an analytics instance's data, made by persistence.StorageFactory from a [TealiumContext]. */
interface Storage
