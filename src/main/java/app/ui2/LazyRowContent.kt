/*
 * Passes a list's item count, together with two ContinuationCase objects built from that list, to
 * the holder received as the argument. The second case also appends ListSingletons.trailingItem
 * after the entries.
 */
package app.ui2

import app.list.ListSingletons

/**
 * caseIndex 0 uses content variants 0 and 0; any other index uses variants 5 and 1 and adds the
 * trailing item.
 */
class LazyRowContent(
    val items: List<Any>,
    val itemContent: (Any?) -> Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a D.i_2, or invoke() fails with ClassCastException.
        val holder = p1 as D.i_2
        when (caseIndex) {
            0 -> {
                val size = items.size
                val contentType = ContinuationCase1(items, 0)
                val content = ContinuationCase2(items, itemContent, 0)
                val cVal = -632812321

                holder.U(size, null, contentType, c0.b_2(cVal, content, true))
                return Unit
            }
            else -> {
                val size = items.size
                val contentType = ContinuationCase1(items, 5)
                val content = ContinuationCase2(items, itemContent, 1)
                val i = -632812321
                holder.U(size, null, contentType, c0.b_2(i, content, true))
                // Trailing item after the list entries
                D.i_2.T(holder, ListSingletons.trailingItem)
                return Unit
            }
        }

    }
}
