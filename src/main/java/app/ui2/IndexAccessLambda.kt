package app.ui2

/** Reads the list entry at the given index and yields no key. */
class IndexAccessLambda(@JvmField val list: List<Any?>, @JvmField val kind: Int,) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val index = (p1 as Number).toInt()
    // The read still throws IndexOutOfBoundsException for an index outside the list. The value is
    // discarded and null is always returned.
    val value = list.get(index)
    return null
  }
}
