package pagerequest

/** A request for one page of a paged list, counted from 1. */
data class PageRequest(val pageNumber: Int)
