/*
 * Supplies one of two kinds of per-position content, chosen by tag. With tag 0 it draws a
 * VideoCard for the FeedItem at the given index of items, with a click handler built from source,
 * that index and placement and cached in composer's slot. With any other tag it draws a back-stack
 * entry through u0_2.h, passing items as the second argument. That entry is the given one, or,
 * when the flag in source is false, the last equal entry in placement's list.
 */
package app.ads2

import E9.B_2
import U.U0_2
import U.a0_2
import app.model.FeedItem
import app.navigation.ItemNavigator
import app.video.VideoCards
import u7.u0_2

class AdGridItem(
    @JvmField val items: Any?,
    @JvmField val source: Any?,
    @JvmField val placement: Any?,
    @JvmField val tag: Int
) : kotlin.jvm.internal.n_2<Any?>(4), S9.g_2<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun c(
        con: Any?,
        i: Any?,
        composer: Any?,
        i2: Any?
    ): Any? {
        when (tag) {
            0 -> {
                val item = con as E.n_2
                val index = (i as Number).toInt()
                val composer = composer as U.q_2
                val changed = (i2 as Number).toInt()
                var dirty1: Int
                // Bits 1–2 and bits 4–5 of changed are filled in only when the caller left them
                // zero. For example, changed = 128 becomes 130 after the first test when
                // composer.f is false, then 146 when composer.d is false. That value passes the
                // 0x93 test below, so composer.K() runs instead of drawing if x() is true.
                if ((changed and 6) == 0) {
                    dirty1 = (if (composer.f(item)) 4 else 2) or changed
                } else {
                    dirty1 = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty1 = dirty1 or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty1 and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    // items must be a list of FeedItem with at least index + 1 entries. A shorter
                    // list throws, and an element of another type fails the cast.
                    val card = (items as List<*>)[index] as FeedItem
                    composer.Q(-6104328)
                    composer.Q(969637640)
                    val navigator = source as ItemNavigator?
                    val sourceChanged = composer.f(navigator)
                    // For the index part: if bits 4–6 of dirty1 equal 32 the handler is rebuilt,
                    // if they equal 16 it is not, and if they are 0 the result follows
                    // composer.d(index). A change in source or placement also forces a rebuild.
                    val needsUpdate = (((dirty1 and 0x70) xor 0x30) > 32 && composer.d(index) || (dirty1 and 0x30) == 32) or sourceChanged
                    val key = placement as String?
                    val b2 = needsUpdate or composer.f(key)
                    var cachedVal = composer.G()
                    if (b2 || cachedVal === U.m_2.a) {
                        cachedVal = VideoClickAction(navigator, index, key, 0)
                        composer.a0(cachedVal)
                    }
                    val onClick = cachedVal as S9.a_2<B_2>
                    composer.p(false)
                    VideoCards.VideoCard(null, card, onClick, composer, 0)
                    composer.p(false)
                }
                return B_2.a
            }

            else -> {
                val scope = con as v.h_2
                var entry = i as e3.m_2?
                val composer = composer as U.q_2
                if (!((source as a0_2<*>).value as Boolean)) {
                    // Use the last matching entry of the back stack, or none
                    val backStack = (placement as U0_2<*>).value as List<*>
                    val iterator = backStack.listIterator(backStack.size)
                    var found: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        // Matching uses equals, so found is the list's own element, which may be a
                        // different object equal to entry. With duplicates, the one nearest the
                        // end wins.
                        if (entry == candidate as e3.m_2?) {
                            found = candidate
                            break
                        }
                    }
                    entry = found as e3.m_2?
                }
                // A null entry, whether given or left by a search with no match, draws nothing.
                if (entry != null) {
                    val content = c0.g_2.b(-1263531443, C.y_2(17, entry, scope), composer)
                    u0_2.h(entry, items as d0.g_2, content, composer, 384)
                }
                return B_2.a
            }
        }
    }
}
