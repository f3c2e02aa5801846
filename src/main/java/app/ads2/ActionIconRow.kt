/*
 * Draws a clickable feed tile. An outer box fills its bounds, shows the image at item.imageUrl,
 * and on tap runs an ActionLambdas built from onClick, using variant 8 when tag is 0 and 9
 * otherwise. Inside that box, an overlay painted from the first two entries of icons holds a
 * centered icon. A second icon is added when item.showBadge is set. The tap handler is kept in
 * composer's slot and rebuilt only when needed, so tag and onClick decide the behavior while item
 * decides the content.
 */
package app.ads2

import E9.B_2
import R.u0_2
import app.common.ActionLambdas
import app.model.FeedItem

class ActionIconRow(
    @JvmField val onClick: S9.a_2<*>?,
    @JvmField val item: FeedItem,
    @JvmField val icons: Array<E9.l<*, *>?>,
    @JvmField val tag: Int
) : S9.e_2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, i: Any?): Any? {
        val composer = o as U.q_2
        // This is the skip path: when the low two bits of i equal 2 and composer.x() is true, only
        // composer.K() runs. For example, i = 6 (binary 110) gives 2 and may skip, while i = 7
        // gives 3 and the tile is always drawn.
        if (((i as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = g0.n_2.b
            val fill = androidx.compose.foundation.layout.c_2.c
            composer.Q(if (tag == 0) -1816872979 else -1816828339)
            val onClick = onClick
            val changed = composer.f(onClick)
            var cachedVal = composer.G()
            // A new ActionLambdas is stored with a0 only when composer.f reports onClick changed
            // or the slot still holds the U.m_2.a sentinel. Otherwise the handler object from the
            // previous call is reused.
            if (changed || cachedVal === U.m_2.a) {
                cachedVal = ActionLambdas(onClick, if (tag == 0) 8 else 9)
                composer.a0(cachedVal)
            }
            val onTap = cachedVal as S9.a_2<B_2>
            composer.p(false)
            val clickable = androidx.compose.foundation.a_2.e(fill, false, null, onTap, 7)
            val alignment = g0.b_2.b
            val boxPolicy = C.t_2.e(alignment, false)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = g0.a_2.d(composer, clickable)
            val constructor = F0.j_2.b
            // Each U call here is matched by a later p(true) and each Q call by a p(false). The
            // overlay block below repeats the same sequence, so any added branch must keep that
            // pairing.
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = F0.j_2.f
            U.e_2.W(setMeasurePolicy, composer, boxPolicy)
            val setLocalMap = F0.j_2.e
            U.e_2.W(setLocalMap, composer, localMap)
            val setCompositeKeyHash = F0.j_2.g
            if (composer.O || composer.G() != compositeKeyHash) {
                kotlin.jvm.internal.k.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = F0.j_2.d
            U.e_2.W(setModifier, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val item = item
            Q3.v_2.b(item.imageUrl, fill, D0.i_2.a, composer, 1573296, 4024)

            // Gradient overlay holding the centered icon
            val overlay = androidx.compose.foundation.a_2.a(fill, O6.e_2.u(*icons.copyOf(2)))
            // The overlay's brush uses icons.copyOf(2), which always has exactly two entries: a
            // shorter icons array is padded with null, and a longer one is cut to its first two.
            val overlayPolicy = C.t_2.e(alignment, false)
            val overlayKeyHash = composer.P
            val overlayLocalMap = composer.m()
            val overlayMaterialized = g0.a_2.d(composer, overlay)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            U.e_2.W(setMeasurePolicy, composer, overlayPolicy)
            U.e_2.W(setLocalMap, composer, overlayLocalMap)
            if (composer.O || composer.G() != overlayKeyHash) {
                kotlin.jvm.internal.k.t(overlayKeyHash, composer, overlayKeyHash, setCompositeKeyHash)
            }
            U.e_2.W(setModifier, composer, overlayMaterialized)

            val modifier2 = boxScope.a(modifier, g0.b_2.g)
            val painter = s4.a_2.J(2131231192, composer)
            val tint = n0.t_2.i
            u0_2.a(painter, null, modifier2, tint, composer, 3120, 0)
            composer.p(true)
            composer.Q(if (tag == 0) 224372295 else 224416967)
            // The badge is emitted after the p(true) that matches the overlay's U call. It is
            // therefore placed relative to the outer box, aligned with g0.b_2.d rather than
            // g0.b_2.g.
            if (item.showBadge) {
                val modifier3 = boxScope.a(modifier, g0.b_2.d)
                u0_2.a(s4.a_2.J(2131231132, composer), null, modifier3, tint, composer, 3120, 0)
            }
            composer.p(false)
            composer.p(true)
        }
        return B_2.a
    }
}
