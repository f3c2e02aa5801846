package app.ui

// Adds [count] items to a LazyRow; each item's content is built from [startIndex].
class LazyRowBuilder(@JvmField val count: Int, @JvmField val startIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as D.i_2).U(count, null, D.r_2.f, c0.b_2(1940791232, LazyRowItemContent(startIndex), true))
        return Unit
    }
}
