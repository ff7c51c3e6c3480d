/*
 * One page of results, with its position and an optional total page count.
 */
package app.paging

data class Page<T>(
    val pageNumber: Int,
    val pageSize: Int,
    val totalPages: Int?,
    val data: List<T>,
) {
    /**
     * A null totalPages never counts as last; page 3 of 3 does.
     */
    val isLastPage = totalPages != null && totalPages <= pageNumber
}
