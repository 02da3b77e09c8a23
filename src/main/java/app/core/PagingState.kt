/*
 * Holds loaded pages, an optional anchor position, options and a leading placeholder count,
 * compared by value across all four fields.
 */
package app.core

class PagingState(
    val pages: List<*>,
    val anchorPosition: Int?,
    val config: PagingOptions,
    val leadingPlaceholderCount: Int
) {
    /**
     * Equal only when all four fields match; pages use List equality, so element order counts, and
     * two null anchors match.
     */
    override fun equals(other: Any?): Boolean =
        other is PagingState &&
            pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount

    // Plain sum of the field hashes, not the data-class 31-multiplier scheme.
    override fun hashCode(): Int =
        pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() + leadingPlaceholderCount

    override fun toString(): String =
        "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, " +
            "leadingPlaceholderCount=$leadingPlaceholderCount)"
}
