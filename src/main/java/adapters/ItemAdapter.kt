package adapters

/**
 * The app's replaceable list section; one class, named from two packages.
 */
typealias ItemAdapter = adapter.ItemAdapter
