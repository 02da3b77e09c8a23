/*
 * Orders Comparable values ascending when order is 0 and descending otherwise, with two shared
 * instances.
 */
package sorting

// Order 0 compares in natural order, any other value in reverse order.
class OrderComparator(val order: Int) : Comparator<Comparable<Any>> {

    override fun compare(first: Comparable<Any>, second: Comparable<Any>): Int = when (order) {
        0 -> {
            first.compareTo(second)
        }
        else -> {
            second.compareTo(first)
        }
    }

    /**
     * Returns the opposite shared instance instead of wrapping, so any nonzero order, e.g. 7,
     * reverses to ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any>> = when (order) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        val ASCENDING = OrderComparator(0)
        val DESCENDING = OrderComparator(1)
    }
}
